/*
 * Holds a complaint: an id, a numeric complaint kind, the text, and a list of nested picture
 * entries shaped like those of CommentBean. The fields are plain; complaintType reads 0 when never
 * set, and the list stays null until set.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Body of a complaint about a meetup (llComplaint). type of a picture: 1 image, 2 video.
 */
public class DatingCommitBean {
    /**
     * id is a String, unlike the int meetId of ApplyRequestBean.
     */
    private String id;
    /**
     * An int with no range check here; what each number means is not fixed by this code.
     */
    private int complaintType;
    private String content;
    private List<LlComplaintImgList> llComplaintImgList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LlComplaintImgList> getLlComplaintImgList() {
        return llComplaintImgList;
    }

    public void setLlComplaintImgList(List<LlComplaintImgList> llComplaintImgList) {
        this.llComplaintImgList = llComplaintImgList;
    }

    public static class LlComplaintImgList {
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
