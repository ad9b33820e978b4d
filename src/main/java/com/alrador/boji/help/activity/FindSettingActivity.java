/*
 * Shows a bottom-anchored action sheet for one posted item, identified by a trade id, a poster
 * user id and a numeric type. When the viewer's stored user id matches the poster, the sheet
 * offers delete, and edit as well for type 14. Otherwise it offers chat, and report keeps its
 * layout visibility either way. Tapping delete builds a list of reason options and passes it as
 * JSON to a selection screen. onActivityResult then reads the chosen reason into remark and calls
 * that type's delete request, and a successful delete posts an EventBus event with a type-specific
 * tag and closes the sheet.
 */
package com.alrador.boji.help.activity;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ResponseBeanList;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindSettingActivity extends BaseActivity {


    @BindView(R.id.iv_report)
    TextView ivReport;
    @BindView(R.id.iv_delete)
    TextView ivDelete;
    @BindView(R.id.iv_chat)
    TextView ivChat;
    @BindView(R.id.iv_edit)
    TextView ivEdit;
    /**
     * The post type comes from the launch intent and defaults to 1. It decides which buttons show,
     * which reason options are built and which delete request runs.
     */
    private int type;
    private String tradeId;
    private String userId;
    /**
     * Holds the reason options built on each delete tap; onActivityResult replaces them with the
     * list the selection screen returns.
     */
    private List<ResponseBeanList.Data> mDataList;
    /**
     * Tag name of the chosen reason, set in onActivityResult just before the delete request that
     * sends it.
     */
    private String remark;


    /**
     * The sheet starts only when ClickUtils.isFastClickShort() returns true, and otherwise the
     * call does nothing. The three arguments travel as intent extras that initViewsAndEvents reads
     * back.
     */
    public static void toActivity(Context context, int type, String tradeId, String userId) {
        if (ClickUtils.isFastClickShort()) {
            Intent i = new Intent(context, FindSettingActivity.class);
            i.putExtra("type", type);
            i.putExtra("tradeId", tradeId);
            i.putExtra("userId", userId);
            context.startActivity(i);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_find_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        // Places the activity along the bottom edge, full width and only as tall as its content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        type = getIntent().getIntExtra("type", 1);
        tradeId = getIntent().getStringExtra("tradeId");
        userId = getIntent().getStringExtra("userId");
        // Checks ownership by comparing the poster's id with the id saved under "USER_ID" in
        // SPUtils. The owner gets delete instead of chat, plus edit only when type is 14.
        if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
            ivChat.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            if (type == 14) {
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.GONE);
            }
            getDeleteType();
        } else {
            ivChat.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }
        // Listeners are attached to all four buttons whatever their visibility; buttons set to
        // GONE simply cannot be tapped.
        initListener();
    }

    private void initListener() {
        ivChat.setOnClickListener(v -> {
            SessionHelper.startP2PSession(mContext, userId);
            finish();
        });
        ivDelete.setOnClickListener(v -> {
            // A fresh list on each tap stops options from piling up if delete is tapped again.
            // Types 13, 15 and 16 add three type-specific reasons, type 14 adds two, and any other
            // type adds none.
            mDataList = new ArrayList<>();
            if (type == 14) {
                ResponseBeanList.Data data = new ResponseBeanList.Data();
                data.setTagName("自己找到的宝贝");
                data.setSelect(false);
                mDataList.add(data);
                ResponseBeanList.Data data1 = new ResponseBeanList.Data();
                data1.setTagName("通过平台上联系找到的宝贝");
                data1.setSelect(false);
                mDataList.add(data1);
            }
            if (type == 16) {
                ResponseBeanList.Data data = new ResponseBeanList.Data();
                data.setTagName("通过本平台上找到了遛狗师");
                data.setSelect(false);
                mDataList.add(data);
                ResponseBeanList.Data data1 = new ResponseBeanList.Data();
                data1.setTagName("其他平台找到合适的遛狗师");
                data1.setSelect(false);
                mDataList.add(data1);
                ResponseBeanList.Data data2 = new ResponseBeanList.Data();
                data2.setTagName("暂时不需要了");
                data2.setSelect(false);
                mDataList.add(data2);
            }
            if (type == 15) {
                ResponseBeanList.Data data = new ResponseBeanList.Data();
                data.setTagName("通过本平台上找到了");
                data.setSelect(false);
                mDataList.add(data);
                ResponseBeanList.Data data1 = new ResponseBeanList.Data();
                data1.setTagName("其他平台找到了");
                data1.setSelect(false);
                mDataList.add(data1);
                ResponseBeanList.Data data2 = new ResponseBeanList.Data();
                data2.setTagName("暂时不需要了");
                data2.setSelect(false);
                mDataList.add(data2);
            }
            if (type == 13) {
                ResponseBeanList.Data data = new ResponseBeanList.Data();
                data.setTagName("已找到合适的收养人");
                data.setSelect(false);
                mDataList.add(data);
                ResponseBeanList.Data data1 = new ResponseBeanList.Data();
                data1.setTagName("通过平台上联系找到的");
                data1.setSelect(false);
                mDataList.add(data1);
                ResponseBeanList.Data data2 = new ResponseBeanList.Data();
                data2.setTagName("不想送养了，继续陪伴余生");
                data2.setSelect(false);
                mDataList.add(data2);
            }


            // The final catch-all reason is added for every type, so type 16 gives four options,
            // type 14 gives three, and an unlisted type gives only this one.
            ResponseBeanList.Data data = new ResponseBeanList.Data();
            data.setTagName("其他");
            data.setSelect(false);
            mDataList.add(data);
            // Sends the options as JSON with mode 1 and a confirmation prompt. onActivityResult
            // expects the updated list back as JSON under "selectList".
            CommonSelectActivity.toActivity(this, 1, GsonUtil.getGson().toJson(mDataList), "确认删除发布的本条信息？");
            // Uses the bottom slide animations for the selection screen's entrance.
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        ivReport.setOnClickListener(v -> {
            // Report passes the type as a string and leaves the sheet open, whereas chat and edit
            // both finish it.
            ReportActivity.toActivity(mContext, userId, tradeId, type + "");
        });
        ivEdit.setOnClickListener(v -> {
            HelpPetPublishActivity.toActivity(mContext, tradeId);
            finish();
        });
    }

    private void getDeleteType() {
    }

    /**
     * Sends the delete with tradeId and the chosen remark. A null response body returns without a
     * message and without closing. A parsed code of 0 shows success, broadcasts
     * "delete_find_pet_success" and closes the sheet. Any other code, or a request failure, shows
     * the failure message and leaves the sheet open.
     */
    private void deleteDairy() {
        HttpManager.getInstance(mContext).delFindPet(tradeId, remark, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (bean.getCode() == 0) {
                    showMessage("删除成功");
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("delete_find_pet_success");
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

    /**
     * Follows the same flow as deleteDairy against the walk request and broadcasts
     * "delete_walk_pet_success"; onActivityResult calls it for types 15 and 16.
     */
    private void deleteWalkDog() {
        HttpManager.getInstance(mContext).deleteWalkDog(tradeId, remark, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (bean.getCode() == 0) {
                    showMessage("删除成功");
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("delete_walk_pet_success");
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

    /**
     * Follows the same flow as deleteDairy against the adopt request and broadcasts
     * "delete_adopt_pet_success", so listeners can tell which kind of post was removed.
     */
    private void deleteAdopt() {
        HttpManager.getInstance(mContext).deleteAdoptPet(tradeId, remark, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (bean.getCode() == 0) {
                    showMessage("删除成功");
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("delete_adopt_pet_success");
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
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled. Any exception while parsing or dispatching,
        // including one from a null result intent, is caught and printed, and the sheet stays
        // open.
        if (requestCode == 10001) {
            try {
                //处理业务逻辑
                String message = data.getStringExtra("selectList");
                //用Gson 直接转成Bean对象
                Gson gson = new Gson();
                List<ResponseBeanList.Data> datas = gson.fromJson(message, new TypeToken<List<ResponseBeanList.Data>>() {
                }.getType());
                int selectPos = -1;
                // Replaces the options in place with the returned list, so the chosen tag name can
                // be read from mDataList by index.
                mDataList.clear();
                mDataList.addAll(datas);
                // Takes the first selected entry. For example, flags [false, true, true] give
                // selectPos 1, so remark comes from the second option.
                for (int i=0;i<datas.size();i++){
                    if (datas.get(i).isSelect()){
                        selectPos = i;
                        break;
                    }
                }
                // With nothing selected, no request is sent and the user is asked to pick a
                // reason.
                if (selectPos >= 0) {
                    remark = mDataList.get(selectPos).getTagName();
                    // 狗狗走丢信息
                    if (type == 14) {
                        deleteDairy();
                    }
                    // 遛狗
                    if (type == 16) {
                        deleteWalkDog();
                    }
                    if (type == 15) {
                        deleteWalkDog();

                    }
                    // 送养
                    if (type == 13) {
                        deleteAdopt();

                    }
                } else {
                    showMessage("请选择删除原因");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
