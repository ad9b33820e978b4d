// Stand-in for the NetEase IM SDK (nimlib, not served): the kinds of team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
