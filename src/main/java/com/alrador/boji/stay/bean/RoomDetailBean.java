/*
 * Typed view of a room's detail reply: the room record with pricing, capacity, instructions and
 * status codes, a list of its pictures, a list of facilities each with an isCheck flag and icon,
 * and plain URL strings for the description pictures. Pictures come in two shapes, objects with
 * fileUrl in shopImgList and bare strings in shopDescImgUrlList, so each list is read differently.
 * All fields are read-only.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of shopRoom/getDetail: a room with its pictures, facilities and description pictures.
 */
public class RoomDetailBean {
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
        private BojiShopRoom bojiShopRoom;
        private List<ShopImgList> shopImgList;
        private List<SupportingServiceList> supportingServiceList;
        private List<String> shopDescImgUrlList;

        public BojiShopRoom getBojiShopRoom() {
            return bojiShopRoom;
        }

        public List<ShopImgList> getShopImgList() {
            return shopImgList;
        }

        public List<SupportingServiceList> getSupportingServiceList() {
            return supportingServiceList;
        }

        public List<String> getShopDescImgUrlList() {
            return shopDescImgUrlList;
        }

        /**
         * Fuller than the class of the same name in OrderDetailBean: it adds the shop id, sales,
         * capacity, room count, instructions and two status codes.
         */
        public static class BojiShopRoom {
            private int id;
            private int shopId;
            private String roomName;
            private double price;
            private double originalPrice;
            private int salesVolume;
            private String bookingInstructions;
            /**
             * unitCapacity and roomNum are independent ints; this class does not relate or
             * multiply them.
             */
            private int unitCapacity;
            private int roomNum;
            private String suitableForPets;
            private String areaOfRegion;
            private String enterInstructions;
            /**
             * status and businessStatus are two separate raw codes, with no mapping to text in
             * this class.
             */
            private int status;
            private int businessStatus;

            public int getId() {
                return id;
            }

            public int getShopId() {
                return shopId;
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

            public int getSalesVolume() {
                return salesVolume;
            }

            public String getBookingInstructions() {
                return bookingInstructions;
            }

            public int getUnitCapacity() {
                return unitCapacity;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public String getSuitableForPets() {
                return suitableForPets;
            }

            public String getAreaOfRegion() {
                return areaOfRegion;
            }

            public String getEnterInstructions() {
                return enterInstructions;
            }

            public int getStatus() {
                return status;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }
        }

        /**
         * A picture wrapped in an object and read through getFileUrl.
         */
        public static class ShopImgList {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }

        /**
         * One facility entry with a boolean flag, an icon URL and a description. Its accessor is
         * isIsCheck because the bean naming rule puts "is" before the field name, and the field is
         * already named isCheck.
         */
        public static class SupportingServiceList {
            private boolean isCheck;
            private String iconUrl;
            private String desc;

            public boolean isIsCheck() {
                return isCheck;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
