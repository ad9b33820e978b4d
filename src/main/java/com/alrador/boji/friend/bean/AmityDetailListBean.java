/*
 * Lists the entries of one subject in a compact form: id, cover, name, synopsis, one hot comment
 * text and a comment count. Only getters and setters are present, with no sorting or filtering.
 */
package com.alrador.boji.friend.bean;

import java.util.List;

/**
 * Reply of the places (posts) of one topic, hot/new or by keyword.
 */
public class AmityDetailListBean {
    /**
     * Order is whatever was set; null until set, so callers check before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private int id;
        private String coverUrl;
        private String subjectInfoName;
        private String synopsis;
        /**
         * A single string rather than a comment object; the full thread lives in the separate
         * comment holder types.
         */
        private String hotComment;
        private int commentCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getSubjectInfoName() {
            return subjectInfoName;
        }

        public void setSubjectInfoName(String subjectInfoName) {
            this.subjectInfoName = subjectInfoName;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getHotComment() {
            return hotComment;
        }

        public void setHotComment(String hotComment) {
            this.hotComment = hotComment;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }

}
