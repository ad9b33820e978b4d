/*
 * Holds one share response: an int code plus a nested AppShare record of ten string fields, all
 * read and written through plain getters and setters with no checks.
 */
package com.alrador.boji.bean;

public class ShareBean {
    /**
     * Defaults to 0 until set; this class gives no meaning to any value and never checks it.
     */
    private int code;
    /**
     * Null until setData runs, so every AppShare read needs a null check first.
     */
    private AppShare data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AppShare getData() {
        return data;
    }

    public void setData(AppShare data) {
        this.data = data;
    }

    public static class AppShare {
        private String inviteCode;
        private String title;
        private String description;
        private String imgUrl;
        private String shareUrl;
        private String titleExt;//红包附加文字
        /**
         * Kept as a String, not a number, so any sum or comparison needs the caller to parse it,
         * and text that is not a number fails only at that point.
         */
        private String userScore;//积分累计

        /**
         * sxcId and sxcUrl are separate fields; nothing checks that they are set together.
         */
        private String sxcId;
        private String sxcUrl;

        /**
         * A free-form string; no set of allowed values is enforced here.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSxcUrl() {
            return sxcUrl;
        }

        public void setSxcUrl(String sxcUrl) {
            this.sxcUrl = sxcUrl;
        }

        public String getSxcId() {
            return sxcId;
        }

        public void setSxcId(String sxcId) {
            this.sxcId = sxcId;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public void setTitleExt(String titleExt) {
            this.titleExt = titleExt;
        }

        public String getTitleExt() {
            return titleExt;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
