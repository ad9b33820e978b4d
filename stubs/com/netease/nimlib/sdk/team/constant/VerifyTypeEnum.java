// Stand-in for the NetEase IM SDK (nimlib, not served): who may join a team (anyone, on request, nobody).
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free,
    Apply,
    Private
}
