package com.beltezo.fleamarket.mvp.model.entity;

/**
 * Where an order goes: the structured province and city names and the free-text address.
 * String setters trim and keep null as null.
 */
public class Order {
    private String province_name;

    private String city_name;

    private String address;

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name == null ? null : province_name.trim();
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name == null ? null : city_name.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }
}
