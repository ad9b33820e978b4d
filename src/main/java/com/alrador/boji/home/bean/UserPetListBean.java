/*
 * Holds a list reply of pets as a status code, a message and a list of Data entries. Each entry
 * carries the reply's fields plus the two client flags detail and select. Most fields have both a
 * getter and a setter, so list code can build and change entries in place. getData returns the
 * stored list itself, not a copy, so inserting or editing entries through it changes the reply's
 * own list.
 */
package com.alrador.boji.home.bean;

import java.util.List;

/**
 * A user's pets: {code, message, data: [...]}. Each entry is one pet with its owner (userId,
 * userNickName, userAvatar) and its three play counters; detail and select are the client's own
 * flags (a card opened from a single pet, a pet picked for an order or a help post). An entry made
 * with the no-argument constructor (id 0) is the add-pet placeholder of the pet lists.
 */
public class UserPetListBean {
    private int code;
    private String message;
    /**
     * Null until filled, so code that iterates it must check for null first.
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
        private String headPortrait;
        private String petName;
        private String type;
        private String breed;
        private String sexName;
        /**
         * age has a getter but no setter, so it is set only by whatever fills the private field
         * and stays null on entries built with new Data().
         */
        private String age;
        private String birthday;
        private String userNickName;
        private String userAvatar;
        private int daysSpentTogether;
        private int byPetCount;
        private int catchFrisbeeCount;
        private int ballTopCount;
        /**
         * detail and select both start false and change only through setDetail and setSelect.
         */
        private boolean detail;
        private boolean select;

        /**
         * Sets nothing, so id and userId are 0, the four counters are 0, both flags are false and
         * every String is null; code that shows an entry must cope with those nulls.
         */
        public Data() {
        }

        /**
         * A constructed entry also has id 0, so code that tells the placeholder apart by id treats
         * any entry whose id is 0 the same way.
         */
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

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBreed() {
            return breed;
        }

        public void setBreed(String breed) {
            this.breed = breed;
        }

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public int getDaysSpentTogether() {
            return daysSpentTogether;
        }

        public void setDaysSpentTogether(int daysSpentTogether) {
            this.daysSpentTogether = daysSpentTogether;
        }

        public int getByPetCount() {
            return byPetCount;
        }

        public void setByPetCount(int byPetCount) {
            this.byPetCount = byPetCount;
        }

        public int getCatchFrisbeeCount() {
            return catchFrisbeeCount;
        }

        public void setCatchFrisbeeCount(int catchFrisbeeCount) {
            this.catchFrisbeeCount = catchFrisbeeCount;
        }

        public int getBallTopCount() {
            return ballTopCount;
        }

        public void setBallTopCount(int ballTopCount) {
            this.ballTopCount = ballTopCount;
        }

        public boolean isDetail() {
            return detail;
        }

        public void setDetail(boolean detail) {
            this.detail = detail;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this entry; nothing here clears select on the others, so a single choice
         * must be kept by the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
