/*
 * Carries the full detail of one entry under a subject: its name, creation time, comment count,
 * address with coordinates, image list, remark and an advertising cover. The outer type only wraps
 * a single data object, and the inner one is a flat holder of getters and setters with no
 * validation or derived values.
 */
package com.alrador.boji.friend.bean;

import java.util.List;

/**
 * Reply of one place's (post's) detail.
 */
public class AmityDetailDescBean {
    /**
     * Null until set, so every read of the detail needs a check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int id;
        /**
         * Names the owning subject by id; 0 when unset.
         */
        private int subjectId;
        private String subjectInfoName;
        /**
         * Kept as text, not a date type, so nothing here parses or compares it.
         */
        private String createTime;
        private int commentCount;
        private String detailedAddress;
        /**
         * Latitude and longitude are doubles that default to 0.0, so an entry without coordinates
         * looks like a point at 0,0, and nothing here checks that the values lie in range.
         */
        private double latitude;
        private double longitude;
        /**
         * Holds the image URLs in the order set, stored by reference; null when none were given,
         * not an empty list.
         */
        private List<String> imgUrlList;
        private String remark;
        private String advertisingCoverUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectInfoName() {
            return subjectInfoName;
        }

        public void setSubjectInfoName(String subjectInfoName) {
            this.subjectInfoName = subjectInfoName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdvertisingCoverUrl() {
            return advertisingCoverUrl;
        }

        public void setAdvertisingCoverUrl(String advertisingCoverUrl) {
            this.advertisingCoverUrl = advertisingCoverUrl;
        }
    }

}
