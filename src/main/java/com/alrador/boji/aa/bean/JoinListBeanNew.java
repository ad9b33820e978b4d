/*
 * Models a reply whose data field is a list of orders, each linking to a summary of its meetup
 * through aameet. A reader goes through data, then Data (order id and status), then Aameet (meetup
 * id, cover, title, place, start time, sign-up count). The list and aameet are null when never
 * set, so both need a check before any meetup field is read.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of my joined meetups (getMyJoinedList): my orders with their meetup.
 */
public class JoinListBeanNew {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One order. orderStatus: 1 signed up, 2 cancelled by the organiser, 3 cancelled by me, 4 meetup cancelled, 5 going on, 6 ended.
     */
    public static class Data {
        /**
         * The order's own id; the meetup's id sits separately in Aameet.id, so the two must not be
         * mixed up.
         */
        private int id;
        /**
         * An int with no range check here; a value outside the listed ones, or 0 when never set,
         * matches none of them.
         */
        private int orderStatus;
        private Aameet aameet;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Aameet getAameet() {
            return aameet;
        }

        public void setAameet(Aameet aameet) {
            this.aameet = aameet;
        }

        public static class Aameet {
            private int id;
            private String coverPicture;
            private String title;
            private String collectionPlace;
            /**
             * Kept as a raw String; nothing here parses it.
             */
            private String startTime;
            /**
             * An int count held as is; nothing here compares it with a limit.
             */
            private int salesCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCoverPicture() {
                return coverPicture;
            }

            public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCollectionPlace() {
                return collectionPlace;
            }

            public void setCollectionPlace(String collectionPlace) {
                this.collectionPlace = collectionPlace;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getSalesCount() {
                return salesCount;
            }

            public void setSalesCount(int salesCount) {
                this.salesCount = salesCount;
            }
        }

    }

}
