/*
 * Handles the server's reply to a new dog-walk post sent by WalkDogPublishActivity. A null reply
 * is ignored, a reply code of 0 broadcasts a success event and closes the screen, and any other
 * code shows a publish-failure message.
 */
package com.alrador.boji.help.activity;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.yyb.yyblib.remote.ReqCallBack;

import org.greenrobot.eventbus.EventBus;

class SaveMutualHelpCallBack implements ReqCallBack<String> {
    private final WalkDogPublishActivity activity;

    public SaveMutualHelpCallBack(WalkDogPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(String result) {
        if (null == result) {
            return;
        }
        // The reply is read only for its code. A null body returns before this point without
        // closing the activity, so the user stays on the form.
        StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
        if(responseBean.getCode() == 0){
            EventBean bean = new EventBean();
            bean.setTag("save_walk_pet_success");
            EventBus.getDefault().post(bean);
            activity.finish();
        } else {
            activity.showMessage("发布遛狗失败");
        }
    }

    @Override
    public void onReqFailed(int errorCode, String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
