/*
 * Holds one area record: a numeric id plus area code, area name and owning city code as strings.
 * Each string setter trims surrounding whitespace and keeps null as null, so " 42 " is stored as
 * "42".
 */
package com.beltezo.fleamarket.mvp.model.entity;

public class Areas {
    private Integer id;

    private String areaid;

    private String area;

    private String cityid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid == null ? null : areaid.trim();
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area == null ? null : area.trim();
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid == null ? null : cityid.trim();
    }
}
