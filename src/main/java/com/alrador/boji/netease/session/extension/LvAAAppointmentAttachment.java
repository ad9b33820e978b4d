/*
 * Holds the six string fields of an AA meeting message, each read from and written to the data
 * object under the key matching its name. The parser fills it through fromJson, and toJson packs
 * it with type 19.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class LvAAAppointmentAttachment extends CustomAttachment {

    private String aaMeetId;

    private String aaMeetName;

    private String collectionPlace;

    private String startTime;

    /**
     * Kept as a string even though it is a count; getString turns a numeric JSON value into its
     * text, so 12 becomes "12".
     */
    private String salesCount;

    private String coverUrl;

    public LvAAAppointmentAttachment() {
        super(CustomAttachmentType.LvAaMeet);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null instead of throwing, so a partly filled message
        // still parses.
        this.aaMeetId = data.getString("aaMeetId");
        this.aaMeetName = data.getString("aaMeetName");
        this.collectionPlace = data.getString("collectionPlace");
        this.startTime = data.getString("startTime");
        this.salesCount = data.getString("salesCount");
        this.coverUrl = data.getString("coverUrl");
    }

    @Override
    protected JSONObject packData() {
        // Null fields are still put here; fastjson's default serialization then leaves those keys
        // out of the output string.
        JSONObject data = new JSONObject();
        data.put("aaMeetId", aaMeetId);
        data.put("aaMeetName", aaMeetName);
        data.put("collectionPlace", collectionPlace);
        data.put("startTime", startTime);
        data.put("salesCount", salesCount);
        data.put("coverUrl", coverUrl);
        return data;
    }

    public String getAaMeetId() {
        return aaMeetId;
    }

    public void setAaMeetId(String aaMeetId) {
        this.aaMeetId = aaMeetId;
    }

    public String getAaMeetName() {
        return aaMeetName;
    }

    public void setAaMeetName(String aaMeetName) {
        this.aaMeetName = aaMeetName;
    }

    public String getCollectionPlace() {
        return collectionPlace;
    }

    public void setCollectionPlace(String collectionPlace) {
        this.collectionPlace = collectionPlace;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
