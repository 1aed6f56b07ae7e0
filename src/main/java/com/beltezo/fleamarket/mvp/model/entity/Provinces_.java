/*
 * Holds the metadata ObjectBox needs for Provinces: the entity name and id, the Property list, the
 * id property, the id getter and the cursor factory, each exposed through one EntityInfo method.
 * MyObjectBox registers __INSTANCE, ProvincesCursor reads its property ids and id getter from
 * here, and queries can reference the Property constants.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Provinces". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Provinces_ implements EntityInfo<Provinces> {

    public static final String __DB_NAME = "Provinces";

    /**
     * Must equal the entity id given to Provinces in MyObjectBox.getModel(), which is 4.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "Provinces";

    public static final Class<Provinces> __ENTITY_CLASS = Provinces.class;

    public static final CursorFactory<Provinces> __CURSOR_FACTORY = new ProvincesCursor.Factory();

    @Internal
    static final ProvincesIdGetter __ID_GETTER = new ProvincesIdGetter();

    /**
     * Static fields initialize in textual order, so __INSTANCE has to be declared before the
     * Property constants that take it; moved below them, those constants would receive null.
     */
    public final static Provinces_ __INSTANCE = new Provinces_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and
     * the name; auto_id also passes true and a DB name, which mark it as the id.
     */
    public final static io.objectbox.Property<Provinces> auto_id = new io.objectbox.Property<>(__INSTANCE, 0, 1,
            long.class, "auto_id", true, "auto_id");

    public final static io.objectbox.Property<Provinces> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, Integer.class,
            "id");

    public final static io.objectbox.Property<Provinces> provinceid = new io.objectbox.Property<>(__INSTANCE, 2, 3,
            String.class, "provinceid");

    public final static io.objectbox.Property<Provinces> province = new io.objectbox.Property<>(__INSTANCE, 3, 4,
            String.class, "province");

    public final static io.objectbox.Property<Provinces>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            auto_id,
            id,
            provinceid,
            province
    };

    public final static io.objectbox.Property<Provinces> __ID_PROPERTY = auto_id;

    @Override
    public Property<Provinces>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Provinces> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Provinces> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Provinces> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Provinces> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    /** Reads the ID property of a given entity object. */
    @Internal
    static final class ProvincesIdGetter implements IdGetter<Provinces> {
        /**
         * Reads the same auto_id field that ProvincesCursor.put() fills with the assigned id.
         */
        @Override
        public long getId(Provinces object) {
            return object.auto_id;
        }
    }
}
