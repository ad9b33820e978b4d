/*
 * Handles the server reply to the request sent from SettingActivity's rl_zhuxiao confirmation. On
 * code 0 it clears local login state and then calls LogoutHelper.logout(); request failures show
 * their message on the activity.
 */
package com.alrador.boji.home.activity;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.util.LogoutHelper;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.LoginOutUtil;

class LoginOutUserCallback implements ReqCallBack<String> {
    final SettingActivity activity;

    LoginOutUserCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(String result) {
        if (result == null) {
            return;
        }
        if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
            // The local clear always runs before LogoutHelper.logout() is called; a null reply or
            // a non-zero code runs neither.
            LoginOutUtil.logoutClear(activity.mContext);
            LogoutHelper.logout();
        }
    }

    @Override
    public void onReqFailed(int errorCode, String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
