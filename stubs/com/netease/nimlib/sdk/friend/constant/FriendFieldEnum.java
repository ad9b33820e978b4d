// Stand-in for the NetEase IM SDK (nimlib, not served): the friend fields that can be changed.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    /** The note name the user gives a friend. */
    ALIAS
}
