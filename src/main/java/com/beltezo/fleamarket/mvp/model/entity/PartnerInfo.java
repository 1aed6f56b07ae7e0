/*
 * Plain data holder for a partner record: an owning user id, contact and location text, a review
 * status with a reject reason, and insert and update timestamps with an operator. Each String
 * setter trims its input and passes null through, while the Integer and Date setters store the
 * value as given. No ObjectBox annotation or registration covers this class.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import java.util.Date;

public class PartnerInfo {
    private Integer id;
    private Integer userId;
    private String partnerName;
    private String linkman;
    private String mobile;
    private String provinceAndCity;
    private String address;
    /**
     * Status is kept as free text; nothing here restricts it to a set of values.
     */
    private String status;
    private String rejectReason;
    private Date insertTime;
    private String operator;
    private Date lastUpdateTime;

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

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        // Trimming means "  Shop A  " is stored as "Shop A" and an all-space value becomes the
        // empty string, not null; the other String setters follow the same rule.
        this.partnerName = partnerName==null?null:partnerName.trim();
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

    public String getStatus() {
        return status;
    }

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
        // The Date reference is stored as passed, so later changes to that Date object show
        // through this getter.
        this.insertTime = insertTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator==null?null:operator.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
