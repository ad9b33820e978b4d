/*
 * Typed view of the boarding-shop list reply. Each Data entry is one shop card with name, logo,
 * city and area, service scope, a raw businessStatus code, its lowest price and its distance.
 * Fields have getters only, so their values come from deserialization.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of shop/list (boarding shops): one page of shops with their distance from the given point.
 */
public class StayResponseBean {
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
        private String shopName;
        private String logoUrl;
        private String city;
        private String area;
        private String scopeOfServices;
        private int businessStatus;
        private double minAmount;
        /**
         * The server computes this from the point sent with the request, and this class does no
         * calculation, so its unit is whatever the server uses.
         */
        private double distance;

        public int getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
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

        public int getBusinessStatus() {
            return businessStatus;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public double getDistance() {
            return distance;
        }
    }
}
