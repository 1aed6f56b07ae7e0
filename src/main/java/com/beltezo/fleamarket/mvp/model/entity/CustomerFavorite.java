package com.beltezo.fleamarket.mvp.model.entity;

/**
 * The favourite record of one item. equipmentId is an Integer, so unboxing an unset value
 * throws NullPointerException.
 */
public class CustomerFavorite {
    private Integer equipmentId;

    public Integer getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(Integer equipmentId) {
        this.equipmentId = equipmentId;
    }
}
