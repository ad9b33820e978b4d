// Stand-in for the NetEase IM SDK (nimlib, not served): the profiles (name, avatar) of IM accounts,
// kept in memory. A saved profile is reported to the UIKit's user-info observers.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    /** The profile of the account, or null when the IM does not know it. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** Keeps (or replaces) the profile of an account. */
    public InvocationFuture<Void> saveUserInfo(NimUserInfo info) {
        users.put(info.getAccount(), info);
        NimUIKit.getUserInfoObservable().notifyUserInfoChanged(Collections.singletonList(info.getAccount()));
        return LocalFuture.success(null);
    }
}
