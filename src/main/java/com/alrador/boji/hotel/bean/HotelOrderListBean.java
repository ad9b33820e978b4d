/*
 * Holds one page of hotel order summaries. Each Data carries the order's status and refund status
 * as both codes and ready names, its amount, its stay dates, and nested room and bed extras. There
 * are only getters, so values get in by reflection, and absent lists or objects stay null while
 * absent numbers stay 0 and flags stay false.
 */
package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the hotel order list (hotelOrder/list): one page of the user's hotel orders.
 */
public class HotelOrderListBean {
    /**
     * Null or empty when the page has no orders. The getter returns the list itself, so changes
     * made through it show in this bean.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private long id;
        private String orderNum;
        private String shopName;
        private String shopLogo;
        /** 0 cancelled, 1 to pay, 2 paid (unused), 3 used. */
        private int status;
        private String statusName;
        /** 1 under review, 2 refunded, 3 rejected. */
        private int refundStatus;
        private String refundStatusName;
        /** "yyyy-MM-dd HH:mm:ss"; the order can be paid for 30 minutes from it. */
        private String orderTime;
        private double actuallyAmount;
        private String startDate;
        private String endDate;
        private RoomExtObj roomExtObj;
        private BedInfoDto bedInfoDto;

        public long getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRefundStatusName() {
            return refundStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public double getActuallyAmount() {
            return actuallyAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public RoomExtObj getRoomExtObj() {
            return roomExtObj;
        }

        public BedInfoDto getBedInfoDto() {
            return bedInfoDto;
        }

        /**
         * Breakfast data for the ordered room. Here brekkerType is a single String, while
         * HotelRoomBean keeps breakfast kinds as a list.
         */
        public static class RoomExtObj {
            private int roomNum;
            private boolean isBreakfast;
            private boolean breakfastPay;
            private double brekkerPrice;
            private String brekkerType;

            public int getRoomNum() {
                return roomNum;
            }

            public boolean isIsBreakfast() {
                return isBreakfast;
            }

            public boolean isBreakfastPay() {
                return breakfastPay;
            }

            public double getBrekkerPrice() {
                return brekkerPrice;
            }

            public String getBrekkerType() {
                return brekkerType;
            }
        }

        /**
         * Only the bed description is kept here. The fuller bed data, with count, width and extra
         * bed, lives in HotelRoomBean's BedInfoDto.
         */
        public static class BedInfoDto {
            private String desc;

            public String getDesc() {
                return desc;
            }
        }
    }
}
