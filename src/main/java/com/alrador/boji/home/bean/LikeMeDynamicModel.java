/*
 * Holds one reply of the likes-on-my-posts query: a status code, a message and the like rows. All
 * are plain fields set and read through accessors, with no checks, and a field never set keeps its
 * default of 0 or null.
 */
package com.alrador.boji.home.bean;

import java.util.List;

/**
 * Reply of dynamic/queryLikeMe: one page of likes given to the current user's posts.
 */
public class LikeMeDynamicModel {

    /**
     * Status number of the reply, 0 until set.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, so both a missing and an empty list must be handled.
     */
    private List<LikeMeDynamic> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LikeMeDynamic> getData() {
        return data;
    }

    public void setData(List<LikeMeDynamic> data) {
        this.data = data;
    }

    /** One like: id is the post's id, userId/userNickName/userAvatar who liked it, url the post's first picture (empty for a text post) and description its text. */
    public static class LikeMeDynamic {

        /**
         * Kept as a string like every id in this row, so any numeric comparison needs parsing
         * first.
         */
        private String id;
        private String userId;
        private String userAvatar;
        private String userNickName;
        private String url;
        /**
         * The same post fields as CommentMeDynamic, minus the comment text, so code showing both
         * can share its post part.
         */
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
