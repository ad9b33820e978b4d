/*
 * A plain holder for a follow-list reply, with getters and setters only and no checks. Every row
 * keeps both user sides, so one row type serves either list.
 */
package com.alrador.boji.home.bean;

import java.util.List;

/**
 * Reply of follow/list: one page of follow relations. In a fans list a row is a user (userId,
 * userNick, userAvatar) who follows the listed user; in a follow list the row names the followed
 * user (byUserId, byUserNick, byUserAvatar). isEachFollow: both follow each other.
 */
public class FollowFansListBean {

    private int code;
    private String message;
    /**
     * Null until setData runs, so an empty page and a missing list look different to callers.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * An int, like both user ids, while the post rows of CommentMeDynamicModel and
         * LikeMeDynamicModel keep their ids as strings.
         */
        private int id;
        /**
         * Which trio to show, user fields or byUser fields, depends on which list was requested;
         * the row itself does not say.
         */
        private int userId;
        private String userNick;
        private String userAvatar;
        private int byUserId;
        private String byUserNick;
        private String byUserAvatar;
        /**
         * Unset ints stay 0 and this flag stays false, so a missing value reads as not mutual.
         */
        private boolean isEachFollow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getByUserId() {
            return byUserId;
        }

        public void setByUserId(int byUserId) {
            this.byUserId = byUserId;
        }

        public String getByUserNick() {
            return byUserNick;
        }

        public void setByUserNick(String byUserNick) {
            this.byUserNick = byUserNick;
        }

        public String getByUserAvatar() {
            return byUserAvatar;
        }

        public void setByUserAvatar(String byUserAvatar) {
            this.byUserAvatar = byUserAvatar;
        }

        public boolean isIsEachFollow() {
            return isEachFollow;
        }

        /**
         * Setting it changes only this row; the other row of the same pair, if loaded, is not
         * updated.
         */
        public void setIsEachFollow(boolean isEachFollow) {
            this.isEachFollow = isEachFollow;
        }
    }
}
