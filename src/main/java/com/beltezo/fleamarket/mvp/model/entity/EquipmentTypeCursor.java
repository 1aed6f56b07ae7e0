/*
 * Writes EquipmentType objects into an ObjectBox store through a native cursor handle. Property
 * ids are read once from the EquipmentType_ metadata into static fields. put reads each field and
 * swaps a null field's property id for 0, so that slot carries no value. It then sends every value
 * in one collect call and stores the returned id in auto_id. The nested Factory is the instance
 * EquipmentType_ hands to the store to build this cursor for a transaction.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Java Cursor: EquipmentType
 */
public final class EquipmentTypeCursor extends Cursor<EquipmentType> {
    /**
     * Shared with EquipmentType_, so both read the key from auto_id the same way.
     */
    private final static EquipmentType_.EquipmentTypeIdGetter ID_GETTER = EquipmentType_.__ID_GETTER;

    /**
     * Each value is the property's id in the model, e.g. typeName is 3 and lastUpdateTime is 6;
     * put passes these to say which column a value fills.
     */
    private final static int __ID_id = EquipmentType_.id.id;
    private final static int __ID_typeName = EquipmentType_.typeName.id;
    private final static int __ID_insertTime = EquipmentType_.insertTime.id;
    private final static int __ID_operator = EquipmentType_.operator.id;
    private final static int __ID_lastUpdateTime = EquipmentType_.lastUpdateTime.id;

    public EquipmentTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EquipmentType_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EquipmentType entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EquipmentType entity) {
        String typeName = entity.getTypeName();
        // A null typeName gives 0 here, which leaves its slot empty; a non-null one gives 3.
        int __id2 = typeName != null ? __ID_typeName : 0;
        String operator = entity.getOperator();
        int __id4 = operator != null ? __ID_operator : 0;

        // Dates are sent as epoch milliseconds from getTime, and that call is guarded by the slot
        // id so a null date is never dereferenced.
        Date insertTime = entity.getInsertTime();
        int __id6 = insertTime != null ? __ID_insertTime : 0;
        Date lastUpdateTime = entity.getLastUpdateTime();
        int __id9 = lastUpdateTime != null ? __ID_lastUpdateTime : 0;
        // This nullable Integer id is a plain column, distinct from auto_id, which is the store
        // key.
        Integer id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;

        // The ID assigned by the store is written back to the entity
        return entity.auto_id = collect313311(
                cursor, entity.auto_id, 3,
                __id2, typeName, __id4, operator, 0, null, 0, null,
                __id6, __id6 != 0 ? insertTime.getTime() : 0, __id9, __id9 != 0 ? lastUpdateTime.getTime() : 0, __id5, __id5 != 0 ? id : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Internal
    static final class Factory implements CursorFactory<EquipmentType> {
        @Override
        public Cursor<EquipmentType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EquipmentTypeCursor(tx, cursor, boxStore);
        }
    }
}
