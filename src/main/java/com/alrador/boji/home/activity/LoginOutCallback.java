/*
 * Handles the server reply to the plain logout request sent from SettingActivity. A reply whose
 * code is 0 clears local login state through LoginOutUtil, and a request failure shows its error
 * message on the activity.
 */
package com.alrador.boji.home.activity;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.bean.StringResponseBean;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.LoginOutUtil;

class LoginOutCallback implements ReqCallBack<String> {
    final SettingActivity activity;

    LoginOutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(String result) {
        if (result == null) {
            return;
        }
        // A non-zero code is dropped without any message; only request failures reach showMessage.
        if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
            LoginOutUtil.logoutClear(activity.mContext);
        }
    }

    @Override
    public void onReqFailed(int errorCode, String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
