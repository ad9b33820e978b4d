/*
 * Typed view of a shop's room list. Each Data entry is one room card with name, cover picture,
 * current and original price, sales, suitable pets, area, window and smoking labels, and an
 * optional bed description. The labels arrive as display names. All fields are read-only and
 * filled by deserialization.
 */
package com.alrador.boji.stay.bean;

import java.util.List;

/**
 * The reply of shopRoom/queryList: the rooms of a shop (hotel rooms carry their bed).
 */
public class RoomsBean {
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
        private String roomName;
        private String coverUrl;
        private double price;
        /**
         * originalPrice sits beside price, so a card can show both.
         */
        private double originalPrice;
        private int salesVolume;
        private String suitableForPets;
        private String areaOfRegion;
        private String windowTypeName;
        private String smokeTypeName;
        /**
         * Null when the reply has no bedInfoDto for the room, so callers must check it before
         * reading the bed fields.
         */
        private BedInfoDto bedInfoDto;

        public int getId() {
            return id;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getCoverUrl() {
            return coverUrl;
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

        public String getSuitableForPets() {
            return suitableForPets;
        }

        public String getAreaOfRegion() {
            return areaOfRegion;
        }

        public String getWindowTypeName() {
            return windowTypeName;
        }

        public String getSmokeTypeName() {
            return smokeTypeName;
        }

        public BedInfoDto getBedInfoDto() {
            return bedInfoDto;
        }

        public static class BedInfoDto {
            private int bedNum;
            /**
             * width is the string as sent, not a number, so it can be shown as-is but cannot be
             * compared numerically without parsing.
             */
            private String width;
            private String desc;

            public int getBedNum() {
                return bedNum;
            }

            public String getWidth() {
                return width;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
