// Stand-in for the NetEase IM SDK (nimlib, not served): login and logout, kept in memory. A login
// needs an account and a token (the app's rmToken); without one it fails with code 302.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {
    private LoginInfo loginInfo;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(ResponseCode.RES_EUIDPASS);
        }
        loginInfo = info;
        return LocalFuture.success(info);
    }

    public void logout() {
        loginInfo = null;
    }

    /** The LoginInfo of the logged-in account, or null when logged out. */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getLoginAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    public boolean isLogined() {
        return loginInfo != null;
    }
}
