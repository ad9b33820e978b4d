/*
 * Holds a new comment's text, the meetup and order it belongs to, and its pictures as a list of
 * nested entries, each with an address, a position and a kind. Ids are Strings here, unlike the
 * int meetId of ApplyRequestBean, so a caller building this from an int must convert it. The list
 * field is null until set, and its getter hands back that same list object, so changes made to it
 * show in this bean.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Body of a new meetup comment (llAameetComment). type of a picture: 1 image, 2 video.
 */
public class CommentBean {
    private String id;
    private String meetId;
    private String orderId;
    private String content;
    private List<LlAameetCommentImgList> llAameetCommentImgList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LlAameetCommentImgList> getLlAameetCommentImgList() {
        return llAameetCommentImgList;
    }

    public void setLlAameetCommentImgList(List<LlAameetCommentImgList> llAameetCommentImgList) {
        this.llAameetCommentImgList = llAameetCommentImgList;
    }

    public static class LlAameetCommentImgList {
        private String imgUrl;
        /**
         * orderValue is an int here, while DynamicImgModel keeps it as a String, so moving a value
         * across needs a parse.
         */
        private int orderValue;
        /**
         * type is a plain int; nothing here limits it to 1 or 2.
         */
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has the same three fields as LlAameetCommentImgList yet is a separate type, so the two
     * cannot stand in for each other; CommentBean's list takes only the other one.
     */
    public static class LlSpellgroupCommentImgList {
        private String imgUrl;
        private int orderValue;
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
