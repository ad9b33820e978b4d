/*
 * Holds the browsing-history reply as a list of Data entries, each a viewed shop with logo,
 * location, distance and lowest price. The server fields are read-only. newDate, newTime and
 * isNewDate have setters, so the list screen can attach its own grouping labels to each entry
 * after parsing.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of shop/showList: the shops the user looked at, newest first (newDate, newTime and isNewDate are set by the app).
 */
public class HistoryListBean {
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
        private String createTime;
        private String logoUrl;
        private String shopName;
        private String city;
        private String area;
        private double distance;
        private double minAmount;
        private String newDate;

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public double getDistance() {
            return distance;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public String getNewDate() {
            return newDate;
        }

        /**
         * The transient modifier keeps these two out of Java serialization; in this class only the
         * setters below assign them.
         */
        private transient String newTime;
        private transient boolean isNewDate;

        public void setNewDate(String newDate) {
            this.newDate = newDate;
        }

        public boolean isNewDate() {
            return isNewDate;
        }

        /**
         * An overload of setNewDate that sets the isNewDate flag, not the newDate string, chosen
         * by argument type: setNewDate(true) marks the entry, while setNewDate("...") sets the
         * label text.
         */
        public void setNewDate(boolean isNewDate) {
            this.isNewDate = isNewDate;
        }

        public String getNewTime() {
            return newTime;
        }

        public void setNewTime(String newTime) {
            this.newTime = newTime;
        }
    }
}
