/*
 * Handles the server's reply to a dog-walk edit sent by WalkDogPublishActivity. A reply code of 0
 * broadcasts a success event and closes the screen, while any other code or a failed request shows
 * a message.
 */
package com.alrador.boji.help.activity;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.yyb.yyblib.remote.ReqCallBack;

import org.greenrobot.eventbus.EventBus;

class EditMutualHelpCallBack implements ReqCallBack<String> {
    private final WalkDogPublishActivity activity;

    public EditMutualHelpCallBack(WalkDogPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(String result) {
        if (null == result) {
            return;
        }
        StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
        // Code 0 means success. The event tag is the same one SaveMutualHelpCallBack posts, so the
        // tag alone does not tell an edit from a new post.
        if(responseBean.getCode() == 0){
            EventBean bean = new EventBean();
            bean.setTag("save_walk_pet_success");
            EventBus.getDefault().post(bean);
            activity.finish();
        } else {
            activity.showMessage("编辑遛狗失败");
        }
    }

    @Override
    public void onReqFailed(int errorCode, String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
