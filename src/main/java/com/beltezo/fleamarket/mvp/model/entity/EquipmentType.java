package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

/**
 * ObjectBox entity keyed by auto_id, written by EquipmentTypeCursor through the getters. The
 * id field is an ordinary nullable property, not the key. String setters trim and keep null as
 * null; Date setters keep the given object.
 */
@Entity
public class EquipmentType {
    /**
     * Package-private so the cursor and the _ class can read and set it directly. It is 0 until
     * the first put assigns a value.
     */
    @Id
    long auto_id;

    private Integer id;

    private String typeName;

    private Date insertTime;

    private String operator;

    private Date lastUpdateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName == null ? null : typeName.trim();
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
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
        this.lastUpdateTime = lastUpdateTime;
    }
}
