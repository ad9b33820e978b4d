/*
 * Keeps the data of an unrecognised type as a raw JSON string and parses it back when packing,
 * with the type fixed at 0.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认自定义消息附件类，用于解析处理未知的消息类型。
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Stays null if content is null or cannot be parsed, and the envelope then leaves out the
        // data key.
        JSONObject data = null;
        try {
            data = JSONObject.parseObject(content);
        } catch (Exception e) {
        }

        return data;
    }

    public String getContent() {
        return content;
    }
}
