/*
 * Holds the reply for one pet as a status code, a message and a nested Data record with the pet,
 * its owner and three play counters. Both classes have getters only, so their private fields can
 * be filled only by reflection, and any field never set keeps its Java default: 0 for the ints,
 * null for the Strings.
 */
package com.alrador.boji.home.bean;

/**
 * One pet with its owner and play counters: {code, message, data: {...}} (the fields of a
 * UserPetListBean entry).
 */
public class UserPetDetailBean {
    private int code;
    private String message;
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
        private String headPortrait;
        private String petName;
        private String breed;
        private String sexName;
        /**
         * birthday is kept as text and is not parsed here.
         */
        private String birthday;
        private String userNickName;
        private String userAvatar;
        /**
         * daysSpentTogether and the three counters below are ints read as given; nothing here
         * derives or updates them.
         */
        private int daysSpentTogether;
        private int byPetCount;
        private int catchFrisbeeCount;
        private int ballTopCount;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getPetName() {
            return petName;
        }

        public String getBreed() {
            return breed;
        }

        public String getSexName() {
            return sexName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getDaysSpentTogether() {
            return daysSpentTogether;
        }

        public int getByPetCount() {
            return byPetCount;
        }

        public int getCatchFrisbeeCount() {
            return catchFrisbeeCount;
        }

        public int getBallTopCount() {
            return ballTopCount;
        }
    }
}
