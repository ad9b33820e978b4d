/*
 * Shows a bottom-anchored, dialog-style activity offering WeChat, WeChat Moments, QQ and Qzone
 * sharing through the Umeng share SDK. toActivity passes type, tradeId and byUserId. The first tap
 * on a target fetches share content with HttpManager.share, parses it into ShareBean, caches the
 * result in appShare and then shares. Later taps reuse the cached content. Content goes out either
 * as a web link (UMWeb) or as a mini program card (UMMin, when the share type is "2"). A
 * successful share closes the screen, and finish always plays a slide-down animation.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.bean.ShareBean;
import com.alrador.boji.common.HttpManager;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

public class ShareDialogActivity extends BaseActivity {
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * These three values come from the intent and are passed unchanged to the share request.
     */
    private String type;
    private String tradeId;
    private String byUserId;
    /**
     * Stays null until the first request succeeds. Every click handler treats non-null as "content
     * already loaded".
     */
    private ShareBean.AppShare appShare;

    public static void toActivity(Context context, String type, String tradeId, String byUserId) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, ShareDialogActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("tradeId", tradeId);
            intent.putExtra("byUserId", byUserId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_alpha_white));
        // Bottom gravity, full width and wrap-content height make the activity appear as a sheet
        // at the bottom of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Tencent.isSupportShareToQQ(mContext);
        Tencent.isSupportPushToQZone(mContext);
        type = getIntent().getStringExtra("type");
        tradeId = getIntent().getStringExtra("tradeId");
        byUserId = getIntent().getStringExtra("byUserId");
    }

    @OnClick({R.id.dialog_bg, R.id.clear_text, R.id.wx_circle_tv, R.id.wx_tv, R.id.qq_tv, R.id.qq_zone_tv, R.id.dynamic_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the dimmed background or the cancel text both just close the sheet.
            case R.id.dialog_bg:
            case R.id.clear_text:
                finish();
                break;
            // Moments and Qzone always use the web share, whatever the share type is. WeChat and
            // QQ switch to the mini program card when the type is "2".
            case R.id.wx_circle_tv:
                if (appShare != null) {
                    shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareHttp(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.wx_tv:
                if (appShare != null) {
                    if ("2".equals(appShare.getType())) {
                        shareMinAction(SHARE_MEDIA.WEIXIN);
                    } else {
                        shareAction(SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    shareHttp(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.qq_tv:
                if (appShare != null) {
                    if ("2".equals(appShare.getType())) {
                        shareMinAction(SHARE_MEDIA.QQ);
                    } else {
                        shareAction(SHARE_MEDIA.QQ);
                    }
                } else {
                    shareHttp(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.qq_zone_tv:
                if (appShare != null) {
                    shareAction(SHARE_MEDIA.QZONE);
                } else {
                    shareHttp(SHARE_MEDIA.QZONE);
                }
                break;
        }
    }

    private void shareHttp(final SHARE_MEDIA share_media) {
        showLoadingDialog();
        // Each callback checks isDestroy so that no dialog or share is started after the activity
        // has gone.
        HttpManager.getInstance(mContext).share(type, tradeId, byUserId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (!isDestroy) {
                    closeLoadingDialog();
                    ShareBean data = GsonUtil.getGson().fromJson(result, ShareBean.class);
                    // Caching the result means later taps skip the request and go straight to
                    // sharing.
                    appShare = data.getData();

                    // Repeats the choice made in onViewClicked, so the first tap behaves the same
                    // as later taps.
                    if ((share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || share_media.equals(SHARE_MEDIA.QZONE))) {
                        shareAction(share_media);
                    } else {
                        if ("2".equals(appShare.getType())) {
                            shareMinAction(share_media);
                        } else {
                            shareAction(share_media);
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Only the loading dialog is closed. appShare stays null, so the next tap sends
                // the request again.
                if (!isDestroy) {
                    closeLoadingDialog();
                }
            }
        });
    }

    /**
     * A finished share closes the sheet. An error shows a "failed" message and leaves the sheet
     * open so the user can try another target. Start and cancel change nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showMessage("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void shareAction(SHARE_MEDIA share_media) {
        UMImage imageurl = new UMImage(mContext, appShare.getImgUrl());
        UMWeb web = new UMWeb(appShare.getShareUrl());
        //朋友圈和QQ空间传 titleExt 字段，其他传 title
        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || share_media.equals(SHARE_MEDIA.QZONE)) {
            web.setTitle(appShare.getTitleExt());
        } else {
            web.setTitle(appShare.getTitle());
        }
        web.setThumb(imageurl);
        web.setDescription(appShare.getDescription());
        new ShareAction(this).withMedia(web).setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    private void shareMinAction(SHARE_MEDIA share_media) {
        // The mini program card uses imgUrl for its thumbnail as well. sxcUrl becomes the page
        // path and sxcId the user name passed to the SDK.
        UMMin shareShareBean = new UMMin(appShare.getImgUrl());
        shareShareBean.setThumb(new UMImage(mContext, appShare.getImgUrl()));
        shareShareBean.setTitle(appShare.getTitle());
        shareShareBean.setDescription(appShare.getDescription());
        shareShareBean.setPath(appShare.getSxcUrl());
        shareShareBean.setUserName(appShare.getSxcId());
        Config.setMiniTest();

        new ShareAction(this).withMedia(shareShareBean).setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the SDK can finish platform flows that return
        // through an activity result and then call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down animation also runs when the share listener closes the sheet, because it
        // calls this finish.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }
}
