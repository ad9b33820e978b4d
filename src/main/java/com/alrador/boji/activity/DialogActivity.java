package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.alrador.boji.R;
import com.alrador.boji.bean.DialogBean;
import com.alrador.boji.common.HttpManager;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * Shows a full-screen promotional image described by a serialized DialogBean. Tapping the close
 * icon dismisses it. Tapping anywhere else records a view for the current user when one is logged
 * in. It then opens the bean's link in a web page, with the user id, activity id and OS type
 * appended, and closes.
 */
public class DialogActivity extends BaseActivity {


    @BindView(R.id.pic_iv)
    ImageView picIv;
    @BindView(R.id.dialog_cancel_iv)
    ImageView dialog_cancel_iv;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    private DialogBean data;

    public static void toActivity(Context context, DialogBean dataBean) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("data", dataBean);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_dialog;
    }


    @Override
    protected void initViewsAndEvents() {
        //设置SystemBar背景透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarLightMode(this);
        // The bean must be present in the "data" extra, because it is dereferenced right away to
        // load the image.
        data = (DialogBean) getIntent().getSerializableExtra("data");
        Glide.with(mContext).load(data.getAlertImg()).into(picIv);
    }

    @OnClick({R.id.dialog_cancel_iv, R.id.rl_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_iv:
                finish();
                break;
            case R.id.rl_all:
                String user_id = SPUtils.getInstance().getString("USER_ID");
                if (!TextUtils.isEmpty(user_id)) {
                    // The view is recorded only for a logged-in user. The request runs in the
                    // background and does not hold up navigation.
                    addUserShow(data.getId());
                }
                String url = data.getLinkUrl();
                // The parameters are joined with "&" if the link already has a query and with "?"
                // otherwise. For example, "/promo" becomes
                // "/promo?userId=5&activityId=7&osType=1". With no user stored, userId is left
                // empty.
                url = url + (url.contains("?") ? "&" : "?") + "userId=" + user_id + "&activityId=" + data.getId() + "&osType=1";
                WebActivity.startAction(mContext, url, false);
                finish();
                break;
        }
    }

    private void addUserShow(String id) {
        // Sends "1" as the first argument along with the activity id and the stored user id. Both
        // success and failure are ignored.
        HttpManager.getInstance(mContext).addUserShow("1", id, SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }
}
