// Stand-in for the NetEase IM SDK (nimlib, not served): the team fields given when a team is created.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name,
    Introduce,
    Announcement,
    ICON,
    VerifyType
}
