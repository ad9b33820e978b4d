/*
 * Holds the reply for one hotel order's detail as a tree of plain holders. Data groups the order,
 * its room, the shop, an optional refund record, a notice text and a pet amount, and the order
 * nests its own extra room data. Every field is private with only a getter, and there are no
 * setters or constructors, so values can only be written by reflection. Any part missing from the
 * reply stays null, or 0 or false for primitive fields.
 */
package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the order detail (roomOrder/orderDetail) for a hotel order: the order, its room, the
 * shop, the refund if one was asked for, the notice and the pet fee.
 */
public class HotelOrderDetailBean {
    /**
     * Null when the reply carries no data object, so getData returns null and callers must check
     * it before reaching into the order, room or shop.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private BojiRoomOrder bojiRoomOrder;
        private BojiShopRoom bojiShopRoom;
        private Shop shop;
        /**
         * Null unless a refund record came back, so it must be checked before reading any refund
         * time, cause or picture.
         */
        private RoomOrderRefund roomOrderRefund;
        private String notice;
        /**
         * Amounts here are binary doubles, so sums can carry tails: 0.1 + 0.2 gives
         * 0.30000000000000004, and totals should be rounded before display.
         */
        private double petAmount;

        public BojiRoomOrder getBojiRoomOrder() {
            return bojiRoomOrder;
        }

        public BojiShopRoom getBojiShopRoom() {
            return bojiShopRoom;
        }

        public Shop getShop() {
            return shop;
        }

        public RoomOrderRefund getRoomOrderRefund() {
            return roomOrderRefund;
        }

        public String getNotice() {
            return notice;
        }

        public double getPetAmount() {
            return petAmount;
        }

        public static class BojiRoomOrder {
            private long id;
            private long userId;
            private String orderNum;
            /**
             * These times are kept as raw strings, and nothing in this class parses or checks
             * their format, so a caller comparing or formatting them must parse them first.
             */
            private String orderTime;
            private String payTime;
            private String closingTime;
            /** "yyyy-MM-dd"; endDate alike. */
            private String startDate;
            private String endDate;
            /**
             * Sent alongside the two dates rather than worked out from them, so nothing here ties
             * it to the gap between startDate and endDate.
             */
            private int dayCount;
            private String contactsName;
            private String contactsPhone;
            private String arriveDate;
            private String arriveTime;
            private double actuallyAmount;
            /** The 4-digit code shown at check-in. */
            private String transactionCode;
            /** 0 cancelled, 1 to pay, 2 paid (unused), 3 used. */
            private int status;
            private RoomExtObj roomExtObj;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getClosingTime() {
                return closingTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getDayCount() {
                return dayCount;
            }

            public String getContactsName() {
                return contactsName;
            }

            public String getContactsPhone() {
                return contactsPhone;
            }

            public String getArriveDate() {
                return arriveDate;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public double getActuallyAmount() {
                return actuallyAmount;
            }

            public String getTransactionCode() {
                return transactionCode;
            }

            public int getStatus() {
                return status;
            }

            public RoomExtObj getRoomExtObj() {
                return roomExtObj;
            }

            /**
             * The getter hands back userNameList itself rather than a copy, so changing the
             * returned list changes this object's list.
             */
            public static class RoomExtObj {
                private int roomNum;
                private int maxCheckInNum;
                private List<String> userNameList;

                public int getRoomNum() {
                    return roomNum;
                }

                public int getMaxCheckInNum() {
                    return maxCheckInNum;
                }

                public List<String> getUserNameList() {
                    return userNameList;
                }
            }
        }

        /**
         * Both prices are doubles and nothing here relates them, so a saving such as originalPrice
         * 100.0 minus price 80.0 = 20.0 has to be worked out and rounded by the caller.
         */
        public static class BojiShopRoom {
            private long id;
            private String roomName;
            private double price;
            private double originalPrice;

            public long getId() {
                return id;
            }

            public String getRoomName() {
                return roomName;
            }

            public double getPrice() {
                return price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }
        }

        public static class Shop {
            private String coverUrl;
            /**
             * Unlike BojiRoomOrder.userId, which is a long, this id is a String, so comparing the
             * two needs a conversion such as Long.parseLong first.
             */
            private String userId;

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * Holds the refund request and its outcome as plain strings. Each of them, and
         * imgInfoList, may be null when the reply leaves it out.
         */
        public static class RoomOrderRefund {
            private String createTimeStr;
            private String refundTime;
            private String turnDownTime;
            private String refusalRefundCause;
            private String refundCause;
            private List<ImgInfoList> imgInfoList;

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public String getTurnDownTime() {
                return turnDownTime;
            }

            public String getRefusalRefundCause() {
                return refusalRefundCause;
            }

            public String getRefundCause() {
                return refundCause;
            }

            public List<ImgInfoList> getImgInfoList() {
                return imgInfoList;
            }

            /**
             * One picture attached to the refund request, wrapping only its address.
             */
            public static class ImgInfoList {
                private String imgUrl;

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
