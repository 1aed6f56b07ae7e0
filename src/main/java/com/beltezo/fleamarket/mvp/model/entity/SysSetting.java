/*
 * ObjectBox entity for a named setting with a code, a value and a sort order; its String setters
 * trim and keep null.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SysSetting {
    /**
     * The store's key, package-private so that SysSettingCursor and SysSetting_ in this package
     * read and write it directly; the separate Integer id is an ordinary property.
     */
    @Id
    long auto_id;

    private Integer id;
    private String code;
    private String name;
    private String value;
    /**
     * Stored as an Integer, so an unset order stays null and SysSettingCursor passes it with id 0.
     */
    private Integer settingOrder;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code==null?null:code.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name==null?null:name.trim();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value==null?null:value.trim();
    }

    public Integer getSettingOrder() {
        return settingOrder;
    }

    public void setSettingOrder(Integer settingOrder) {
        this.settingOrder = settingOrder;
    }
}
