/*
 * Carries a meetup's id, title, price, start time, places, limits, chat id (tid) and picture URL
 * between screens as one object. It implements Serializable and its fields are only String, int
 * and double, so it can be put whole into an Intent extra. No serialVersionUID is declared, so
 * Java derives one from the class shape, and changing the fields changes that id.
 */
package com.alrador.boji.aa.bean;

import java.io.Serializable;

/**
 * The meetup facts the apply and comment screens are started with.
 */
public class TranBean implements Serializable {
    /**
     * The int id defaults to 0 when never set, and a receiver cannot tell that apart from a real
     * 0.
     */
    private int id;
    private String title;
    private double cost;
    private String startTime;
    private String costIntroduce;
    private String collectionPlace;
    private String destination;
    /**
     * numberLimit and salesCount both default to 0 when unset.
     */
    private int numberLimit;
    private int salesCount;
    private String tid;
    /**
     * A plain URL string; null when unset.
     */
    private String imgUrl;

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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
