/*
 * Holds one parsed post: a status code and a message wrapped around a single Data object. Data
 * carries the author, text, pet type, creation time, praise, comment and follow state, and the
 * post's media as two separate lists. Counters and flags have setters, so a detail screen can
 * update them after a praise, a comment or a follow without reloading. The author, text and media
 * have no setters and stay as parsed.
 */
package com.alrador.boji.dairy.bean;

import java.util.List;

/**
 * One post of the dynamic table (a diary or a lost-pet post): {code, message, data}. Field names
 * are the wire names. fileType of a file: 1 image, 2 video.
 */
public class DairyDetailBean {
    private int code;
    private String message;
    /**
     * A single object here, where the page beans hold a list under the same key.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int userId;
        private String userNickName;
        private String userAvatar;
        private String description;
        private String petType;
        private String createTime;
        private boolean isPraised;
        private int praiseCount;
        private int commentCount;
        /**
         * isFollow and followDynamic are separate flags, and nothing here ties one to the other,
         * so each one must be updated on its own.
         */
        private boolean isFollow;
        private boolean followDynamic;
        /**
         * Kept next to the follow flags; set it along with them so the number shown matches the
         * flag.
         */
        private int followCount;
        /**
         * urlList holds plain addresses only, while dynamicImgList entries also carry each file's
         * type and size.
         */
        private List<String> urlList;
        private List<DynamicImgList> dynamicImgList;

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

        public String getDescription() {
            return description;
        }

        public String getPetType() {
            return petType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isIsPraised() {
            return isPraised;
        }

        public void setIsPraised(boolean isPraised) {
            this.isPraised = isPraised;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public boolean isFollowDynamic() {
            return followDynamic;
        }

        public void setFollowDynamic(boolean followDynamic) {
            this.followDynamic = followDynamic;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public List<DynamicImgList> getDynamicImgList() {
            return dynamicImgList;
        }

        /** One picture or video of the post, in display order. */
        public static class DynamicImgList {
            private String url;
            private int fileType;
            /**
             * Width and height are text, not numbers, so they must be parsed before any layout
             * use, for example to get an aspect ratio.
             */
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public int getFileType() {
                return fileType;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }
}
