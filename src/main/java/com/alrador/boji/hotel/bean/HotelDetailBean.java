/*
 * Holds the hotel detail reply as one Data record in four parts: the shop's basic record, its
 * decoration block of pictures, pet policy and services, its stay policy, and a synopsis string.
 * Every class here has private fields and getters only, so the values are set only by reflection,
 * and a field never set keeps its Java default: null for objects, Strings and lists, and false, 0
 * or 0.0 for the rest. Each list getter returns the stored list itself, not a copy. Unlike the
 * other replies it has no code or message field.
 */
package com.alrador.boji.hotel.bean;

import java.util.List;

/**
 * Reply of the hotel detail (hotel/getDetail): the shop, its decoration (pictures, pet policy,
 * services), its policy and its synopsis.
 */
public class HotelDetailBean {
    /**
     * Null when never filled; each nested getter below can also return null, so each level must be
     * checked before the next is read.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The four parts are independent fields, so one can be null while the others are set.
         */
        private BojiShopVo bojiShopVo;
        private HotelShopDecoration hotelShopDecoration;
        private HotelPolicy hotelPolicy;
        private String hotelSynopsis;

        /**
         * Each of the four getters returns the stored object, so edits made through it show up in
         * this Data.
         */
        public BojiShopVo getBojiShopVo() {
            return bojiShopVo;
        }

        public HotelShopDecoration getHotelShopDecoration() {
            return hotelShopDecoration;
        }

        public HotelPolicy getHotelPolicy() {
            return hotelPolicy;
        }

        public String getHotelSynopsis() {
            return hotelSynopsis;
        }

        /**
         * The shop's own record: name, services, place, contact, position, logo and lowest price.
         */
        public static class BojiShopVo {
            private String shopName;
            private String scopeOfServices;
            private String city;
            private String area;
            /** 1 open today, 2 closed today. */
            private int businessStatus;
            private String detailedAddress;
            /** The shop keeper's IM account. */
            private String userId;
            private String contactsPhone;
            /**
             * latitude and longitude default to 0.0, which is a real point on the map, so an unset
             * position cannot be told apart from that point by value alone.
             */
            private double latitude;
            private double longitude;
            private String logoUrl;
            /**
             * minAmount is a double and carries binary rounding; 0.1 is stored as a value close to
             * but not equal to 0.1, so it needs formatting before display.
             */
            private double minAmount;

            public String getShopName() {
                return shopName;
            }

            public String getScopeOfServices() {
                return scopeOfServices;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            /**
             * Returns the raw number; 0 means the field was never set, which is neither of the two
             * values named above.
             */
            public int getBusinessStatus() {
                return businessStatus;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            /**
             * Returns a String, unlike the int and long user ids in the other beans.
             */
            public String getUserId() {
                return userId;
            }

            public String getContactsPhone() {
                return contactsPhone;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public double getMinAmount() {
                return minAmount;
            }
        }

        /**
         * Groups the pictures, the pet policy and the service info; shopImgList entries keep their
         * address in fileUrl, while highlightsImgList entries keep theirs in coverUrl.
         */
        public static class HotelShopDecoration {
            private List<ShopImgList> shopImgList;
            private List<HighlightsImgList> highlightsImgList;
            private BojiShopPetPolicy bojiShopPetPolicy;
            private ServiceInfo serviceInfo;

            public List<ShopImgList> getShopImgList() {
                return shopImgList;
            }

            public List<HighlightsImgList> getHighlightsImgList() {
                return highlightsImgList;
            }

            public BojiShopPetPolicy getBojiShopPetPolicy() {
                return bojiShopPetPolicy;
            }

            public ServiceInfo getServiceInfo() {
                return serviceInfo;
            }

            /**
             * Each entry carries one address in fileUrl; an entry without it returns null.
             */
            public static class ShopImgList {
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }
            }

            /**
             * Unlike ShopImgList, the address is under coverUrl.
             */
            public static class HighlightsImgList {
                private String coverUrl;

                public String getCoverUrl() {
                    return coverUrl;
                }
            }

            /**
             * petTypeList and petCertificatList hold their choices as desc entries, while
             * petTypeOther and petCertificatOther hold separate text beside them.
             */
            public static class BojiShopPetPolicy {
                private List<PetTypeList> petTypeList;
                private String petTypeOther;
                private List<PetCertificatList> petCertificatList;
                private String petCertificatOther;
                /**
                 * petSize and petNum are ints read as given, 0 when unset.
                 */
                private int petSize;
                /** Body sizes as digits: 1 大型, 2 中型, 3 小型 (e.g. "2,3"). */
                private String petBodilyForm;
                private int petNum;
                /**
                 * petCollectFee and petCollectFeeAmount are separate values; nothing here ties the
                 * amount to the flag, so an amount can be set while the flag is false.
                 */
                private boolean petCollectFee;
                private double petCollectFeeAmount;
                /**
                 * The eight descriptions come in free and pay pairs for food, articles, cage and
                 * walker; each is text, null when unset.
                 */
                private String freeFoodDesc;
                private String payFoodDesc;
                private String freeArticlesDesc;
                private String payArticlesDesc;
                private String freeCageDesc;
                private String payCageDesc;
                private String freeWalkerDesc;
                private String payWalkerDesc;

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

                /**
                 * Returns the raw string; splitting "1,2" on ',' gives "1" and "2", one digit per
                 * size.
                 */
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
                 * PetTypeList and PetCertificatList have the same single field but are separate
                 * types.
                 */
                public static class PetTypeList {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }

                public static class PetCertificatList {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }
            }

            /**
             * Holds the facilities and services: most are lists of desc entries, some with an
             * isCheck flag, plus one transfer block, a reservation notice, the opening day and a
             * room count.
             */
            public static class ServiceInfo {
                private List<ServiceFacility> serviceFacility;
                private HotelTransferService hotelTransferService;
                private List<TransportationService> transportationService;
                private List<ReceptionService> receptionService;
                private List<FoodAndBeverages> foodAndBeverages;
                private List<FacilitiesForChildren> facilitiesForChildren;
                private List<BarrierFreeFacilitiesService> barrierFreeFacilitiesService;
                private List<SafetyAndsecurity> safetyAndsecurity;
                /**
                 * roomReservationNotice is free text, and openingDay is a String, so comparing or
                 * counting from it needs parsing first.
                 */
                private String roomReservationNotice;
                /** Opening date, "yyyy-MM-dd". */
                private String openingDay;
                /**
                 * roomNum is an int that reads 0 when unset.
                 */
                private int roomNum;

                public List<ServiceFacility> getServiceFacility() {
                    return serviceFacility;
                }

                public HotelTransferService getHotelTransferService() {
                    return hotelTransferService;
                }

                public List<TransportationService> getTransportationService() {
                    return transportationService;
                }

                public List<ReceptionService> getReceptionService() {
                    return receptionService;
                }

                public List<FoodAndBeverages> getFoodAndBeverages() {
                    return foodAndBeverages;
                }

                public List<FacilitiesForChildren> getFacilitiesForChildren() {
                    return facilitiesForChildren;
                }

                public List<BarrierFreeFacilitiesService> getBarrierFreeFacilitiesService() {
                    return barrierFreeFacilitiesService;
                }

                public List<SafetyAndsecurity> getSafetyAndsecurity() {
                    return safetyAndsecurity;
                }

                public String getRoomReservationNotice() {
                    return roomReservationNotice;
                }

                public String getOpeningDay() {
                    return openingDay;
                }

                public int getRoomNum() {
                    return roomNum;
                }

                /**
                 * The only entry type here with an icon, in iconUrl, beside its desc.
                 */
                public static class ServiceFacility {
                    private String iconUrl;
                    private String desc;

                    public String getIconUrl() {
                        return iconUrl;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }

                /**
                 * Four transfer kinds, each its own object; any of the four can be null while the
                 * others are set.
                 */
                public static class HotelTransferService {
                    private PickUpService pickUpService;
                    private DropOffService dropOffService;
                    private AirportPickUpService airportPickUpService;
                    private AirportDropOffService airportDropOffService;

                    public PickUpService getPickUpService() {
                        return pickUpService;
                    }

                    public DropOffService getDropOffService() {
                        return dropOffService;
                    }

                    public AirportPickUpService getAirportPickUpService() {
                        return airportPickUpService;
                    }

                    public AirportDropOffService getAirportDropOffService() {
                        return airportDropOffService;
                    }

                    public static class PickUpService {
                        /**
                         * isCheck, payOfCharge and amount are independent values; nothing here
                         * clears amount when the service is unchecked.
                         */
                        private boolean isCheck;
                        private boolean payOfCharge;
                        private double amount;

                        /**
                         * The getter name repeats the is of the field, giving isIsCheck; the same
                         * pattern holds for every isCheck field in this file.
                         */
                        public boolean isIsCheck() {
                            return isCheck;
                        }

                        public boolean isPayOfCharge() {
                            return payOfCharge;
                        }

                        /**
                         * An unset amount also reads 0.0, so a zero price and a missing amount
                         * look the same by value.
                         */
                        public double getAmount() {
                            return amount;
                        }
                    }

                    /**
                     * DropOffService, AirportPickUpService and AirportDropOffService repeat
                     * PickUpService's three fields but are four separate types, so one cannot
                     * stand where another is expected.
                     */
                    public static class DropOffService {
                        private boolean isCheck;
                        private boolean payOfCharge;
                        private double amount;

                        public boolean isIsCheck() {
                            return isCheck;
                        }

                        public boolean isPayOfCharge() {
                            return payOfCharge;
                        }

                        public double getAmount() {
                            return amount;
                        }
                    }

                    public static class AirportPickUpService {
                        private boolean isCheck;
                        private boolean payOfCharge;
                        private double amount;

                        public boolean isIsCheck() {
                            return isCheck;
                        }

                        public boolean isPayOfCharge() {
                            return payOfCharge;
                        }

                        public double getAmount() {
                            return amount;
                        }
                    }

                    public static class AirportDropOffService {
                        private boolean isCheck;
                        private boolean payOfCharge;
                        private double amount;

                        public boolean isIsCheck() {
                            return isCheck;
                        }

                        public boolean isPayOfCharge() {
                            return payOfCharge;
                        }

                        public double getAmount() {
                            return amount;
                        }
                    }
                }

                /**
                 * TransportationService, ReceptionService and FoodAndBeverages each pair a desc
                 * with an isCheck flag, while FacilitiesForChildren, BarrierFreeFacilitiesService
                 * and SafetyAndsecurity hold only a desc.
                 */
                public static class TransportationService {
                    private boolean isCheck;
                    private String desc;

                    public boolean isIsCheck() {
                        return isCheck;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }

                public static class ReceptionService {
                    private boolean isCheck;
                    private String desc;

                    public boolean isIsCheck() {
                        return isCheck;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }

                public static class FoodAndBeverages {
                    private boolean isCheck;
                    private String desc;

                    public boolean isIsCheck() {
                        return isCheck;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }

                /**
                 * Has no isCheck flag, unlike the three entry types above it, so every entry in
                 * its list has only a desc.
                 */
                public static class FacilitiesForChildren {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }

                public static class BarrierFreeFacilitiesService {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }

                public static class SafetyAndsecurity {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }
            }
        }

        /**
         * Holds the stay rules: charge and advance-contact text, reception hours, check-in times,
         * breakfast, child and age rules, and a booking prompt.
         */
        public static class HotelPolicy {
            private String chargeDescription;
            private String contactInAdvance;
            /**
             * isAllDayReception is a separate flag from scheduleReceptionTimeInfoList; nothing
             * here empties the schedule when the flag is true.
             */
            private boolean isAllDayReception;
            /**
             * Check-in start and end each come as a list of desc choices plus a separate Other
             * string.
             */
            private List<CheckInTimeStarts> checkInTimeStarts;
            private String checkInTimeStartOther;
            private List<CheckInTimeEnds> checkInTimeEnds;
            private String checkInTimeEndOther;
            private List<ScheduleReceptionTimeInfoList> scheduleReceptionTimeInfoList;
            /**
             * isIncludeBreakfast, brekkerIsEveryDay, brekkerTypes and brekkerReceptionTimeInfoList
             * are separate fields; nothing here empties the breakfast lists when the first flag is
             * false.
             */
            private boolean isIncludeBreakfast;
            private boolean brekkerIsEveryDay;
            private List<BrekkerTypes> brekkerTypes;
            private List<BrekkerReceptionTimeInfoList> brekkerReceptionTimeInfoList;
            private boolean childIsCheckIn;
            /**
             * childCheckInPolicys is a list of plain Strings, unlike the desc-entry lists around
             * it.
             */
            private List<String> childCheckInPolicys;
            /**
             * isAgeLimit and ageLimitDesc are independent fields, so the text can be set while the
             * flag is false.
             */
            private boolean isAgeLimit;
            private String ageLimitDesc;
            private String bookingPrompt;

            public String getChargeDescription() {
                return chargeDescription;
            }

            public String getContactInAdvance() {
                return contactInAdvance;
            }

            public boolean isIsAllDayReception() {
                return isAllDayReception;
            }

            public List<CheckInTimeStarts> getCheckInTimeStarts() {
                return checkInTimeStarts;
            }

            public String getCheckInTimeStartOther() {
                return checkInTimeStartOther;
            }

            public List<CheckInTimeEnds> getCheckInTimeEnds() {
                return checkInTimeEnds;
            }

            public String getCheckInTimeEndOther() {
                return checkInTimeEndOther;
            }

            public List<ScheduleReceptionTimeInfoList> getScheduleReceptionTimeInfoList() {
                return scheduleReceptionTimeInfoList;
            }

            public boolean isIsIncludeBreakfast() {
                return isIncludeBreakfast;
            }

            public boolean isBrekkerIsEveryDay() {
                return brekkerIsEveryDay;
            }

            public List<BrekkerTypes> getBrekkerTypes() {
                return brekkerTypes;
            }

            public List<BrekkerReceptionTimeInfoList> getBrekkerReceptionTimeInfoList() {
                return brekkerReceptionTimeInfoList;
            }

            public boolean isChildIsCheckIn() {
                return childIsCheckIn;
            }

            /**
             * Returns the stored list itself, or null when never set, so an emptiness check must
             * also test for null.
             */
            public List<String> getChildCheckInPolicys() {
                return childCheckInPolicys;
            }

            public boolean isIsAgeLimit() {
                return isAgeLimit;
            }

            public String getAgeLimitDesc() {
                return ageLimitDesc;
            }

            public String getBookingPrompt() {
                return bookingPrompt;
            }

            /**
             * CheckInTimeStarts and CheckInTimeEnds hold one desc each and are separate types.
             */
            public static class CheckInTimeStarts {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            public static class CheckInTimeEnds {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            /**
             * One reception period: a business flag, the weekdays it covers as isCheck and desc
             * entries, and start and end times kept as text.
             */
            public static class ScheduleReceptionTimeInfoList {
                private boolean isDoBusiness;
                private List<WeeklyInfos> weeklyInfos;
                /**
                 * Both times are Strings, so ordering them as text works only in a fixed-width
                 * form: "09:00" sorts before "18:00", but "9:00" sorts after it.
                 */
                private String doBusinessStartTime;
                private String doBusinessEndTime;

                public boolean isIsDoBusiness() {
                    return isDoBusiness;
                }

                public List<WeeklyInfos> getWeeklyInfos() {
                    return weeklyInfos;
                }

                public String getDoBusinessStartTime() {
                    return doBusinessStartTime;
                }

                public String getDoBusinessEndTime() {
                    return doBusinessEndTime;
                }

                /**
                 * This WeeklyInfos is nested in ScheduleReceptionTimeInfoList; the one in
                 * BrekkerReceptionTimeInfoList has the same fields but is a separate type, so a
                 * list of one cannot be assigned to the other.
                 */
                public static class WeeklyInfos {
                    private boolean isCheck;
                    private String desc;

                    public boolean isIsCheck() {
                        return isCheck;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }
            }

            /**
             * One breakfast kind, given only as desc.
             */
            public static class BrekkerTypes {
                private String desc;

                public String getDesc() {
                    return desc;
                }
            }

            /**
             * Same shape as ScheduleReceptionTimeInfoList, for breakfast hours, but a separate
             * type.
             */
            public static class BrekkerReceptionTimeInfoList {
                private boolean isDoBusiness;
                private List<WeeklyInfos> weeklyInfos;
                private String doBusinessStartTime;
                private String doBusinessEndTime;

                public boolean isIsDoBusiness() {
                    return isDoBusiness;
                }

                public List<WeeklyInfos> getWeeklyInfos() {
                    return weeklyInfos;
                }

                public String getDoBusinessStartTime() {
                    return doBusinessStartTime;
                }

                public String getDoBusinessEndTime() {
                    return doBusinessEndTime;
                }

                /**
                 * Refers to this class's own WeeklyInfos,
                 * BrekkerReceptionTimeInfoList.WeeklyInfos, not the reception one.
                 */
                public static class WeeklyInfos {
                    private boolean isCheck;
                    private String desc;

                    public boolean isIsCheck() {
                        return isCheck;
                    }

                    public String getDesc() {
                        return desc;
                    }
                }
            }
        }
    }
}
