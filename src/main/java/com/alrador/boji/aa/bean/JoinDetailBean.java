/*
 * Models a reply as a wrapper whose single field data holds one meetup, with nested types for its
 * group chat and its orders. A reader goes through data and then the Data fields for the meetup,
 * data.groupChatUser.tid for the chat, and data.llOrders, then LlOrders, then Info for each order
 * and the person who placed it. Every level may be null until set, so each step of that path needs
 * a null check. Numeric fields read 0 and String fields null when never set.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of one of my orders with its meetup (getAaOrderDetailInMyJoined).
 */
public class JoinDetailBean {
    /**
     * The whole reply body; null when never set, and every read below starts from here.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The meetup; llOrders holds my order.
     */
    public static class Data {
        private int id;
        private String title;
        private String coverPicture;
        private String createByImg;
        /**
         * A double, so a price such as 0.1 is held as the nearest binary value; format it before
         * showing or comparing exactly.
         */
        private double cost;
        /**
         * Times are kept as raw Strings; nothing here parses or checks their format, so comparing
         * two of them is text comparison unless the caller parses them.
         */
        private String startTime;
        private String endTime;
        private String collectionPlace;
        private String destination;
        private String costIntroduce;
        private String createBy;
        /**
         * joinGroupChat and isCreate are Strings rather than booleans, so a test must compare
         * text, and a null value matches no text.
         */
        private String joinGroupChat;
        private String isCreate;
        /**
         * Null when never set; getGroupChatUser().getTid() then throws NullPointerException, so
         * check it first.
         */
        private GroupChatUser groupChatUser;
        /**
         * A List; nothing here limits it to one entry, and it may be null or empty, so reading
         * get(0) needs a check first.
         */
        private List<LlOrders> llOrders;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getCreateByImg() {
            return createByImg;
        }

        public void setCreateByImg(String createByImg) {
            this.createByImg = createByImg;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCollectionPlace() {
            return collectionPlace;
        }

        public void setCollectionPlace(String collectionPlace) {
            this.collectionPlace = collectionPlace;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getCostIntroduce() {
            return costIntroduce;
        }

        public void setCostIntroduce(String costIntroduce) {
            this.costIntroduce = costIntroduce;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getJoinGroupChat() {
            return joinGroupChat;
        }

        public void setJoinGroupChat(String joinGroupChat) {
            this.joinGroupChat = joinGroupChat;
        }

        public String getIsCreate() {
            return isCreate;
        }

        public void setIsCreate(String isCreate) {
            this.isCreate = isCreate;
        }

        public GroupChatUser getGroupChatUser() {
            return groupChatUser;
        }

        public void setGroupChatUser(GroupChatUser groupChatUser) {
            this.groupChatUser = groupChatUser;
        }

        public List<LlOrders> getLlOrders() {
            return llOrders;
        }

        public void setLlOrders(List<LlOrders> llOrders) {
            this.llOrders = llOrders;
        }

        /**
         * Wraps only tid, a String that reads null when never set.
         */
        public static class GroupChatUser {
            private String tid;

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }

        /**
         * One order. id and orderNo are kept separately, one as an int and one as a String, and
         * orderStatus is an int with no range check here.
         */
        public static class LlOrders {
            private int id;
            private int orderStatus;
            private int orderNum;
            private String orderNo;
            /**
             * orderTime is a raw String, like the meetup's startTime and endTime.
             */
            private String orderTime;
            private Info info;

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

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public Info getInfo() {
                return info;
            }

            public void setInfo(Info info) {
                this.info = info;
            }

            /**
             * The person behind the order, with phone kept as a String so leading zeros and signs
             * survive. This Info is a different type from InfoBean and from JoinedListBean's Info
             * despite the similar fields, so values must be copied field by field.
             */
            public static class Info {
                private String avatar;
                private String nickName;
                private String phone;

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

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }

        }

    }

}
