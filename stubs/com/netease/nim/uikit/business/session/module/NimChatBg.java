// Stand-in for the (customised) NetEase IM UIKit (not served): the event that sets a chat's
// background picture; NimUIKit keeps the path for the session open.
package com.netease.nim.uikit.business.session.module;

public class NimChatBg {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
