/*
 * Carries screen state as plain mutable fields: one screen fills it with setters, and the screen
 * it starts reads it back with getters. Serializable works only if every field is serializable
 * too. That holds here, because each field is a primitive, a String or a Date. Setters store
 * values without checks or derivation. Related fields, such as the text and Date forms of a stay,
 * agree only when the caller sets both.
 */
package com.alrador.boji.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Hand-over bean passed between screens as the "data" / "TransferBean" extra.
 * Stay and hotel search: the place (position, address, latitude/longitude), price label, stay dates
 * (text, Date and weekday forms), nights, rooms and the chosen shop's distance.
 * Adding a pet: the answers collected step by step (type, breed, sex, birthday, avatar, name).
 * The search fields are filled by the screen that starts a search (StayFragment).
 */
public class TransferBean implements Serializable {
    private String position;
    private String price;
    private String address;
    /**
     * The text forms startDate and endDate, the Date forms sDate and eDate, and the weekday labels
     * startWeek and endWeek are six separate fields. Changing a stay means updating all six, since
     * no getter recomputes one from another.
     */
    private String startDate;
    private String endDate;
    /**
     * The accessors keep the lower-case prefix as written (getsDate, seteDate). Date is mutable,
     * and the getter returns the stored object, so a caller that changes the returned Date also
     * changes this bean.
     */
    private Date sDate;
    private Date eDate;
    private String startWeek;
    private String endWeek;
    /**
     * Set by the caller and 0 until then. It is not derived here from sDate and eDate.
     */
    private int days;
    /**
     * Coordinates default to 0.0 when never set. That is a real position rather than a missing
     * one, so a reader cannot tell an unset value from one set to zero.
     */
    private double latitude;
    private double longitude;
    private int rooms;
    private double distance;
    private String birthday;
    private String sex;
    private String type;
    /**
     * Ids default to 0 when unset. The pet flow stores each choice twice, once as display text
     * (type, breed) and once as its numeric id.
     */
    private int typeId;
    private String breed;
    private int breedId;
    private String headPortrait;
    private String petName;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Date getsDate() {
        return sDate;
    }

    public void setsDate(Date sDate) {
        this.sDate = sDate;
    }

    public Date geteDate() {
        return eDate;
    }

    public void seteDate(Date eDate) {
        this.eDate = eDate;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }
}
