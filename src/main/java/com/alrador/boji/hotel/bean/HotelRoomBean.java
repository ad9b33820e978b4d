/*
 * Holds the reply for a hotel room's detail as nested plain holders under Data: the picture list,
 * the room with its prices, counts and state, network, window and smoke names, the pet policy, the
 * room's extra facilities and breakfast, the bed, and a notice. There are only getters, so values
 * arrive by reflection. Any part absent from the reply is null for objects and lists, and 0 or
 * false for primitives. Most facility groups pair a list of items, each wrapping one desc string,
 * with a String of free-text extras, so a full display has to show both.
 */
package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the hotel room detail (hotel/getRoomDetail): pictures, the room with its prices and
 * state, its pet policy, bed, breakfast and facilities.
 */
public class HotelRoomBean {
    /**
     * Null when the reply has no data object, so getData must be checked before any nested getter
     * is called on it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null or empty when the room has no pictures, so a gallery must handle zero entries.
         */
        private List<ShopImgList> shopImgList;
        private BojiShopRoom bojiShopRoom;
        /**
         * These three arrive as ready display names rather than codes, so nothing here maps codes
         * to text.
         */
        private String networkTypeName;
        private String windowTypeName;
        private String smokeTypeName;
        private BojiShopPetPolicy bojiShopPetPolicy;
        private ShopHotelRoomExtVo shopHotelRoomExtVo;
        private BedInfoDto bedInfoDto;
        /**
         * Free text that may be null, so check it before showing it.
         */
        private String notice;

        public List<ShopImgList> getShopImgList() {
            return shopImgList;
        }

        public BojiShopRoom getBojiShopRoom() {
            return bojiShopRoom;
        }

        public String getNetworkTypeName() {
            return networkTypeName;
        }

        public String getWindowTypeName() {
            return windowTypeName;
        }

        public String getSmokeTypeName() {
            return smokeTypeName;
        }

        public BojiShopPetPolicy getBojiShopPetPolicy() {
            return bojiShopPetPolicy;
        }

        public ShopHotelRoomExtVo getShopHotelRoomExtVo() {
            return shopHotelRoomExtVo;
        }

        public BedInfoDto getBedInfoDto() {
            return bedInfoDto;
        }

        public String getNotice() {
            return notice;
        }

        /**
         * One picture of the room, wrapping only its file address.
         */
        public static class ShopImgList {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }

        /**
         * Both prices are doubles, so a saving such as 299.0 − 259.0 = 40.0 should be rounded
         * before display, since binary doubles can leave tails like 0.30000000000000004.
         */
        public static class BojiShopRoom {
            private long id;
            private String roomName;
            private double price;
            private double originalPrice;
            /**
             * Defaults to 0 when absent, the same as a room that has never sold.
             */
            private int salesVolume;
            private String bookingInstructions;
            /**
             * Kept as text rather than a number, so any unit it carries is shown exactly as sent.
             */
            private String areaOfRegion;
            /** The shop's state today: 1 open, 2 closed. */
            private int businessStatus;
            /** 1 on sale, 2 下架, 3 停止接单. */
            private int status;
            /** Rooms of this type that can be booked. */
            private int roomNum;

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

            public int getSalesVolume() {
                return salesVolume;
            }

            public String getBookingInstructions() {
                return bookingInstructions;
            }

            public String getAreaOfRegion() {
                return areaOfRegion;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }

            public int getStatus() {
                return status;
            }

            public int getRoomNum() {
                return roomNum;
            }
        }

        /**
         * Pet rules for the room: whether pets may come, the types and certificates, size, body
         * form, count and fee, plus free and paid descriptions for food, articles, cage and
         * walker. Each list may be null, and the matching Other String holds free text beyond the
         * list.
         */
        public static class BojiShopPetPolicy {
            private boolean carryPet;
            private List<PetTypeList> petTypeList;
            private String petTypeOther;
            private List<PetCertificatList> petCertificatList;
            private String petCertificatOther;
            /**
             * A single int, while petBodilyForm below is a comma-joined string of several codes,
             * so the two fields are read differently.
             */
            private int petSize;
            /** Body sizes as digits: 1 大型, 2 中型, 3 小型 (e.g. "2,3"). */
            private String petBodilyForm;
            /**
             * Defaults to 0 when absent, so 0 here cannot be told apart from a missing value.
             */
            private int petNum;
            private boolean petCollectFee;
            /**
             * A separate double from the flag above. It holds whatever was sent even when
             * petCollectFee is false, and 0.0 when nothing was sent.
             */
            private double petCollectFeeAmount;
            /**
             * Each pet feature has a free and a paid description. Either may be null on its own,
             * so each needs its own check before display.
             */
            private String freeFoodDesc;
            private String payFoodDesc;
            private String freeArticlesDesc;
            private String payArticlesDesc;
            private String freeCageDesc;
            private String payCageDesc;
            private String freeWalkerDesc;
            private String payWalkerDesc;

            public boolean isCarryPet() {
                return carryPet;
            }

            public List<PetTypeList> getPetTypeList() {
                return petTypeList;
            }

            public String getPetTypeOther() {
                return petTypeOther;
            }

            public List<PetCertificatList> getPetCertificatList() {
                return petCertificatList;
            }

            public String getPetCertificatOther() {
                return petCertificatOther;
            }

            public int getPetSize() {
                return petSize;
            }

            public String getPetBodilyForm() {
                return petBodilyForm;
            }

            public int getPetNum() {
                return petNum;
            }

            public boolean isPetCollectFee() {
                return petCollectFee;
            }

            public double getPetCollectFeeAmount() {
                return petCollectFeeAmount;
            }

            public String getFreeFoodDesc() {
                return freeFoodDesc;
            }

            public String getPayFoodDesc() {
                return payFoodDesc;
            }

            public String getFreeArticlesDesc() {
                return freeArticlesDesc;
            }

            public String getPayArticlesDesc() {
                return payArticlesDesc;
            }

            public String getFreeCageDesc() {
                return freeCageDesc;
            }

            public String getPayCageDesc() {
                return payCageDesc;
            }

            public String getFreeWalkerDesc() {
                return freeWalkerDesc;
            }

            public String getPayWalkerDesc() {
                return payWalkerDesc;
            }

            /**
             * Wraps one pet type text as desc, and the list holds one of these per type.
             */
            public static class PetTypeList {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            /**
             * Wraps one required certificate text as desc, and petCertificatOther adds free text
             * beyond the list.
             */
            public static class PetCertificatList {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }

        /**
         * Extra room data: the check-in limit, breakfast fields, and ten facility groups, each
         * pairing a list of desc wrappers with an Other String of free text. Network data is the
         * exception, with only the isPhone flag and a free-text field and no list.
         */
        public static class ShopHotelRoomExtVo {
            /**
             * Defaults to 0 when the reply leaves it out, so a limit of 0 should not be read as a
             * real cap.
             */
            private int maxCheckInNum;
            /**
             * The four breakfast fields are sent separately and nothing here relates them, so a
             * caller must read the included flag, the paid flag, the price and the count together.
             */
            private boolean isIncludeBreakfast;
            private boolean breakfastPay;
            private double brekkerPrice;
            private int brekkerNum;
            private List<BrekkerTypes> brekkerTypes;
            private List<CleanService> cleanService;
            /** Free-text items joined with "、"; the other *Other fields alike. */
            private String cleanServiceOther;
            private List<Toiletries> toiletries;
            private String toiletriesOther;
            private List<RoomLayoutAndFurniture> roomLayoutAndFurniture;
            private String roomLayoutAndFurnitureOther;
            private List<FoodAndBeverage> foodAndBeverage;
            private String foodAndBeverageOther;
            /**
             * Only a flag for a phone. Any other network items come only as free text in
             * networkAndCommunicationOther, with no list beside it.
             */
            private boolean isPhone;
            private String networkAndCommunicationOther;
            /**
             * Its free-text partner is named childrenFacilitiesOther, not after this list, so code
             * that pairs lists with Other fields by name must treat this one apart.
             */
            private List<ChildrenFacilitiesServiceList> childrenFacilitiesServiceList;
            private String childrenFacilitiesOther;
            private List<SanitaryFacilities> sanitaryFacilities;
            private String sanitaryFacilitiesOther;
            private List<MediaTechnology> mediaTechnology;
            private String mediaTechnologyOther;
            private List<RoomFacilities> roomFacilities;
            private String roomFacilitiesOther;
            private List<OutdoorLandscape> outdoorLandscape;
            private String outdoorLandscapeOther;
            private List<Amenities> amenities;
            private String amenitiesOther;

            public int getMaxCheckInNum() {
                return maxCheckInNum;
            }

            public boolean isIsIncludeBreakfast() {
                return isIncludeBreakfast;
            }

            public boolean isBreakfastPay() {
                return breakfastPay;
            }

            public double getBrekkerPrice() {
                return brekkerPrice;
            }

            public int getBrekkerNum() {
                return brekkerNum;
            }

            public List<BrekkerTypes> getBrekkerTypes() {
                return brekkerTypes;
            }

            public List<CleanService> getCleanService() {
                return cleanService;
            }

            public String getCleanServiceOther() {
                return cleanServiceOther;
            }

            public List<Toiletries> getToiletries() {
                return toiletries;
            }

            public String getToiletriesOther() {
                return toiletriesOther;
            }

            public List<RoomLayoutAndFurniture> getRoomLayoutAndFurniture() {
                return roomLayoutAndFurniture;
            }

            public String getRoomLayoutAndFurnitureOther() {
                return roomLayoutAndFurnitureOther;
            }

            public List<FoodAndBeverage> getFoodAndBeverage() {
                return foodAndBeverage;
            }

            public String getFoodAndBeverageOther() {
                return foodAndBeverageOther;
            }

            public boolean isIsPhone() {
                return isPhone;
            }

            public String getNetworkAndCommunicationOther() {
                return networkAndCommunicationOther;
            }

            public List<ChildrenFacilitiesServiceList> getChildrenFacilitiesServiceList() {
                return childrenFacilitiesServiceList;
            }

            public String getChildrenFacilitiesOther() {
                return childrenFacilitiesOther;
            }

            public List<SanitaryFacilities> getSanitaryFacilities() {
                return sanitaryFacilities;
            }

            public String getSanitaryFacilitiesOther() {
                return sanitaryFacilitiesOther;
            }

            public List<MediaTechnology> getMediaTechnology() {
                return mediaTechnology;
            }

            public String getMediaTechnologyOther() {
                return mediaTechnologyOther;
            }

            public List<RoomFacilities> getRoomFacilities() {
                return roomFacilities;
            }

            public String getRoomFacilitiesOther() {
                return roomFacilitiesOther;
            }

            public List<OutdoorLandscape> getOutdoorLandscape() {
                return outdoorLandscape;
            }

            public String getOutdoorLandscapeOther() {
                return outdoorLandscapeOther;
            }

            public List<Amenities> getAmenities() {
                return amenities;
            }

            public String getAmenitiesOther() {
                return amenitiesOther;
            }

            /**
             * Breakfast kinds as desc wrappers. Unlike the facility groups, they have no Other
             * text beside them.
             */
            public static class BrekkerTypes {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            /**
             * Each item class from here on wraps one desc text. They are separate types of the
             * same shape, so shared display code has to read desc through each type's own getter.
             */
            public static class CleanService {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class Toiletries {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class RoomLayoutAndFurniture {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class FoodAndBeverage {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class ChildrenFacilitiesServiceList {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class SanitaryFacilities {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class MediaTechnology {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class RoomFacilities {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class OutdoorLandscape {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class Amenities {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }

        /**
         * Width is a String rather than a number, so it is shown as sent. bedNum defaults to 0 and
         * addBed to false when the reply leaves them out.
         */
        public static class BedInfoDto {
            private int bedNum;
            private String desc;
            private String width;
            private boolean addBed;

            public int getBedNum() {
                return bedNum;
            }

            public String getDesc() {
                return desc;
            }

            public String getWidth() {
                return width;
            }

            public boolean isAddBed() {
                return addBed;
            }
        }
    }
}
