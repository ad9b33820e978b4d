/*
 * Holds a two-level comment thread: the outer object wraps a list of top-level comments, and each
 * of those carries its own list of replies of the nested reply type. Every type is a passive
 * holder with one private field, a getter and a setter per value, and no method computes, checks
 * or copies anything, so a getter returns exactly the reference last set. Nothing is initialised,
 * so until set a list or string reads null, an id or count reads 0 and a flag reads false.
 */
package com.alrador.boji.friend.bean;

import java.util.List;

/**
 * Reply of a place's comments, each with its replies (commentList).
 */
public class AmityCommentBean {
    /**
     * Null until set, so a caller walking the thread must check it, and then each comment's own
     * reply list, before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A top-level comment.
     */
    public static class Data {
        /**
         * The id identifies this comment and userId its author; both read 0 if never set, which
         * cannot be told apart from a real 0.
         */
        private int id;
        private int userId;
        /**
         * Links the comment to the subject it was written under. The reply type has no such field,
         * so a reply is tied to a subject only through the comment that holds it.
         */
        private int subjectId;
        private String userAvatar;
        private String userNickName;
        private String commentDesc;
        private String commentImgUrl;
        private String city;
        /**
         * Kept as text and never parsed here, so any ordering or formatting by time is left to the
         * caller.
         */
        private String createTime;
        /**
         * Counters are plain ints that the holder never changes on its own; setting the praise
         * flag does not touch praiseCount, so a caller changing one must update the other itself.
         */
        private int praiseCount;
        private int shareCount;
        /**
         * Read through isPraise rather than getPraise, the bean form for a primitive boolean;
         * false when never set.
         */
        private boolean praise;
        /**
         * The list reference is stored and returned as is, so adding to or removing from the list
         * outside this object changes this comment's replies too.
         */
        private List<CommentList> commentList;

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

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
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

        public String getCommentDesc() {
            return commentDesc;
        }

        public void setCommentDesc(String commentDesc) {
            this.commentDesc = commentDesc;
        }

        public String getCommentImgUrl() {
            return commentImgUrl;
        }

        public void setCommentImgUrl(String commentImgUrl) {
            this.commentImgUrl = commentImgUrl;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentList> commentList) {
            this.commentList = commentList;
        }

        /**
         * A reply under a top-level comment; byCommentUserId/byUserNickName name the user it answers.
         */
        public static class CommentList {
            /**
             * Has the same fields as the top-level comment except subjectId and commentList, so
             * replies cannot nest further.
             */
            private int id;
            private int userId;
            private String userAvatar;
            private String userNickName;
            private String commentDesc;
            private String commentImgUrl;
            private String city;
            private String createTime;
            private int praiseCount;
            private int shareCount;
            private boolean praise;
            /**
             * Reads 0 when unset, the same value an int holds by default, while byUserNickName is
             * then null; the two are set independently and nothing keeps them consistent.
             */
            private int byCommentUserId;
            private String byUserNickName;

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

            public String getCommentDesc() {
                return commentDesc;
            }

            public void setCommentDesc(String commentDesc) {
                this.commentDesc = commentDesc;
            }

            public String getCommentImgUrl() {
                return commentImgUrl;
            }

            public void setCommentImgUrl(String commentImgUrl) {
                this.commentImgUrl = commentImgUrl;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public int getByCommentUserId() {
                return byCommentUserId;
            }

            public void setByCommentUserId(int byCommentUserId) {
                this.byCommentUserId = byCommentUserId;
            }

            public String getByUserNickName() {
                return byUserNickName;
            }

            public void setByUserNickName(String byUserNickName) {
                this.byUserNickName = byUserNickName;
            }
        }

    }
}
