// Stand-in for the NetEase IM SDK (nimlib, not served): the payload of a non-text message, written as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** send is true for the copy sent out, false for the copy kept locally. */
    String toJson(boolean send);
}
