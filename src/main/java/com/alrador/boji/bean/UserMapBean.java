/*
 * Reply model filled by Gson and read only through getters. Each Data entry is one pet, with the
 * owner's position as two doubles.
 */
package com.alrador.boji.bean;

import java.util.List;

/**
 * Pets near the user for the map tab: {code, message, data: [...]}. Each entry is a pet (id) with
 * its owner (userId, nickName) and the owner's last saved position.
 */
public class UserMapBean {
    private int code;
    private String message;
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
        /**
         * If the JSON lacks a coordinate, the field stays 0.0, which callers cannot tell apart
         * from a real zero.
         */
        private double userLatitude;
        private double userLongitude;
        private String nickName;
        private String petName;
        private String breed;
        /**
         * Distance arrives as text and is not computed here from the coordinates.
         */
        private String distance;
        /**
         * Gson matches the JSON key isFollow to this field name directly, and the isFollow()
         * getter returns it.
         */
        private boolean isFollow;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public double getUserLatitude() {
            return userLatitude;
        }

        public double getUserLongitude() {
            return userLongitude;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPetName() {
            return petName;
        }

        public String getBreed() {
            return breed;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isFollow() {
            return isFollow;
        }
    }
}
