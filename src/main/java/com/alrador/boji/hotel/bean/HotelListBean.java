package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the hotel list (hotel/list): one page of hotels with their distance from the
 * given position and their lowest room price.
 */
public class HotelListBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private long id;
        private String shopName;
        private String logoUrl;
        private String city;
        private String area;
        /** Service tags joined with "，". */
        private String scopeOfServices;
        /** 1 open today, 2 closed today. */
        private int businessStatus;
        /** Kilometres from the position asked for. */
        private double distance;
        private double minAmount;

        public long getId() {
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

        public double getDistance() {
            return distance;
        }

        public double getMinAmount() {
            return minAmount;
        }
    }
}
