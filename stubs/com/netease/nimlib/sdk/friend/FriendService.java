// Stand-in for the NetEase IM SDK (nimlib, not served): the friend list of the logged-in account
// and the friends' note names, kept in memory. Changes are reported to the UIKit's contact
// observers (as the UIKit does when the SDK tells it of friend changes).
package com.netease.nimlib.sdk.friend;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendService {
    private final Map<String, Friend> friends = new LinkedHashMap<>();

    public boolean isMyFriend(String account) {
        return account != null && friends.containsKey(account);
    }

    public Friend getFriendByAccount(String account) {
        return account == null ? null : friends.get(account);
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    /** Adds a friend directly (no verification); adding a friend twice keeps the one entry. */
    public InvocationFuture<Void> addFriend(String account) {
        if (!friends.containsKey(account)) {
            friends.put(account, new Friend(account));
        }
        NimUIKit.getContactChangedObservable().notifyAddedOrUpdated(Collections.singletonList(account));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        if (friends.remove(account) == null) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        NimUIKit.getContactChangedObservable().notifyDelete(Collections.singletonList(account));
        return LocalFuture.success(null);
    }

    /** Changes a friend's fields; only friends have them, so other accounts fail with 404. */
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Friend friend = getFriendByAccount(account);
        if (friend == null) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        for (Map.Entry<FriendFieldEnum, Object> e : fields.entrySet()) {
            if (e.getKey() == FriendFieldEnum.ALIAS) {
                friend.setAlias(e.getValue() == null ? null : e.getValue().toString());
            }
        }
        NimUIKit.getContactChangedObservable().notifyAddedOrUpdated(Collections.singletonList(account));
        return LocalFuture.success(null);
    }

    /** Drops every friend (the state of a logged-out account). */
    public void clear() {
        friends.clear();
    }
}
