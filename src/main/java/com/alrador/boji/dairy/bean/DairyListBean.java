/*
 * Holds one parsed page of posts for list screens: a status code, a message and a list of Data
 * rows. Each row has the same author, praise, comment, follow and media fields as the detail bean,
 * but carries an address and a ready-made createTimeStr where the detail bean has petType and
 * createTime. Three transient fields hold grouping state that list code fills in after parsing.
 * Counters and flags have setters, so adapters can update a row in place after a tap.
 */
package com.alrador.boji.dairy.bean;

import java.util.List;

/**
 * A page of posts of the dynamic list (diaries, short videos, lost-pet posts):
 * {code, message, data: [...]}. Field names are the wire names. fileType of a file: 1 image,
 * 2 video. newDate/newTime are set on the client (date headers of the profile lists).
 */
public class DairyListBean {
    private int code;
    private String message;
    /**
     * Gson fills this list directly from the JSON, as the fragment does with GsonUtils.fromJson.
     */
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
        private String description;
        private String address;
        private String createTimeStr;
        private boolean isPraised;
        private int praiseCount;
        private int commentCount;
        private boolean isFollow;
        private boolean followDynamic;
        private int followCount;
        /**
         * urlList and dynamicImgList are separate lists; the short-video adapter reads only
         * dynamicImgList when it picks a clip.
         */
        private List<String> urlList;
        private List<DynamicImgList> dynamicImgList;
        /**
         * Gson skips transient fields, so these three are never read from or written to JSON; they
         * stay null or false until list code sets them.
         */
        private transient String newDate;
        private transient String newTime;
        private transient boolean isNewDate;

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

        public String getAddress() {
            return address;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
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

        public String getNewDate() {
            return newDate;
        }

        public void setNewDate(String newDate) {
            this.newDate = newDate;
        }

        public boolean isNewDate() {
            return isNewDate;
        }

        /**
         * setNewDate is overloaded, and the argument's type picks which field it writes:
         * setNewDate(true) sets the isNewDate flag, while setNewDate with a String sets the
         * newDate text.
         */
        public void setNewDate(boolean isNewDate) {
            this.isNewDate = isNewDate;
        }

        public String getNewTime() {
            return newTime;
        }

        public void setNewTime(String newTime) {
            this.newTime = newTime;
        }

        /** One picture or video of a post, in display order. */
        public static class DynamicImgList {
            private String url;
            /**
             * The short-video adapter looks for the value 2 here to choose which file to play.
             */
            private int fileType;
            /**
             * Sizes arrive as text, like in the detail bean, and must be parsed before they can be
             * used as numbers.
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
