package com.alrador.boji.help.bean;

import java.util.List;

/**
 * A page of walk-dog / feed-pet requests: {code, message, data: [...]}. type 1 is walking, 2
 * feeding; serviceTime is the walk's minutes, serviceCount the number of feeds; the pets are listed
 * with their names, pictures and kinds.
 */
public class WalkDogListBean {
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
        private int userId;
        private int type;
        private String description;
        private String userAvatar;
        private String userNickName;
        private String createTimeStr;
        private String address;
        private String visitStartTime;
        private String serviceTime;
        private String serviceCount;
        private List<BojiMutualHelpPetList> bojiMutualHelpPetList;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getAddress() {
            return address;
        }

        public String getVisitStartTime() {
            return visitStartTime;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public List<BojiMutualHelpPetList> getBojiMutualHelpPetList() {
            return bojiMutualHelpPetList;
        }

        /**
         * A pet the request is about (type is its kind's name).
         */
        public static class BojiMutualHelpPetList {
            private int id;
            private String petName;
            private String headPortrait;
            private String type;

            public int getId() {
                return id;
            }

            public String getPetName() {
                return petName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getType() {
                return type;
            }
        }
    }
}
