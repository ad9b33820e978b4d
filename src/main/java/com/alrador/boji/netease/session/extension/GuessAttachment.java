/*
 * Carries one number for a rock-paper-scissors move and maps it to and from the JSON key "value".
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息附件: the hand played (1 石头, 2 剪刀, 3 布).
 */
public class GuessAttachment extends CustomAttachment {

    public static final int ROCK = 1;
    public static final int SCISSORS = 2;
    public static final int PAPER = 3;

    private int value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue yields 0 when "value" is missing, and none of the three constants uses 0.
        value = data.getIntValue("value");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value);
        return data;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
