/*
 * Describes the EquipmentType entity to ObjectBox: its names, model id, six properties, key
 * property, id getter and cursor factory. The interface methods at the bottom only return these
 * static fields, so the store, queries and EquipmentTypeCursor all read the same Property objects
 * and ids.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "EquipmentType". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EquipmentType_ implements EntityInfo<EquipmentType> {

    public final static String __DB_NAME = "EquipmentType";

    public final static int __ENTITY_ID = 3;

    public final static String __ENTITY_NAME = "EquipmentType";

    public final static Class<EquipmentType> __ENTITY_CLASS = EquipmentType.class;

    /**
     * Built once when the class loads; the store calls it to get an EquipmentTypeCursor for a
     * transaction.
     */
    public final static CursorFactory<EquipmentType> __CURSOR_FACTORY = new EquipmentTypeCursor.Factory();

    @Internal
    final static EquipmentTypeIdGetter __ID_GETTER = new EquipmentTypeIdGetter();

    // Must be initialized before the properties, which reference it
    public final static EquipmentType_ __INSTANCE = new EquipmentType_();

    /**
     * Arguments are the entity info, ordinal, property id, Java type and name; the true flag marks
     * auto_id as the key, and it is the only primitive long property.
     */
    public final static Property<EquipmentType> auto_id = new Property<>(__INSTANCE, 0, 1, long.class, "auto_id", true, "auto_id");
    /**
     * Nullable Integer column, written by the cursor only when non-null; it is not the key.
     */
    public final static Property<EquipmentType> id = new Property<>(__INSTANCE, 1, 2, Integer.class, "id");
    public final static Property<EquipmentType> typeName = new Property<>(__INSTANCE, 2, 3, String.class, "typeName");
    public final static Property<EquipmentType> insertTime = new Property<>(__INSTANCE, 3, 4, Date.class, "insertTime");
    public final static Property<EquipmentType> operator = new Property<>(__INSTANCE, 4, 5, String.class, "operator");
    public final static Property<EquipmentType> lastUpdateTime = new Property<>(__INSTANCE, 5, 6, Date.class, "lastUpdateTime");

    /**
     * Order follows the ordinals 0 to 5 given to each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EquipmentType>[] __ALL_PROPERTIES = new Property[]{
            auto_id,
            id,
            typeName,
            insertTime,
            operator,
            lastUpdateTime
    };
    public final static Property<EquipmentType> __ID_PROPERTY = auto_id;

    @Internal
    static final class EquipmentTypeIdGetter implements IdGetter<EquipmentType> {
        @Override
        public long getId(EquipmentType object) {
            // Reads the key that EquipmentTypeCursor.put writes back into auto_id after each put.
            Long assignedEntityId = object.auto_id;
            return assignedEntityId;
        }
    }

    @Override
    public Class<EquipmentType> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<EquipmentType>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EquipmentType> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the same getter instance that EquipmentTypeCursor caches as ID_GETTER.
     */
    @Override
    public IdGetter<EquipmentType> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EquipmentType> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
