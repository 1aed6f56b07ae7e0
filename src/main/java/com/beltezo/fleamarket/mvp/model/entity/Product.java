/*
 * Holds a name and an auto_id; MyObjectBox registers no Product entity.
 */
package com.beltezo.fleamarket.mvp.model.entity;

public class Product {
    long auto_id;

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
