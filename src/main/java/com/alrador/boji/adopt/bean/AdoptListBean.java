/*
 * Holds one list reply: a code and a message around a List of Data. Each Data summarizes one post,
 * with the publisher reduced to a userId and the photos as url holders. Unlike the detail bean,
 * status has a setter, so a row's status can be changed in memory.
 */
package com.alrador.boji.adopt.bean;

import java.util.List;

/**
 * A page of adoption posts: {code, message, data: [...]}. age is in months; status 1 waits for an
 * adopter, 2 is adopted; imgList holds the photos in their order (the first is the cover).
 */
public class AdoptListBean {
    private int code;
    private String message;
    /**
     * Stays null if never filled. A page with no posts can therefore show up either as an empty
     * list or as null, and callers handle both.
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
        private String petName;
        private String petType;
        private int status;
        private int age;
        private String sex;
        private String address;
        private String description;
        /**
         * createTimeStr is a ready-made string and no date type is kept. Sorting or comparing
         * times needs parsing it first.
         */
        private String createTimeStr;
        private int showCount;
        private boolean sterilization;
        private boolean vaccinate;
        private boolean expellingParasite;
        private List<ImgList> imgList;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getPetName() {
            return petName;
        }

        public String getPetType() {
            return petType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this object: setting 2 on a row whose status was 1 updates that row in
         * memory, and nothing is sent anywhere.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getShowCount() {
            return showCount;
        }

        public boolean isSterilization() {
            return sterilization;
        }

        public boolean isVaccinate() {
            return vaccinate;
        }

        public boolean isExpellingParasite() {
            return expellingParasite;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }

        public static class ImgList {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
