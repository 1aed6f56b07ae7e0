/*
 * Persisted equipment record: record and user ids, descriptive text (name, type, production and
 * used times, remark, address, province and city, picture, price, flag, status, reject reason,
 * contact name and mobile, operator, detail) and insert and update timestamps. ObjectBox stores it
 * through EquipmentInfoCursor using the metadata in EquipmentInfo_, and it is Serializable, so
 * Java serialization can write every field. String setters trim whitespace and keep null as null;
 * Integer and Date setters store the argument exactly as given.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Date;

@Entity
public class EquipmentInfo implements Serializable{

    /**
     * Store-assigned key, kept apart from id; package-private so EquipmentInfoCursor and the id
     * getter in EquipmentInfo_ can read and set it. It is 0 on a new object until the first put
     * fills it.
     */
    @Id
    long auto_id;

    /**
     * Package-private like auto_id, yet an ordinary persisted Integer; when it is null, the cursor
     * leaves it out of the stored record.
     */
    Integer auto_type;

    private Integer id;

    private Integer userId;

    private String equipmentName;

    private String equipmentType;

    private String productiveTime;

    private String usedTime;

    private String remark;

    private String address;

    private String provinceAndCity;

    private String equipmentPic;

    private String price;

    private String flag;

    private String status;

    private String rejectReason;

    private String linkman;

    private String mobile;

    /**
     * The cursor stores this and lastUpdateTime as epoch milliseconds taken from getTime().
     */
    private Date insertTime;

    private String operator;

    private Date lastUpdateTime;

    private String detail;

    public Integer getAuto_type() {
        return auto_type;
    }

    public void setAuto_type(Integer auto_type) {
        this.auto_type = auto_type;
    }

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

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        // For example, "  Drill " is stored as "Drill", and null stays null rather than becoming
        // an empty string.
        this.equipmentName = equipmentName == null ? null : equipmentName.trim();
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType == null ? null : equipmentType.trim();
    }

    public String getProductiveTime() {
        return productiveTime;
    }

    public void setProductiveTime(String productiveTime) {
        this.productiveTime = productiveTime == null ? null : productiveTime.trim();
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime == null ? null : usedTime.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getProvinceAndCity() {
        return provinceAndCity;
    }

    public void setProvinceAndCity(String provinceAndCity) {
        this.provinceAndCity = provinceAndCity == null ? null : provinceAndCity.trim();
    }

    public String getEquipmentPic() {
        return equipmentPic;
    }

    public void setEquipmentPic(String equipmentPic) {
        this.equipmentPic = equipmentPic == null ? null : equipmentPic.trim();
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        // Price is text, so only trimming happens and no numeric check is made: " 12.5 " is stored
        // as "12.5".
        this.price = price == null ? null : price.trim();
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag == null ? null : flag.trim();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason == null ? null : rejectReason.trim();
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman == null ? null : linkman.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        // Stores the caller's Date object itself, not a copy, so later changes to that Date show
        // up in this record.
        this.insertTime = insertTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator == null ? null : operator.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        // Same as insertTime: the reference is kept, and a null value means the cursor omits the
        // timestamp.
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        // trim() also removes line breaks, so leading indentation and trailing newlines in the
        // detail text are dropped.
        this.detail = detail == null ? null : detail.trim();
    }
}
