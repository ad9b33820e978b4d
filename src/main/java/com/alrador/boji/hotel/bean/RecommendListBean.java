/*
 * Holds the parsed reply of the recommended-shop list as a list of Data rows, one per shop. The
 * class has only getters and no setters, so its values come solely from whatever fills the fields
 * directly.
 */
package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the recommended shops (shop/queryRecommendList): picked homestays and hotels.
 */
public class RecommendListBean {
    /**
     * Stays null unless filled, so a caller that iterates getData() must handle null.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private long id;
        /** 4 民宿, 5 酒店. */
        private int shopType;
        private String shopName;
        private String coverUrl;
        private String logoUrl;
        private String city;
        private String area;
        /** Service tags joined with "，". */
        private String scopeOfServices;
        /**
         * The numeric fields keep the Java default of 0 when never filled, so a missing distance
         * or price reads as 0 rather than as absent.
         */
        private double distance;
        private double minAmount;

        public long getId() {
            return id;
        }

        public int getShopType() {
            return shopType;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getScopeOfServices() {
            return scopeOfServices;
        }

        public double getDistance() {
            return distance;
        }

        public double getMinAmount() {
            return minAmount;
        }
    }
}
