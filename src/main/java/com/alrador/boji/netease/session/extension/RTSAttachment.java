/*
 * Holds a flag number and a text for a real-time session event, and maps both to the JSON keys
 * "flag" and "content".
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 实时会话消息附件: what happened to a real-time session (flag) and its text.
 */
public class RTSAttachment extends CustomAttachment {

    private int flag;

    private String content;

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    public RTSAttachment(int flag, String content) {
        // Runs the no-argument constructor first, so the attachment type is set before the two
        // fields.
        this();
        this.flag = flag;
        this.content = content;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing flag reads as 0 and a missing content as null.
        flag = data.getIntValue("flag");
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("flag", flag);
        data.put("content", content);
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }
}
