// Stand-in for the NetEase IM SDK (nimlib, not served): the result codes the in-memory services answer with.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Account or token wrong (the app's login screens show "帐号或密码错误"). */
    int RES_EUIDPASS = 302;
    /** The object asked for does not exist (not a friend, no such team). */
    int RES_ENONEXIST = 404;
    int RES_TIMEOUT = 408;
    int RES_EXCEPTION = 1000;
}
