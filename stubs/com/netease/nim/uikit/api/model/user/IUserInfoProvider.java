// Stand-in for the NetEase IM UIKit (not served): where the UIKit gets the profiles of accounts.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The known profile, or null. */
    UserInfo getUserInfo(String account);

    /** Answers on the main thread: success with the profile, or failure with code 404 when unknown. */
    void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback);
}
