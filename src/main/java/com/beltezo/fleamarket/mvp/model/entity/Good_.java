/*
 * Describes the Good entity to ObjectBox: names, model id 8, thirteen properties, the auto_id key,
 * an id getter and a cursor factory. Its interface methods only return these static fields, so the
 * store, queries and GoodCursor all read the same Property objects and ids.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "Good". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Good_ implements EntityInfo<Good> {

    public final static String __DB_NAME = "Good";

    public final static int __ENTITY_ID = 8;

    public final static String __ENTITY_NAME = "Good";

    public final static Class<Good> __ENTITY_CLASS = Good.class;

    /**
     * Created once when the class loads; the store calls it to make a GoodCursor for a
     * transaction.
     */
    public final static CursorFactory<Good> __CURSOR_FACTORY = new GoodCursor.Factory();

    @Internal
    final static GoodIdGetter __ID_GETTER = new GoodIdGetter();

    // Must be initialized before the properties, which reference it
    public final static Good_ __INSTANCE = new Good_();

    /**
     * Arguments are the entity info, ordinal, property id, Java type and name; true marks auto_id
     * as the key, stored in the column auto_id.
     */
    public final static Property<Good> auto_id = new Property<>(__INSTANCE, 0, 1, long.class, "auto_id", true, "auto_id");
    /**
     * Ordinal 1 and id 2: each property's id is one above its ordinal, e.g. goodsOrder is ordinal
     * 12 and id 13.
     */
    public final static Property<Good> auto_type = new Property<>(__INSTANCE, 1, 2, Integer.class, "auto_type");
    /**
     * A nullable Integer column separate from the auto_id key.
     */
    public final static Property<Good> id = new Property<>(__INSTANCE, 2, 3, Integer.class, "id");
    public final static Property<Good> goodsName = new Property<>(__INSTANCE, 3, 4, String.class, "goodsName");
    public final static Property<Good> goodsType = new Property<>(__INSTANCE, 4, 5, String.class, "goodsType");
    public final static Property<Good> goodsPrice = new Property<>(__INSTANCE, 5, 6, String.class, "goodsPrice");
    public final static Property<Good> goodsPic = new Property<>(__INSTANCE, 6, 7, String.class, "goodsPic");
    public final static Property<Good> goodsDetail = new Property<>(__INSTANCE, 7, 8, String.class, "goodsDetail");
    public final static Property<Good> status = new Property<>(__INSTANCE, 8, 9, String.class, "status");
    /**
     * Date properties are stored as milliseconds by GoodCursor.put.
     */
    public final static Property<Good> insertTime = new Property<>(__INSTANCE, 9, 10, Date.class, "insertTime");
    public final static Property<Good> lastUpdateTime = new Property<>(__INSTANCE, 10, 11, Date.class, "lastUpdateTime");
    public final static Property<Good> operator = new Property<>(__INSTANCE, 11, 12, String.class, "operator");
    public final static Property<Good> goodsOrder = new Property<>(__INSTANCE, 12, 13, String.class, "goodsOrder");

    /**
     * Lists all thirteen properties in ordinal order, 0 to 12; getAllProperties hands out this
     * same array instance.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Good>[] __ALL_PROPERTIES = new Property[]{
            auto_id,
            auto_type,
            id,
            goodsName,
            goodsType,
            goodsPrice,
            goodsPic,
            goodsDetail,
            status,
            insertTime,
            lastUpdateTime,
            operator,
            goodsOrder
    };
    /**
     * Same object as auto_id, so key lookups and queries on auto_id use one Property.
     */
    public final static Property<Good> __ID_PROPERTY = auto_id;

    @Internal
    static final class GoodIdGetter implements IdGetter<Good> {
        @Override
        public long getId(Good object) {
            // Reads the key that GoodCursor.put writes back into auto_id.
            Long assignedEntityId = object.auto_id;
            return assignedEntityId;
        }
    }

    @Override
    public Class<Good> getEntityClass() {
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
    public Property<Good>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Good> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The same getter GoodCursor caches as its ID_GETTER.
     */
    @Override
    public IdGetter<Good> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Good> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
