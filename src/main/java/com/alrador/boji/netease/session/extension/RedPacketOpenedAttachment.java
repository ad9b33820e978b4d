/*
 * Records one opening of a red packet: the packet id, the sender's and opener's accounts, and a
 * done flag. Each maps to JSON under a key that matches its field name.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 领取红包消息附件: who sent the red packet, who opened it, and whether it is now used up.
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    private String redPacketId;

    private String sendAccount;

    private String openAccount;

    private boolean isGetDone;

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        redPacketId = data.getString("redPacketId");
        sendAccount = data.getString("sendAccount");
        openAccount = data.getString("openAccount");
        // getBooleanValue gives false when "isGetDone" is missing, so a message without the key
        // reads as not used up.
        isGetDone = data.getBooleanValue("isGetDone");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("redPacketId", redPacketId);
        data.put("sendAccount", sendAccount);
        data.put("openAccount", openAccount);
        data.put("isGetDone", isGetDone);
        return data;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getSendAccount() {
        return sendAccount;
    }

    public void setSendAccount(String sendAccount) {
        this.sendAccount = sendAccount;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public boolean isGetDone() {
        return isGetDone;
    }

    /**
     * The setter is named setGetDone while the JSON key stays "isGetDone". Changing the key string
     * in only one of parseData and packData would break the round trip.
     */
    public void setGetDone(boolean getDone) {
        isGetDone = getDone;
    }
}
