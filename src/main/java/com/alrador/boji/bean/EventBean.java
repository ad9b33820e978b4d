package com.alrador.boji.bean;

/**
 * EventBus message shared by the screens. tag names the event (handlers compare it with
 * getTag().equals, so a posted bean always has one); type tells where it came from or a kind, content
 * carries a text value, dynamicId and commentCount describe a changed diary; the age, sex, status
 * and health values carry the adoption filter ("true" or empty for the health ones).
 */
public class EventBean {
    private String tag;
    private String type;
    private String content;
    private int dynamicId;
    private int commentCount;
    private String beginAge;
    private String endAge;
    private String sex;
    private String status;
    private String sterilization;
    private String vaccinate;
    private String expellingParasite;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getBeginAge() {
        return beginAge;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String isSterilization() {
        return sterilization;
    }

    public void setSterilization(String sterilization) {
        this.sterilization = sterilization;
    }

    public String isVaccinate() {
        return vaccinate;
    }

    public void setVaccinate(String vaccinate) {
        this.vaccinate = vaccinate;
    }

    public String isExpellingParasite() {
        return expellingParasite;
    }

    public void setExpellingParasite(String expellingParasite) {
        this.expellingParasite = expellingParasite;
    }
}
