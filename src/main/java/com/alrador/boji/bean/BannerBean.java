/*
 * Holds a list of banner entries as plain data: the outer class wraps one list, and each nested
 * entry keeps seven string fields behind getters and setters with no checks or conversions.
 */
package com.alrador.boji.bean;

import java.util.List;

public class BannerBean {
    /**
     * Null until setData is called; getData hands back this same list reference, so changes the
     * caller makes to it are seen by every later reader.
     */
    private List<Banner> data;

    public void setData(List<Banner> data) {
        this.data = data;
    }

    public List<Banner> getData() {
        return data;
    }

    /**
     * Every field is a String, ids included, and stays null until its setter runs; nothing here
     * checks that fields a caller relies on together were all set.
     */
    public static class Banner {
        private String jumpType;
        private String jumpTypeName;
        private String jumpId;
        private String shareType;
        private String id;
        private String coverUrl;
        private String contentUrl;

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpTypeName() {
            return jumpTypeName;
        }

        public void setJumpTypeName(String jumpTypeName) {
            this.jumpTypeName = jumpTypeName;
        }

        public String getJumpId() {
            return jumpId;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getId() {
            return id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
