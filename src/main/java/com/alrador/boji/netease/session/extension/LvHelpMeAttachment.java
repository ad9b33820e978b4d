/*
 * Holds a help request message: seven string fields plus a numeric amount, each read from and
 * written to the data object under the key matching its name. The parser builds it for type 18 and
 * calls fromJson, and toJson wraps packData's result with that type.
 */
package com.alrador.boji.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class LvHelpMeAttachment extends CustomAttachment {

    private String pleaseId;

    private String gettingId;

    private String destinationNation;

    private String destinationArea;

    private String sendNation;

    private String sendArea;

    private String image;

    /**
     * This field is a primitive, so an unset amount packs as 0.0 instead of being left out.
     */
    private double amount;

    public LvHelpMeAttachment() {
        super(CustomAttachmentType.LvHelpMe);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing string key leaves its field null without error.
        this.pleaseId=data.getString("pleaseId");
        this.gettingId=data.getString("gettingId");
        this.destinationNation=data.getString("destinationNation");
        this.destinationArea=data.getString("destinationArea");
        this.sendNation=data.getString("sendNation");
        this.sendArea=data.getString("sendArea");
        this.image=data.getString("image");
        // getDouble returns a boxed value. If amount is absent, the unboxing throws and the
        // parser's catch swallows the error, so the whole message parses as null even though the
        // earlier fields were already set.
        this.amount=data.getDouble("amount");
    }

    @Override
    protected JSONObject packData() {
        // The keys mirror parseData exactly, so a packed object parses back to the same values;
        // fastjson's default serialization drops null string fields.
        JSONObject data = new JSONObject();
        data.put("pleaseId",pleaseId);
        data.put("gettingId",gettingId);
        data.put("destinationNation",destinationNation);
        data.put("destinationArea",destinationArea);
        data.put("sendNation",sendNation);
        data.put("sendArea", sendArea);
        data.put("image",image);
        data.put("amount",amount);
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

    public void setImage(String image) {
        this.image = image;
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

    public String getImage() {
        return image;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
