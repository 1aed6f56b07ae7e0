/*
 * Gives ObjectBox the metadata for SysSetting through the EntityInfo methods: the names, entity id
 * 5, the six Property constants, the id property and id getter, and the cursor factory.
 * MyObjectBox registers __INSTANCE, SysSettingCursor takes its property ids and id getter from
 * here, and the Property constants also serve query building.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SysSetting". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SysSetting_ implements EntityInfo<SysSetting> {

    public static final String __DB_NAME = "SysSetting";

    /**
     * Has to match the id 5 that MyObjectBox.getModel() assigns to SysSetting.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "SysSetting";

    public static final Class<SysSetting> __ENTITY_CLASS = SysSetting.class;

    public static final CursorFactory<SysSetting> __CURSOR_FACTORY = new SysSettingCursor.Factory();

    @Internal
    static final SysSettingIdGetter __ID_GETTER = new SysSettingIdGetter();

    /**
     * Declared ahead of the Property constants because static initializers run top to bottom;
     * placed after them, each Property would be built with a null entity.
     */
    public final static SysSetting_ __INSTANCE = new SysSetting_();

    /**
     * auto_id is position 0 and model property 1, and the true argument marks it as the id
     * property.
     */
    public final static io.objectbox.Property<SysSetting> auto_id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class,
            "auto_id", true, "auto_id");

    public final static io.objectbox.Property<SysSetting> id = new io.objectbox.Property<>(__INSTANCE, 1, 2, Integer.class,
            "id");

    public final static io.objectbox.Property<SysSetting> code = new io.objectbox.Property<>(__INSTANCE, 2, 3,
            String.class, "code");

    public final static io.objectbox.Property<SysSetting> name = new io.objectbox.Property<>(__INSTANCE, 3, 4,
            String.class, "name");

    public final static io.objectbox.Property<SysSetting> value = new io.objectbox.Property<>(__INSTANCE, 4, 5,
            String.class, "value");

    /**
     * Position 5 and property id 6 match settingOrder's entry in the model and its place in
     * __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<SysSetting> settingOrder = new io.objectbox.Property<>(__INSTANCE, 5, 6,
            Integer.class, "settingOrder");

    public final static io.objectbox.Property<SysSetting>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            auto_id,
            id,
            code,
            name,
            value,
            settingOrder
    };

    /**
     * This is the same object as auto_id, so getIdProperty() and getIdGetter() both refer to the
     * auto_id field.
     */
    public final static io.objectbox.Property<SysSetting> __ID_PROPERTY = auto_id;

    @Override
    public Property<SysSetting>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SysSetting> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SysSetting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SysSetting> getCursorFactory() {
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
    public Class<SysSetting> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    /** Reads the ID property of a given entity object. */
    @Internal
    static final class SysSettingIdGetter implements IdGetter<SysSetting> {
        /**
         * Returns auto_id as stored on the object, the field that SysSettingCursor.put() updates
         * after each write.
         */
        @Override
        public long getId(SysSetting object) {
            return object.auto_id;
        }
    }
}
