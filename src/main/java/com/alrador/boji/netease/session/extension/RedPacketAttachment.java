/*
 * Holds a red packet's id, title and greeting as three strings. Each maps one to one to the JSON
 * key of the same name, so a packed attachment parses back unchanged.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息附件: the red packet's id, title and greeting.
 */
public class RedPacketAttachment extends CustomAttachment {

    private String redPacketId;

    private String title;

    private String content;

    /**
     * This is the only constructor and it takes no arguments, so the fields are filled by the
     * setters or by parseData.
     */
    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each missing key gives null, and packData then puts null back under that key.
        redPacketId = data.getString("redPacketId");
        title = data.getString("title");
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("redPacketId", redPacketId);
        data.put("title", title);
        data.put("content", content);
        return data;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
