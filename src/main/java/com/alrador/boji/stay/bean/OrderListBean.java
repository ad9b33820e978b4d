/*
 * Typed view of the order-list reply. Data is one entry per order, flattened for a list row: shop
 * name and logo, room name, amount, and both the order status and the refund status as a code plus
 * a display name. Each entry carries its pets as a nested list. Fields have getters only, so their
 * values come from deserialization.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of roomOrder/orderList: one page of the user's boarding orders with their pets.
 */
public class OrderListBean {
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
        private String orderNum;
        private String shopName;
        private String shopLogo;
        private String roomName;
        private String orderTime;
        private double actuallyAmount;
        /**
         * status and refundStatus are raw codes. statusName and refundStatusName are the matching
         * text sent by the server, so a row can show the text without a local lookup table.
         */
        private int status;
        private String statusName;
        private int refundStatus;
        private String refundStatusName;
        private List<PetList> petList;

        public int getId() {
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

        public String getRoomName() {
            return roomName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public double getActuallyAmount() {
            return actuallyAmount;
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

        public List<PetList> getPetList() {
            return petList;
        }

        /**
         * A pet's id, picture URL and name, which is enough for a thumbnail in the row.
         */
        public static class PetList {
            private int id;
            private String headPortrait;
            private String petName;

            public int getId() {
                return id;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getPetName() {
                return petName;
            }
        }
    }
}
