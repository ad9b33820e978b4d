/*
 * Holds the reply for one adoption post as plain nested objects. The top level carries a status
 * code and a message around one Data. Data carries the pet's fields plus three nested types:
 * requirement lines, photo links and the publisher. Nothing is computed here. Only commentCount
 * has a setter; every other field has just a getter, so after filling its values are read-only to
 * callers.
 */
package com.alrador.boji.adopt.bean;

import java.util.List;

/**
 * One adoption post: {code, message, data}. data holds the post (age in months, status 1 waiting /
 * 2 adopted, the return-visit period by name), its ticked requirements, its photos and the
 * publisher (adoptUser) with the publisher's counts of waiting and adopted pets.
 */
public class AdoptDetailBean {
    /**
     * An int or boolean field that is never filled defaults to 0 or false. An absent value
     * therefore reads the same as a real 0 or false, and callers cannot tell the two apart.
     */
    private int code;
    private String message;
    /**
     * Object fields, data included, stay null unless filled. Each such getter may return null, so
     * callers check before reading nested values.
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
        private String petName;
        private int status;
        private int age;
        private String sex;
        private String address;
        private int showCount;
        private String description;
        private boolean sterilization;
        private boolean vaccinate;
        private boolean expellingParasite;
        private String visitPeriodName;
        /**
         * visitCount is a String, unlike the int counts around it. Any numeric use needs parsing
         * and a plan for a null or non-numeric value.
         */
        private String visitCount;
        private int commentCount;
        private int shareCount;
        private List<RequireInfoList> requireInfoList;
        private List<ImgList> imgList;
        private AdoptUser adoptUser;

        public int getId() {
            return id;
        }

        public String getPetName() {
            return petName;
        }

        public int getStatus() {
            return status;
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

        public int getShowCount() {
            return showCount;
        }

        public String getDescription() {
            return description;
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

        public String getVisitPeriodName() {
            return visitPeriodName;
        }

        public String getVisitCount() {
            return visitCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Lets the count held in this object change after filling, for example from 4 to 5 when
         * one comment is added, without a new reply.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public List<RequireInfoList> getRequireInfoList() {
            return requireInfoList;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }

        public AdoptUser getAdoptUser() {
            return adoptUser;
        }

        /**
         * Each requirement is one line of text in desc. The list keeps whatever order it was
         * filled in.
         */
        public static class RequireInfoList {
            private String desc;

            public String getDesc() {
                return desc;
            }
        }

        /**
         * A type of its own, separate from AdoptListBean.Data.ImgList. Photo objects from the two
         * beans are not interchangeable, even though both hold just a url.
         */
        public static class ImgList {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Publisher summary carried inside the post. userId identifies the publisher; the two
         * counts are plain numbers with no link to any list here.
         */
        public static class AdoptUser {
            private int userId;
            private String userAvatar;
            private String userNickName;
            private String userSex;
            private int awaitAdoptionCount;
            private int adoptionCount;

            public int getUserId() {
                return userId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserSex() {
                return userSex;
            }

            public int getAwaitAdoptionCount() {
                return awaitAdoptionCount;
            }

            public int getAdoptionCount() {
                return adoptionCount;
            }
        }
    }
}
