package com.beltezo.fleamarket.mvp.model.entity.common;

/**
 * A name/value setting. For the app version answer name is the version and value the
 * download URL.
 */
public class ConfigInfo {
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? null : value.trim();
    }
}
