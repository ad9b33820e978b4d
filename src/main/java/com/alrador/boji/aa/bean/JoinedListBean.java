/*
 * Models a reply as data, then Data, then llAameetOrderList, a list of sign-up orders, each with
 * contact details, count, status and the signed-up user in Info. Two wrapper levels sit above the
 * list, so a reader must check data and the list for null before looping. An empty list means the
 * reply holds no sign-ups.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of a meetup's sign-ups (getAaMeetOrderList / getAaMeetOrderListPubDetail).
 */
public class JoinedListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The only field of Data; null when never set.
         */
        private List<LlAameetOrderList> llAameetOrderList;

        public List<LlAameetOrderList> getLlAameetOrderList() {
            return llAameetOrderList;
        }

        public void setLlAameetOrderList(List<LlAameetOrderList> llAameetOrderList) {
            this.llAameetOrderList = llAameetOrderList;
        }

        /**
         * One sign-up order. orderStatus 1 = signed up (can be cancelled).
         */
        public static class LlAameetOrderList {
            private int id;
            private String createTime;
            /**
             * orderContact and orderPhone are kept apart from the user's own profile in info, so
             * the two may differ.
             */
            private String orderContact;
            private String orderPhone;
            /**
             * An int count held as is; it reads 0 when never set.
             */
            private int orderNum;
            /**
             * Any value other than 1, including 0 when never set, does not mark a cancellable
             * order.
             */
            private int orderStatus;
            private Info info;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderContact() {
                return orderContact;
            }

            public void setOrderContact(String orderContact) {
                this.orderContact = orderContact;
            }

            public String getOrderPhone() {
                return orderPhone;
            }

            public void setOrderPhone(String orderPhone) {
                this.orderPhone = orderPhone;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public Info getInfo() {
                return info;
            }

            public void setInfo(Info info) {
                this.info = info;
            }

            /**
             * A nested type of its own with id, avatar and nickName. It has the fields of InfoBean
             * minus createTime but is not that type, so values must be copied field by field to
             * use one as the other.
             */
            public static class Info {
                private int id;
                private String avatar;
                private String nickName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }
            }

        }

    }

}
