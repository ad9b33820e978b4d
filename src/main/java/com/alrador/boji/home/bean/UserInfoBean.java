/*
 * Holds the reply to a user profile request as a status code, a message and one nested Data record
 * that carries the profile. Only the nested Data implements Serializable; the outer reply does
 * not, so Data is the part that can go into an Intent as a Serializable extra. Every field has a
 * plain getter and setter, so callers may build or edit a profile in place.
 */
package com.alrador.boji.home.bean;

import java.io.Serializable;

/**
 * Reply of user/get: code, message and one user's profile. Data travels in Intents (extra
 * "userInfo"), so it is Serializable.
 */
public class UserInfoBean {

    /**
     * code and message are held as given; this class has no success test of its own.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called or the field is filled, so a caller must check it before
     * reading the profile.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One user's profile; follow tells whether the viewer follows this user. phone, areaCode and
     * isBindWx come with one's own profile only.
     */
    public static class Data implements Serializable {

        private int id;
        /**
         * tourchatNum and the four counters below are longs, so values past the int limit of
         * 2147483647 still fit.
         */
        private long tourchatNum;
        private String nickName;
        private String avatar;
        private String sex;
        private String signature;
        /**
         * birthday and createTimeStr are kept as text; nothing here parses them, so any date
         * arithmetic must parse them first.
         */
        private String birthday;
        private String createTimeStr;
        /**
         * A Data whose follow was never set reads as not followed, since a boolean field starts
         * false.
         */
        private boolean follow;
        private long followCount;
        private long fansCount;
        private long likeCount;
        private long byLikeCount;
        private String phone;
        private String areaCode;
        private boolean isBindWx;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getTourchatNum() {
            return tourchatNum;
        }

        public void setTourchatNum(long tourchatNum) {
            this.tourchatNum = tourchatNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public boolean getFollow() {
            return follow;
        }

        /**
         * Changes only this object; nothing here sends the new follow state anywhere, and
         * followCount and fansCount are not adjusted with it.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public long getFollowCount() {
            return followCount;
        }

        public void setFollowCount(long followCount) {
            this.followCount = followCount;
        }

        public long getFansCount() {
            return fansCount;
        }

        public void setFansCount(long fansCount) {
            this.fansCount = fansCount;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public long getByLikeCount() {
            return byLikeCount;
        }

        public void setByLikeCount(long byLikeCount) {
            this.byLikeCount = byLikeCount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        /**
         * Returns the stored isBindWx flag, false until setIsBindWx sets it.
         */
        public boolean isIsBindWx() {
            return isBindWx;
        }

        public void setIsBindWx(boolean isBindWx) {
            this.isBindWx = isBindWx;
        }
    }
}
