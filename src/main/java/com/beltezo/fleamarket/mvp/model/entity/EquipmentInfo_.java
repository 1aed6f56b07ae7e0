/*
 * Static metadata that tells ObjectBox how EquipmentInfo is stored: its database and entity names,
 * its numeric entity id, a Property for each of the twenty-two persisted fields with auto_id as
 * the key, the cursor factory and an id getter. Each EntityInfo method returns one of these
 * constants. EquipmentInfoCursor reads the Property ids here to tag every value it writes, so
 * these definitions and the cursor have to agree.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class EquipmentInfo_ implements EntityInfo<EquipmentInfo> {

    public static final String __DB_NAME = "EquipmentInfo";

    /**
     * Id of this entity in the store model (Cities uses 2); it is not a record key.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "EquipmentInfo";

    public static final Class<EquipmentInfo> __ENTITY_CLASS = EquipmentInfo.class;

    /**
     * A single factory for all cursors of this type; each call builds a new EquipmentInfoCursor.
     */
    public static final CursorFactory<EquipmentInfo> __CURSOR_FACTORY = new EquipmentInfoCursor.Factory();

    @Internal
    static final EquipmentInfoIdGetter __ID_GETTER = new EquipmentInfoIdGetter();

    /**
     * Must precede the Property fields because static fields initialise in textual order and every
     * Property receives __INSTANCE; declared after them, each would receive null.
     */
    public final static EquipmentInfo_ __INSTANCE = new EquipmentInfo_();

    /**
     * auto_id is the key property: the one __ID_PROPERTY names and the id getter reads.
     */
    public static final Property<EquipmentInfo> auto_id = new Property<>(__INSTANCE, 0, 1, long.class, "auto_id", true, "auto_id");
    /**
     * Each Property's id, read by EquipmentInfoCursor, labels that field's value in the stored
     * record; a null Integer such as auto_type is simply left out.
     */
    public static final Property<EquipmentInfo> auto_type = new Property<>(__INSTANCE, 1, 2, Integer.class, "auto_type");
    public static final Property<EquipmentInfo> id = new Property<>(__INSTANCE, 2, 3, Integer.class, "id");
    public static final Property<EquipmentInfo> userId = new Property<>(__INSTANCE, 3, 4, Integer.class, "userId");
    public static final Property<EquipmentInfo> equipmentName = new Property<>(__INSTANCE, 4, 5, String.class, "equipmentName");
    public static final Property<EquipmentInfo> equipmentType = new Property<>(__INSTANCE, 5, 6, String.class, "equipmentType");
    public static final Property<EquipmentInfo> productiveTime = new Property<>(__INSTANCE, 6, 7, String.class, "productiveTime");
    public static final Property<EquipmentInfo> usedTime = new Property<>(__INSTANCE, 7, 8, String.class, "usedTime");
    public static final Property<EquipmentInfo> remark = new Property<>(__INSTANCE, 8, 9, String.class, "remark");
    public static final Property<EquipmentInfo> address = new Property<>(__INSTANCE, 9, 10, String.class, "address");
    public static final Property<EquipmentInfo> provinceAndCity = new Property<>(__INSTANCE, 10, 11, String.class, "provinceAndCity");
    public static final Property<EquipmentInfo> equipmentPic = new Property<>(__INSTANCE, 11, 12, String.class, "equipmentPic");
    public static final Property<EquipmentInfo> price = new Property<>(__INSTANCE, 12, 13, String.class, "price");
    public static final Property<EquipmentInfo> flag = new Property<>(__INSTANCE, 13, 14, String.class, "flag");
    public static final Property<EquipmentInfo> status = new Property<>(__INSTANCE, 14, 15, String.class, "status");
    public static final Property<EquipmentInfo> rejectReason = new Property<>(__INSTANCE, 15, 16, String.class, "rejectReason");
    public static final Property<EquipmentInfo> linkman = new Property<>(__INSTANCE, 16, 17, String.class, "linkman");
    public static final Property<EquipmentInfo> mobile = new Property<>(__INSTANCE, 17, 18, String.class, "mobile");
    /**
     * Date property; the cursor converts it to milliseconds with getTime() before storing it.
     */
    public static final Property<EquipmentInfo> insertTime = new Property<>(__INSTANCE, 18, 19, Date.class, "insertTime");
    public static final Property<EquipmentInfo> operator = new Property<>(__INSTANCE, 19, 20, String.class, "operator");
    public static final Property<EquipmentInfo> lastUpdateTime = new Property<>(__INSTANCE, 20, 21, Date.class, "lastUpdateTime");
    public static final Property<EquipmentInfo> detail = new Property<>(__INSTANCE, 21, 22, String.class, "detail");

    /**
     * Java cannot create a generic array, so a raw Property[] is built, hence the suppressed
     * unchecked warning. The order follows the declarations above, auto_id first, twenty-two
     * entries in all.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EquipmentInfo>[] __ALL_PROPERTIES = new Property[]{
        auto_id,
        auto_type,
        id,
        userId,
        equipmentName,
        equipmentType,
        productiveTime,
        usedTime,
        remark,
        address,
        provinceAndCity,
        equipmentPic,
        price,
        flag,
        status,
        rejectReason,
        linkman,
        mobile,
        insertTime,
        operator,
        lastUpdateTime,
        detail
    };

    /**
     * Returned by getIdProperty; it is the same object as auto_id.
     */
    public final static Property<EquipmentInfo> __ID_PROPERTY = auto_id;

    @Override
    public Class<EquipmentInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<EquipmentInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EquipmentInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EquipmentInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EquipmentInfo> getCursorFactory() {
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
    static final class EquipmentInfoIdGetter implements IdGetter<EquipmentInfo> {
        @Override
        public long getId(EquipmentInfo object) {
            return object.auto_id;
        }
    }
}
