/*
 * Holds one decoded meetup-list reply as a list of Data. Each Data is one meetup: its plain fields
 * plus three nested parts, the picture list, the group chat (ChatUser) and the sign-ups
 * (LlAameetOrderList, each carrying an InfoBean profile). No member computes or checks anything:
 * every getter returns the stored value or reference as it is, and every setter overwrites it.
 * Unset object fields stay null and unset numbers stay 0, so readers must tell a missing list or
 * string apart from an empty one themselves.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of the meetup lists (getAAList); Data is also the body of a new meetup (llAameet).
 */
public class PersonalListBean {
    /**
     * Null until setData runs. getData returns this same list object, so changes made through it
     * show up here too.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One AA meetup. state: 1-7 (5 open for sign-up); isCreate: "" none, "1" created by me, "2" joined by me.
     */
    public static class Data {
        /**
         * The meetup id is an int, so an id that was never set reads as 0 rather than null.
         */
        private int id;
        private String title;
        /**
         * The price is a double, and turning it into display text (e.g. 20.0 versus 20) is left to
         * the reader.
         */
        private double cost;
        /**
         * Start and end times are kept as raw strings that nothing here parses or compares, so any
         * date math has to parse them first.
         */
        private String startTime;
        private String endTime;
        private String costIntroduce;
        private String collectionPlace;
        private String destination;
        /**
         * numberLimit, salesCount and cancelSignUpNum are ints that default to 0. Nothing here
         * ties salesCount to numberLimit, so a caller working out free places, e.g. 10 - 7 = 3,
         * does that itself.
         */
        private int numberLimit;
        private int salesCount;
        private int cancelSignUpNum;
        private String coverPicture;
        private String coverUrl;
        /**
         * Kept as a String, so code checking a state must compare text, e.g. "5".equals(state),
         * not the int 5.
         */
        private String state;
        private String statusName;
        private String isCreate;
        private String routeIntroduce;
        /**
         * Unlike numberLimit, this minimum is a String, so comparing the two needs parsing first,
         * e.g. Integer.parseInt("3") against 10.
         */
        private String minimumNumberLimit;
        /**
         * closingDate, createTeam and joinGroupChat are raw strings; this class attaches no
         * meaning or format to them.
         */
        private String closingDate;
        private String createTeam;
        private String joinGroupChat;
        /**
         * Null when unset; an empty list and a missing one differ only in this null.
         */
        private List<DynamicImgModel> aameetImgList;
        /**
         * Holds the meetup's chat id (tid). It is null when unset, so reading the tid needs a null
         * check on chatUser first.
         */
        private ChatUser chatUser;
        /**
         * One entry per sign-up; null when unset.
         */
        private List<LlAameetOrderList> llAameetOrderList;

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

        public String getCostIntroduce() {
            return costIntroduce;
        }

        public void setCostIntroduce(String costIntroduce) {
            this.costIntroduce = costIntroduce;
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

        public int getNumberLimit() {
            return numberLimit;
        }

        public void setNumberLimit(int numberLimit) {
            this.numberLimit = numberLimit;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public int getCancelSignUpNum() {
            return cancelSignUpNum;
        }

        public void setCancelSignUpNum(int cancelSignUpNum) {
            this.cancelSignUpNum = cancelSignUpNum;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getIsCreate() {
            return isCreate;
        }

        public void setIsCreate(String isCreate) {
            this.isCreate = isCreate;
        }

        public String getRouteIntroduce() {
            return routeIntroduce;
        }

        public void setRouteIntroduce(String routeIntroduce) {
            this.routeIntroduce = routeIntroduce;
        }

        public String getMinimumNumberLimit() {
            return minimumNumberLimit;
        }

        public void setMinimumNumberLimit(String minimumNumberLimit) {
            this.minimumNumberLimit = minimumNumberLimit;
        }

        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }

        public String getCreateTeam() {
            return createTeam;
        }

        public void setCreateTeam(String createTeam) {
            this.createTeam = createTeam;
        }

        public String getJoinGroupChat() {
            return joinGroupChat;
        }

        public void setJoinGroupChat(String joinGroupChat) {
            this.joinGroupChat = joinGroupChat;
        }

        public List<DynamicImgModel> getAameetImgList() {
            return aameetImgList;
        }

        public void setAameetImgList(List<DynamicImgModel> aameetImgList) {
            this.aameetImgList = aameetImgList;
        }

        public ChatUser getChatUser() {
            return chatUser;
        }

        public void setChatUser(ChatUser chatUser) {
            this.chatUser = chatUser;
        }

        public List<LlAameetOrderList> getLlAameetOrderList() {
            return llAameetOrderList;
        }

        public void setLlAameetOrderList(List<LlAameetOrderList> llAameetOrderList) {
            this.llAameetOrderList = llAameetOrderList;
        }

        /**
         * The meetup's group chat.
         */
        public static class ChatUser {
            /**
             * The only field of the chat part: a String id, null until set.
             */
            private String tid;

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }

        /**
         * One sign-up, with the joiner's profile.
         */
        public static class LlAameetOrderList {
            /**
             * The sign-up record's own id, separate from the meetup id in Data.
             */
            private int id;
            /**
             * Sign-up time as a raw string, not parsed here.
             */
            private String createTime;
            /**
             * The joiner's profile; null when unset.
             */
            private InfoBean info;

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

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }
        }

    }

}
