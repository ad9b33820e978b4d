/*
 * Typed view of a shop's detail reply. Data bundles the shop record (name, logo, services, address
 * parts, coordinates, contact), its gallery, its staff, its foster-care environment and two lists
 * of picture URLs. Only ShopTeamList implements Serializable, so a staff entry can be put whole
 * into an Intent or Bundle as a Serializable while the other parts cannot.
 */
package com.alrador.boji.stay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of shop/getDetail: a shop with its pictures, team, foster environment and brand pictures.
 */
public class ShopDetailBean {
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
        private BojiShopVo bojiShopVo;
        private List<ShopImgList> shopImgList;
        private List<ShopTeamList> shopTeamList;
        private FosterCareEnvironmentVo fosterCareEnvironmentVo;
        private List<String> surroundingUrlList;
        private List<String> characteristicUrlList;

        public BojiShopVo getBojiShopVo() {
            return bojiShopVo;
        }

        public List<ShopImgList> getShopImgList() {
            return shopImgList;
        }

        public List<ShopTeamList> getShopTeamList() {
            return shopTeamList;
        }

        public FosterCareEnvironmentVo getFosterCareEnvironmentVo() {
            return fosterCareEnvironmentVo;
        }

        public List<String> getSurroundingUrlList() {
            return surroundingUrlList;
        }

        public List<String> getCharacteristicUrlList() {
            return characteristicUrlList;
        }

        /**
         * The address arrives in four parts and nothing here joins them. latitude and longitude
         * give the shop's point as two doubles, each 0.0 when the reply omits it.
         */
        public static class BojiShopVo {
            private int id;
            private String shopName;
            private String logoUrl;
            private String scopeOfServices;
            private String province;
            private String city;
            private String area;
            private String detailedAddress;
            /**
             * businessStatus is a raw int code with no mapping to text here.
             */
            private int businessStatus;
            private String userId;
            /**
             * The phone is kept as a string, so leading zeros or a plus sign survive parsing.
             */
            private String contactsPhone;
            private double latitude;
            private double longitude;

            public int getId() {
                return id;
            }

            public String getShopName() {
                return shopName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getScopeOfServices() {
                return scopeOfServices;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }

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
        }

        /**
         * A gallery picture wrapped in an object, unlike surroundingUrlList and
         * characteristicUrlList, which hold bare URL strings.
         */
        public static class ShopImgList {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }

        /**
         * Serializable, so a staff entry can travel as an Intent extra; its fields are all String
         * or int, which serialize without extra code.
         */
        public static class ShopTeamList implements Serializable {
            private int id;
            private String staffName;
            private String jobTitle;
            /**
             * Whole years as an int, 0 when the reply omits the field.
             */
            private int yearsOfWorking;
            private String coverUrl;
            private String introduce;

            public int getId() {
                return id;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public int getYearsOfWorking() {
                return yearsOfWorking;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getIntroduce() {
                return introduce;
            }
        }

        /**
         * The foster-care environment: the area as text, the capacity as accommodateNum, a
         * statement, and its pictures as plain URLs.
         */
        public static class FosterCareEnvironmentVo {
            private String fosterageArea;
            private int accommodateNum;
            private String environmentalstatement;
            private List<String> imgUrlList;

            public String getFosterageArea() {
                return fosterageArea;
            }

            public int getAccommodateNum() {
                return accommodateNum;
            }

            public String getEnvironmentalstatement() {
                return environmentalstatement;
            }

            public List<String> getImgUrlList() {
                return imgUrlList;
            }
        }
    }
}
