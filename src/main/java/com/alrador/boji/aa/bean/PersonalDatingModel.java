/*
 * Models a meetup detail reply as data, then Data, then aameet. Aameet carries the meetup's own
 * fields plus four nested parts: chatUser for its group chat, aameetImgList for its pictures,
 * llAameetOrderList for who signed up, and llAameetCommentList for its comments, each comment with
 * an author Info and its own picture list. Each level and list is null when never set, so every
 * step down the path needs a check. Numeric fields read 0 and String fields null when never set.
 */
package com.alrador.boji.aa.bean;

import java.util.List;

/**
 * Reply of one meetup's detail (getAaDetail).
 */
public class PersonalDatingModel {
    /**
     * The reply body; everything below is reached through it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Data holds only this one field, so the meetup is reached as getData().getAameet().
         */
        private Aameet aameet;

        public Aameet getAameet() {
            return aameet;
        }

        public void setAameet(Aameet aameet) {
            this.aameet = aameet;
        }

        public static class Aameet {
            /**
             * The meetup id as an int, while CommentBean and DatingCommitBean take ids as Strings,
             * so sending this id back needs a String conversion.
             */
            private int id;
            private String title;
            /**
             * A double; values such as 0.1 are held as the nearest binary value, so format it
             * before showing or comparing exactly.
             */
            private double cost;
            private String costIntroduce;
            private String collectionPlace;
            private String destination;
            /**
             * startTime, showStartDate, showEndDate and closingDate are raw Strings; nothing here
             * parses them, so ordering or comparing dates is left to the caller.
             */
            private String startTime;
            private String showStartDate;
            private String showEndDate;
            private String closingDate;
            /**
             * numberLimit and salesCount are both ints, and nothing here checks that salesCount
             * stays at or below numberLimit.
             */
            private int numberLimit;
            private int salesCount;
            /**
             * Kept as a String even though numberLimit is an int, so a comparison with salesCount
             * needs a parse, and Integer.parseInt throws NumberFormatException on null or
             * non-numeric text.
             */
            private String minimumNumberLimit;
            /**
             * state, isCreate and joinGroupChat are Strings, not numbers or booleans, so tests on
             * them compare text, and a null value matches none.
             */
            private String state;
            private String isCreate;
            private String joinGroupChat;
            /**
             * An int held apart from llAameetCommentList, so it can differ from that list's size;
             * nothing here keeps them in step.
             */
            private int commTotal;
            /**
             * Named coverUrl here, while JoinDetailBean and JoinListBeanNew use coverPicture for
             * their cover field.
             */
            private String coverUrl;
            private String createBy;
            private String createByImg;
            private String routeIntroduce;
            /**
             * Null when never set; reading getChatUser().getTid() without a check then throws
             * NullPointerException.
             */
            private ChatUser chatUser;
            /**
             * The meetup's pictures, each only an imgUrl; null when never set and possibly empty.
             */
            private List<AameetImgList> aameetImgList;
            /**
             * Sign-ups here carry only a time and an InfoBean, unlike the fuller JoinedListBean
             * entries with contact, count and status.
             */
            private List<LlAameetOrderList> llAameetOrderList;
            /**
             * Comments as shown on the detail, each with its author and pictures; null when never
             * set.
             */
            private List<LlAameetCommentList> llAameetCommentList;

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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getShowStartDate() {
                return showStartDate;
            }

            public void setShowStartDate(String showStartDate) {
                this.showStartDate = showStartDate;
            }

            public String getShowEndDate() {
                return showEndDate;
            }

            public void setShowEndDate(String showEndDate) {
                this.showEndDate = showEndDate;
            }

            public String getClosingDate() {
                return closingDate;
            }

            public void setClosingDate(String closingDate) {
                this.closingDate = closingDate;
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

            public String getMinimumNumberLimit() {
                return minimumNumberLimit;
            }

            public void setMinimumNumberLimit(String minimumNumberLimit) {
                this.minimumNumberLimit = minimumNumberLimit;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getIsCreate() {
                return isCreate;
            }

            public void setIsCreate(String isCreate) {
                this.isCreate = isCreate;
            }

            public String getJoinGroupChat() {
                return joinGroupChat;
            }

            public void setJoinGroupChat(String joinGroupChat) {
                this.joinGroupChat = joinGroupChat;
            }

            public int getCommTotal() {
                return commTotal;
            }

            public void setCommTotal(int commTotal) {
                this.commTotal = commTotal;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateByImg() {
                return createByImg;
            }

            public void setCreateByImg(String createByImg) {
                this.createByImg = createByImg;
            }

            public String getRouteIntroduce() {
                return routeIntroduce;
            }

            public void setRouteIntroduce(String routeIntroduce) {
                this.routeIntroduce = routeIntroduce;
            }

            public ChatUser getChatUser() {
                return chatUser;
            }

            public void setChatUser(ChatUser chatUser) {
                this.chatUser = chatUser;
            }

            public List<AameetImgList> getAameetImgList() {
                return aameetImgList;
            }

            public void setAameetImgList(List<AameetImgList> aameetImgList) {
                this.aameetImgList = aameetImgList;
            }

            public List<LlAameetOrderList> getLlAameetOrderList() {
                return llAameetOrderList;
            }

            public void setLlAameetOrderList(List<LlAameetOrderList> llAameetOrderList) {
                this.llAameetOrderList = llAameetOrderList;
            }

            public List<LlAameetCommentList> getLlAameetCommentList() {
                return llAameetCommentList;
            }

            public void setLlAameetCommentList(List<LlAameetCommentList> llAameetCommentList) {
                this.llAameetCommentList = llAameetCommentList;
            }

            /**
             * Wraps only tid, a String. It has the same shape as JoinDetailBean.Data.GroupChatUser
             * but is a separate type, so neither can be passed as the other.
             */
            public static class ChatUser {
                private String tid;

                public String getTid() {
                    return tid;
                }

                public void setTid(String tid) {
                    this.tid = tid;
                }
            }

            /**
             * Each picture entry holds just its address; no position or kind is kept, unlike the
             * picture entries sent with comments and complaints.
             */
            public static class AameetImgList {
                private String imgUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * The only entry type in these replies that reuses InfoBean for the user instead of a
             * nested Info of its own.
             */
            public static class LlAameetOrderList {
                private String createTime;
                private InfoBean info;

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

            /**
             * One comment as read back: text, time, author and pictures. Its Info and picture
             * types are nested here and differ from CommentBean's types used to send a comment, so
             * one cannot be passed as the other.
             */
            public static class LlAameetCommentList {
                private String content;
                private String createTime;
                private Info info;
                /**
                 * May be null when never set; nothing here limits how many pictures it holds.
                 */
                private List<LlAameetCommentImgList> llAameetCommentImgList;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Info getInfo() {
                    return info;
                }

                public void setInfo(Info info) {
                    this.info = info;
                }

                public List<LlAameetCommentImgList> getLlAameetCommentImgList() {
                    return llAameetCommentImgList;
                }

                public void setLlAameetCommentImgList(List<LlAameetCommentImgList> llAameetCommentImgList) {
                    this.llAameetCommentImgList = llAameetCommentImgList;
                }

                /**
                 * Only avatar and nickName; no id is kept, so the author cannot be told apart by
                 * id from this entry.
                 */
                public static class Info {
                    private String avatar;
                    private String nickName;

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

                /**
                 * Holds just imgUrl; CommentBean's outgoing entry also keeps orderValue and type,
                 * which are not kept here.
                 */
                public static class LlAameetCommentImgList {
                    private String imgUrl;

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }
                }

            }

        }

    }

}
