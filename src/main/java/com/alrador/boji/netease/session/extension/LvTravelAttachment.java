/*
 * Holds a travel message as seven string fields, each read from and written to the data object
 * under the key matching its name. The parser creates it for type 17 and fills it through
 * fromJson, and toJson packs it back with that type. It shares its first six keys with the help
 * request message but has startTime where that message has image and amount.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class LvTravelAttachment extends CustomAttachment{

    private String pleaseId;

    private String gettingId;

    private String destinationNation;

    private String destinationArea;

    private String sendNation;

    private String sendArea;

    private String startTime;

    public LvTravelAttachment() {
        super(CustomAttachmentType.LvTravel);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Every field is read with getString, so an absent key yields null and never throws, and a
        // numeric value is kept as its text.
        this.pleaseId=data.getString("pleaseId");
        this.gettingId=data.getString("gettingId");
        this.destinationNation=data.getString("destinationNation");
        this.destinationArea=data.getString("destinationArea");
        this.sendNation=data.getString("sendNation");
        this.sendArea=data.getString("sendArea");
        this.startTime=data.getString("startTime");
    }

    @Override
    protected JSONObject packData() {
        // Writes the same keys that parseData reads, so packing and then parsing gives back the
        // same values; null fields are put, but fastjson's default output omits them.
        JSONObject data = new JSONObject();
        data.put("pleaseId",pleaseId);
        data.put("gettingId",gettingId);
        data.put("destinationNation",destinationNation);
        data.put("destinationArea",destinationArea);
        data.put("sendNation",sendNation);
        data.put("sendArea", sendArea);
        data.put("startTime",startTime);
        return data;
    }

    public void setPleaseId(String pleaseId) {
        this.pleaseId = pleaseId;
    }

    public void setGettingId(String gettingId) {
        this.gettingId = gettingId;
    }

    public void setDestinationArea(String destinationArea) {
        this.destinationArea = destinationArea;
    }

    public void setSendNation(String sendNation) {
        this.sendNation = sendNation;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public void setDestinationNation(String destinationNation) {
        this.destinationNation = destinationNation;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPleaseId() {
        return pleaseId;
    }

    public String getGettingId() {
        return gettingId;
    }

    public String getDestinationNation() {
        return destinationNation;
    }

    public String getDestinationArea() {
        return destinationArea;
    }

    public String getSendNation() {
        return sendNation;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getStartTime() {
        return startTime;
    }
}
