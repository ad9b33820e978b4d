/*
 * Shows a menu for one diary post in a window pinned to the bottom of the screen. The menu offers
 * report, chat or delete. The starting intent carries the post type, trade id and author id.
 * Comparing the author id with the stored USER_ID decides which action appears: the author sees
 * delete, anyone else sees chat. Delete asks for confirmation, calls the server and, on success,
 * posts an EventBus event so other screens can refresh. Every close uses a slide-to-bottom
 * animation.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class DairySettingActivity extends BaseActivity {

    @BindView(R.id.iv_report)
    TextView ivReport;
    @BindView(R.id.iv_delete)
    TextView ivDelete;
    @BindView(R.id.iv_chat)
    TextView ivChat;
    private String type;
    private String tradeId;
    private String userId;

    /**
     * Starts the menu only when ClickUtils.isFastClickShort() returns true. All three extras are
     * read back in initViewsAndEvents.
     */
    public static void toActivity(Context context, String type, String tradeId, String userId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, DairySettingActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("tradeId",tradeId);
            intent.putExtra("userId",userId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_dairy_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        //设置全屏宽，高度自适应，显示在底部
        Window win = getWindow();
        // Bottom gravity with full width and wrap-content height makes the window sit as a sheet
        // across the bottom of the screen.
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        type = getIntent().getStringExtra("type");
        tradeId = getIntent().getStringExtra("tradeId");
        userId = getIntent().getStringExtra("userId");
        String user_id = SPUtils.getInstance().getString("USER_ID");
        // userId is dereferenced directly, so the "userId" extra must be present. When it equals
        // the logged-in user's id, delete is shown and chat is hidden, because users do not chat
        // with themselves.
        if (userId.equals(user_id)) {
            ivChat.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivChat.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener() {
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one chat with the post author, then closes the menu.
                SessionHelper.startP2PSession(mContext, userId);
                finish();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("确认删除？");
                dialog.setContent("确认删除当前日记吗？\n删除后不可恢复");
                // The request is sent only after the user confirms. The dialog is dismissed right
                // away, before the result comes back.
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    deleteDairy();
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog12 -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        });

        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the author id, post id and type to the report screen. The menu stays
                // open.
                ReportActivity.toActivity(mContext, userId, tradeId, type);
            }
        });
    }

    private void deleteDairy() {
        HttpManager.getInstance(mContext).deleteDynamic(tradeId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body is ignored and nothing is shown to the user.
                if (result == null) {
                    return;
                }
                StringResponseBean baseResponse = GsonUtils.fromJson(result, StringResponseBean.class);
                // Code 0 means success. Any other code, or a transport failure, shows the same
                // failure toast.
                if (baseResponse.getCode() == 0) {
                    showMessage("删除成功");
                    EventBean eventBean = new EventBean();
                    // Listeners tell this deletion apart from other events by the tag string, so
                    // the value must stay in step with the subscribers.
                    eventBean.setTag("delete_dairy_success");
                    EventBus.getDefault().post(eventBean);
                    finish();
                } else {
                    showMessage("删除失败");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage("删除失败");
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The override ensures that every close, including the one after a successful delete, uses
        // the bottom exit animation.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }
}
