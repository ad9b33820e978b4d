/*
 * Stores a merged-forward message's data and turns it into and out of a flat JSON object with the
 * keys sessionId, sessionName, url, md5 and abstracts. parseData and packData use the same keys,
 * so packing and then parsing gives back the same values.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条消息合并转发附件: the session the messages come from, where the packed messages are kept
 * (url, md5) and the first lines shown in the bubble.
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private String sessionId;

    private String sessionName;

    private String url;

    private String md5;

    /**
     * Starts empty rather than null, so a fresh attachment packs an empty abstracts array.
     */
    private List<String> abstracts = new ArrayList<>();

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        sessionId = data.getString("sessionId");
        sessionName = data.getString("sessionName");
        url = data.getString("url");
        md5 = data.getString("md5");
        // A new list is made on every parse, so lines from an earlier parse never mix with the new
        // ones. A missing "abstracts" key leaves the list empty.
        abstracts = new ArrayList<>();
        JSONArray array = data.getJSONArray("abstracts");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                abstracts.add(array.getString(i));
            }
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sessionId", sessionId);
        data.put("sessionName", sessionName);
        data.put("url", url);
        data.put("md5", md5);
        // The lines are copied into a new list before wrapping, so the JSON does not hold this
        // object's list. The copy needs abstracts to be non-null.
        data.put("abstracts", new JSONArray(new ArrayList<Object>(abstracts)));
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(List<String> abstracts) {
        this.abstracts = abstracts;
    }
}
