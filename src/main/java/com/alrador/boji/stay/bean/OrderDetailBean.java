/*
 * Typed view of one order's detail reply. Data groups five parts that callers read separately: the
 * order itself (dates, contact, amount, status), the booked room with its price, the pets placed,
 * the shop, and the refund record with its pictures. Nothing here sets a field, so every value is
 * what deserialization wrote. A part the reply leaves out stays null, as Java leaves object
 * fields.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of roomOrder/orderDetail: an order with its room, pets, shop and refund.
 */
public class OrderDetailBean {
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
        private BojiRoomOrder bojiRoomOrder;
        private BojiShopRoom bojiShopRoom;
        private List<UserPetList> userPetList;
        private Shop shop;
        private RoomOrderRefund roomOrderRefund;

        public BojiRoomOrder getBojiRoomOrder() {
            return bojiRoomOrder;
        }

        public BojiShopRoom getBojiShopRoom() {
            return bojiShopRoom;
        }

        public List<UserPetList> getUserPetList() {
            return userPetList;
        }

        public Shop getShop() {
            return shop;
        }

        public RoomOrderRefund getRoomOrderRefund() {
            return roomOrderRefund;
        }

        /**
         * The order record. Times are kept as the strings the server sent, with no parsing here,
         * and status is a raw int with no mapping to text in this class.
         */
        public static class BojiRoomOrder {
            private int id;
            private String userId;
            private String orderNum;
            private String orderTime;
            private String payTime;
            private String closingTime;
            private String startDate;
            private String endDate;
            /**
             * dayCount arrives as its own field and is not derived from startDate and endDate
             * here, so the two agree only as far as the server keeps them consistent.
             */
            private int dayCount;
            private String contactsName;
            private String contactsPhone;
            private String arriveDate;
            private String arriveTime;
            /**
             * The amount charged for the order, held apart from the room's price and originalPrice
             * below.
             */
            private double actuallyAmount;
            private String transactionCode;
            private int status;

            public int getId() {
                return id;
            }

            public String getUserId() {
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
        }

        /**
         * Only the room fields an order page needs; the class of the same name in RoomDetailBean
         * carries the full room record.
         */
        public static class BojiShopRoom {
            private int id;
            private String roomName;
            private double price;
            private double originalPrice;

            public int getId() {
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

        /**
         * One pet on the order with its picture URL and name; it has the same shape as
         * OrderListBean.Data.PetList but is a separate type, so the two cannot be swapped.
         */
        public static class UserPetList {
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

        /**
         * This userId sits beside the order's own userId; the two are separate fields and need not
         * match.
         */
        public static class Shop {
            private int id;
            private String shopName;
            private String userId;

            public int getId() {
                return id;
            }

            public String getShopName() {
                return shopName;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * The refund record. Each time is a preformatted string, and imgInfoList wraps each
         * picture URL in its own object rather than using a plain string list.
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
             * A single-field wrapper, so a JSON array of {imgUrl} objects maps onto a list.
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
