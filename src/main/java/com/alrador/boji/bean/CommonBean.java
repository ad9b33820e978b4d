/*
 * Collects the values of one request and nothing else. Every wire field has a setter, but only
 * tagName and select have getters, so apart from those two the object is filled from Java and its
 * values are reached by serializing it. The five nested static classes model the entries of its
 * list fields and the single room object. Each setter stores its argument as given, with no
 * checks. Only a field whose setter never ran stays null; a value set to an empty string or an
 * empty list is still written. List setters keep the caller's List, so entries added after the
 * call still go out with the bean.
 */
package com.alrador.boji.bean;

import java.util.List;

/**
 * Request body sent as one JSON value (Gson), so the field names are the wire names. Each screen
 * fills only its own fields: a diary or help post, a pet, an adoption post, a walk/feed request or
 * a hotel order. Fields are boxed so that what a screen leaves unset is left out of the JSON.
 * The option lists of the search screens also use it for their rows (tagName, select).
 */
public class CommonBean {
    private String id;  // set when editing an existing record
    private String type;
    private String status;
    private String description;
    private String address;
    private String petName;
    private String petType;
    /**
     * Kept as text, like cashPledge, visitCount and serviceCount, so these reach the JSON as
     * strings even when they hold digits. Among the top-level fields, only visitPeriod and
     * dayCount are numeric.
     */
    private String age;
    private String sex;
    private String birthday;
    private String breed;
    private String headPortrait;
    /**
     * Each Boolean here starts null, but its setter takes a primitive boolean. After one call the
     * flag always holds true or false, and this object cannot return it to null. A bean reused for
     * a second request therefore sends the earlier flags again.
     */
    private Boolean vaccinate;
    private Boolean sterilization;
    private Boolean expellingParasite;
    private Boolean freeOfCharge;
    private String cashPledge;
    private String returnCondition;
    private Boolean returnVisit;
    /**
     * Boxed, but set through an int parameter. A caller that passes a null Integer to
     * setVisitPeriod gets a NullPointerException from unboxing before the setter body runs.
     */
    private Integer visitPeriod;
    private String visitCount;
    /**
     * This field and the other list fields hold the caller's own List object, not a copy. Adding
     * or removing entries after the setter call changes what is serialized.
     */
    private List<RequireInfoList> requireInfoList;
    private List<ImgList> imgList;
    private List<DynamicImgList> dynamicImgList;
    private String visitStartTime;
    private String visitEndTime;
    private String serviceTime;
    private String serviceCount;
    /**
     * Pets are sent as objects that carry only petId, so the JSON holds a list of {petId} entries
     * rather than a plain list of ids.
     */
    private List<BojiMutualHelpPetList> bojiMutualHelpPetList;
    private String roomId;
    /**
     * Sent as the caller set it. Nothing here computes it from startDate and endDate or checks the
     * three against each other.
     */
    private Integer dayCount;
    private String startDate;
    private String endDate;
    private String arriveDate;
    private String arriveTime;
    private String contactsName;
    private String contactsPhone;
    private Boolean invoice;
    /**
     * A single object, not a list, unlike the other nested types. It holds the room count and the
     * list of guest names together.
     */
    private RoomExtObj roomExtObj;
    private String tagName;  // option lists only
    private Boolean select;  // option lists only

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setVaccinate(boolean vaccinate) {
        this.vaccinate = vaccinate;
    }

    public void setSterilization(boolean sterilization) {
        this.sterilization = sterilization;
    }

    public void setExpellingParasite(boolean expellingParasite) {
        this.expellingParasite = expellingParasite;
    }

    public void setFreeOfCharge(boolean freeOfCharge) {
        this.freeOfCharge = freeOfCharge;
    }

    public void setCashPledge(String cashPledge) {
        this.cashPledge = cashPledge;
    }

    public void setReturnCondition(String returnCondition) {
        this.returnCondition = returnCondition;
    }

    public void setReturnVisit(boolean returnVisit) {
        this.returnVisit = returnVisit;
    }

    public void setVisitPeriod(int visitPeriod) {
        this.visitPeriod = visitPeriod;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public void setRequireInfoList(List<RequireInfoList> requireInfoList) {
        this.requireInfoList = requireInfoList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public void setDynamicImgList(List<DynamicImgList> dynamicImgList) {
        this.dynamicImgList = dynamicImgList;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setBojiMutualHelpPetList(List<BojiMutualHelpPetList> bojiMutualHelpPetList) {
        this.bojiMutualHelpPetList = bojiMutualHelpPetList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public void setRoomExtObj(RoomExtObj roomExtObj) {
        this.roomExtObj = roomExtObj;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Unboxes null-safely. A row whose select was never set reads as false instead of throwing a
     * NullPointerException: null gives false, and Boolean.TRUE gives true.
     */
    public boolean isSelect() {
        return select != null && select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A picture or video of a diary or help post, in display order.
     */
    public static class DynamicImgList {
        private String url;
        /**
         * Sent as its own number alongside the entry. Nothing here ties it to the entry's index in
         * dynamicImgList, so the caller must keep the two consistent.
         */
        private Integer orderValue;
        /**
         * Width, height, duration and size are all text, so they go out as JSON strings. ImgList
         * carries the same fields except duration.
         */
        private String width;
        private String height;
        private String duration;
        private String size;
        private String fileType;  // 1 picture, 2 video

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }

    /**
     * A picture of an adoption post, in display order.
     */
    public static class ImgList {
        private String url;
        private Integer orderValue;
        private String width;
        private String height;
        private String size;
        private String fileType;  // 1 picture, 2 video

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }

    /**
     * An adoption requirement the poster ticked.
     */
    public static class RequireInfoList {
        /**
         * Absent until setId runs. This select is a plain Boolean with no getter, unlike the outer
         * class, whose isSelect treats null as false.
         */
        private Integer id;
        private String desc;
        private Boolean select;

        public void setId(int id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A pet taking part in a walk or feed request, by id.
     */
    public static class BojiMutualHelpPetList {
        private Integer petId;

        public void setPetId(int petId) {
            this.petId = petId;
        }
    }

    /**
     * Rooms of a hotel order and the guest named for each room.
     */
    public static class RoomExtObj {
        /**
         * roomNum and userNameList are set independently. Nothing here checks the number of names
         * against roomNum.
         */
        private Integer roomNum;
        private List<String> userNameList;

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }

        public void setUserNameList(List<String> userNameList) {
            this.userNameList = userNameList;
        }
    }
}
