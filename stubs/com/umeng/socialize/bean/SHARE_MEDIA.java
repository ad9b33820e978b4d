// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

/**
 * Share and sign-in platforms, as the app names them.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
