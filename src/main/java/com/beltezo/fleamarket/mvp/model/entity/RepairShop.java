/*
 * Plain data holder for a repair shop record: the owning user id, repair type and shop name,
 * contact and location text, a remark, a review status with a reject reason, and timestamps with
 * an operator. String setters trim and let null through; Integer and Date setters keep the value
 * unchanged. It carries no ObjectBox annotation, and MyObjectBox does not register it.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import java.util.Date;

public class RepairShop {
    /**
     * Integer rather than int, so an unset id stays null instead of 0.
     */
    private Integer id;
    private Integer userId;
    private String repairType;
    private String shopName;
    private String linkman;
    private String mobile;
    private String provinceAndCity;
    private String address;
    private String remark;
    private String status;
    private String rejectReason;
    private Date insertTime;
    private Date lastUpdateTime;
    private String operator;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        // A value such as " engine " is stored as "engine"; blank input becomes an empty string
        // and null stays null, the same rule every String setter here uses.
        this.repairType = repairType==null?null:repairType.trim();
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName==null?null:shopName.trim();
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman==null?null:linkman.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile==null?null:mobile.trim();
    }

    public String getProvinceAndCity() {
        return provinceAndCity;
    }

    public void setProvinceAndCity(String provinceAndCity) {
        this.provinceAndCity = provinceAndCity==null?null:provinceAndCity.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address==null?null:address.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark==null?null:remark.trim();
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is free text here; no check limits its values.
     */
    public void setStatus(String status) {
        this.status = status==null?null:status.trim();
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason==null?null:rejectReason.trim();
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        // Stores the caller's Date object itself, so mutating it afterwards also changes this
        // record's insert time.
        this.insertTime = insertTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator==null?null:operator.trim();
    }
}
