/*
 * Holds one parsed page of comments on a post. The outer object carries a status code and a
 * message, and data is the list of top-level comments, each with its own list of replies. Fields
 * are matched to JSON keys by name, so renaming a field changes which key it reads. A top-level
 * comment has setters only for praise state, praise count and its reply list, while a reply has
 * setters for every field, so a screen can update a row in place after a praise or a new reply
 * without fetching the page again.
 */
package com.alrador.boji.dairy.bean;

import java.util.List;

/**
 * A page of comments on a post (diary, adoption or lost-pet post): {code, message, data: [...]},
 * each with its replies. Field names are the wire names; createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class CommentListBean {
    private int code;
    private String message;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int userId;
        private String userNickName;
        private String userAvatar;
        private String comment;
        private String createTime;
        /**
         * Read from the key isPraised, while the reply class below reads its flag from the key
         * praised, so the two flags come from differently named keys.
         */
        private boolean isPraised;
        private int praiseCount;
        private List<ReplyCommentList> replyCommentList;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isIsPraised() {
            return isPraised;
        }

        /**
         * Praise state and count change together when a praise is toggled locally, for example
         * true with count + 1, so the row stays consistent when it is drawn again.
         */
        public void setIsPraised(boolean isPraised) {
            this.isPraised = isPraised;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public List<ReplyCommentList> getReplyCommentList() {
            return replyCommentList;
        }

        /**
         * Replaces the whole reply list on this object, so any view that holds this Data sees the
         * new list the next time it reads it.
         */
        public void setReplyCommentList(List<ReplyCommentList> replyCommentList) {
            this.replyCommentList = replyCommentList;
        }

        /** A reply to a comment (or to another reply of it): replyUser is the user answered. */
        public static class ReplyCommentList {
            private int id;
            private int userId;
            private String userNickName;
            private String userAvatar;
            private String comment;
            private String createTime;
            /**
             * Numeric id of the user this reply answers, with replyUserNickName as that user's
             * display name; nothing here links the reply to a parent reply's id.
             */
            private int replyUser;
            private String replyUserNickName;
            private boolean praised;
            private int praiseCount;

            public int getId() {
                return id;
            }

            /**
             * Unlike the top-level comment, every reply field can be set, so a reply built on the
             * client can be added to the list without being parsed from a response.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getReplyUser() {
                return replyUser;
            }

            public void setReplyUser(int replyUser) {
                this.replyUser = replyUser;
            }

            public String getReplyUserNickName() {
                return replyUserNickName;
            }

            public void setReplyUserNickName(String replyUserNickName) {
                this.replyUserNickName = replyUserNickName;
            }

            public boolean isPraised() {
                return praised;
            }

            public void setPraised(boolean praised) {
                this.praised = praised;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }
        }
    }
}
