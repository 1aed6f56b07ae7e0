/*
 * Static metadata that tells ObjectBox how Cities is stored: its database and entity names, its
 * numeric entity id, one Property per persisted field with auto_id as the key, the cursor factory
 * and an id getter. Each EntityInfo method just returns one of these constants, and CitiesCursor
 * reads the Property ids here to tag every value it writes.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Cities_ implements EntityInfo<Cities> {

    public static final String __DB_NAME = "Cities";

    /**
     * Id of this entity in the store model, distinct from the record keys held in auto_id.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Cities";

    public static final Class<Cities> __ENTITY_CLASS = Cities.class;

    /**
     * A single factory shared by all cursors of this type; each call creates a new CitiesCursor.
     */
    public static final CursorFactory<Cities> __CURSOR_FACTORY = new CitiesCursor.Factory();

    @Internal
    static final CitiesIdGetter __ID_GETTER = new CitiesIdGetter();

    /**
     * Must come before the Property fields because static fields initialise in textual order and
     * each Property receives __INSTANCE; declared after them, they would all receive null.
     */
    public final static Cities_ __INSTANCE = new Cities_();

    /**
     * auto_id is the key property, the same object __ID_PROPERTY names; the four properties after
     * it are the fields CitiesCursor writes.
     */
    public static final Property<Cities> auto_id = new Property<>(__INSTANCE, 0, 1, long.class, "auto_id", true, "auto_id");
    public static final Property<Cities> id = new Property<>(__INSTANCE, 1, 2, Integer.class, "id");
    public static final Property<Cities> cityid = new Property<>(__INSTANCE, 2, 3, String.class, "cityid");
    public static final Property<Cities> city = new Property<>(__INSTANCE, 3, 4, String.class, "city");
    public static final Property<Cities> provinceid = new Property<>(__INSTANCE, 4, 5, String.class, "provinceid");

    /**
     * Java cannot create a generic array, so a raw Property[] is built, which is why the unchecked
     * warning is suppressed. The order follows the declarations above, with auto_id first.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Cities>[] __ALL_PROPERTIES = new Property[]{
        auto_id,
        id,
        cityid,
        city,
        provinceid
    };

    /**
     * Returned by getIdProperty.
     */
    public final static Property<Cities> __ID_PROPERTY = auto_id;

    @Override
    public Class<Cities> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Cities>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Cities> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Cities> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Cities> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class CitiesIdGetter implements IdGetter<Cities> {
        @Override
        public long getId(Cities object) {
            return object.auto_id;
        }
    }
}
