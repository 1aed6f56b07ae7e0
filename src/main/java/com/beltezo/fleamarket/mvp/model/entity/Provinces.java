package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity keyed by auto_id, written by ProvincesCursor through the getters. The id
 * field is an ordinary nullable property (the province list puts a row with id -1 first). String
 * setters trim and keep null as null.
 */
@Entity
public class Provinces {
    /**
     * Package-private so the cursor and the _ class can read and set it directly. It is 0 until
     * the first put assigns a value.
     */
    @Id
    long auto_id;

    private Integer id;

    private String provinceid;

    private String province;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid == null ? null : provinceid.trim();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }
}
