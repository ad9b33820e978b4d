/*
 * Carries no payload: parseData ignores its input and packData always returns an empty object, so
 * toJson yields {"type":16,"data":{}}.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FriendTipAttachment extends CustomAttachment {


    public FriendTipAttachment() {
        super(CustomAttachmentType.FriendTip);
    }

    @Override
    protected void parseData(JSONObject data) {}

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
