package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.RemindModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.FansActivity;
import com.alrador.boji.home.activity.MessageCommentActivity;
import com.alrador.boji.home.activity.MessageLikeActivity;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * Shows unread follow, like and comment counts from the MsgRemind passed in the "data" extra.
 * Tapping a row clears that count locally, reports it as read to the server, then opens the
 * matching list.
 */
public class InteractionActivity extends BaseActivity {

    @BindView(R.id.fans_tv)
    TextView fansTv;
    @BindView(R.id.like_tv)
    TextView likeTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private RemindModel.MsgRemind data;

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true, so calls rejected by
     * that check are dropped. The "data" key must match the one read in initViewsAndEvents.
     */
    public static void toActivity(Context context, RemindModel.MsgRemind data) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, InteractionActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);

        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_F6F7F9));
        // Stays null when the screen is started without the extra, which is why every use in
        // onStart checks for null.
        data = (RemindModel.MsgRemind) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, so coming back from a list screen redraws with the counts zeroed in
        // onViewClicked. A count of zero or less hides its badge.
        if (data != null && data.getFollowCount() > 0) {
            fansTv.setVisibility(View.VISIBLE);
            fansTv.setText(String.valueOf(data.getFollowCount()));
        } else {
            fansTv.setVisibility(View.GONE);
        }
        if (data != null && data.getPraiseCount() > 0) {
            likeTv.setVisibility(View.VISIBLE);
            likeTv.setText(String.valueOf(data.getPraiseCount()));
        } else {
            likeTv.setVisibility(View.GONE);
        }
        if (data != null && data.getCommentCount() > 0) {
            commentTv.setVisibility(View.VISIBLE);
            commentTv.setText(String.valueOf(data.getCommentCount()));
        } else {
            commentTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_interaction;
    }

    @OnClick({R.id.iv_back, R.id.right_tv, R.id.fans_rl, R.id.like_rl, R.id.me_rl, R.id.comment_rl, R.id.share_rl, R.id.publish_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fans_rl:
                if (data != null) {
                    // The count is zeroed before the request, so the badge is already gone on
                    // return even if the request is still pending or has failed.
                    data.setFollowCount(0);
                }
                // Type codes are "1" likes, "2" follows, "3" comments and "0" all. They must match
                // the branches in interactionRead's success handler.
                interactionRead("2");
                FansActivity.toActivity(mContext, SPUtils.getInstance().getString("USER_ID"));
                break;
            case R.id.like_rl:
                if (data != null) {
                    data.setPraiseCount(0);
                }
                interactionRead("1");
                MessageLikeActivity.toActivity(mContext);
                break;
            case R.id.comment_rl:
                if (data != null) {
                    data.setCommentCount(0);
                }
                interactionRead("3");
                MessageCommentActivity.toActivity(mContext);
                break;
            case R.id.right_tv:
                // Marks every kind as read without opening another screen.
                interactionRead("0");
                break;
        }
    }

    private void interactionRead(final String type) {
        HttpManager.getInstance(mContext).interactionRead(type, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The response can arrive after the activity is destroyed, and then no view is
                // touched.
                if (!isDestroy) {
                    if ("0".equals(type)) {
                        data.setPraiseCount(0);
                        data.setFollowCount(0);
                        data.setCommentCount(0);
                        fansTv.setVisibility(View.GONE);
                        likeTv.setVisibility(View.GONE);
                        commentTv.setVisibility(View.GONE);
                    } else if ("1".equals(type)) {
                        data.setPraiseCount(0);
                        likeTv.setVisibility(View.GONE);
                    } else if ("2".equals(type)) {
                        data.setFollowCount(0);
                        fansTv.setVisibility(View.GONE);
                    } else if ("3".equals(type)) {
                        data.setCommentCount(0);
                        commentTv.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (!isDestroy) {
                    showMessage(errorMsg);
                }
            }
        });
    }
}
