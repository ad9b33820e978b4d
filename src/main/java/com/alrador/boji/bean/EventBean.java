package com.alrador.boji.bean;

/**
 * EventBus message shared by the screens. tag names the event (handlers compare it with
 * getTag().equals, so a posted bean always has one); type tells where it came from or a kind, content
 * carries a text value, dynamicId and commentCount describe a changed diary.
 */
public class EventBean {
    private String tag;
    private String type;
    private String content;
    private int dynamicId;
    private int commentCount;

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
}
