/*
 * Writes SysSetting objects into ObjectBox. put() gathers the three strings and two Integers, tags
 * each non-null value with its property id cached from SysSetting_, and sends them with auto_id in
 * one collect call, then stores the returned id back on the entity. Factory lets SysSetting_
 * create this cursor for a transaction.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SysSettingCursor extends Cursor<SysSetting> {
    private final static SysSetting_.SysSettingIdGetter ID_GETTER = SysSetting_.__ID_GETTER;

    /**
     * These are read once at class load from SysSetting_, so they must match the ids in the model.
     */
    private final static int __ID_id = SysSetting_.id.id;
    private final static int __ID_code = SysSetting_.code.id;
    private final static int __ID_name = SysSetting_.name.id;
    private final static int __ID_value = SysSetting_.value.id;
    private final static int __ID_settingOrder = SysSetting_.settingOrder.id;

    public SysSettingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SysSetting_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SysSetting sysSetting) {
        return ID_GETTER.getId(sysSetting);
    }

    @Override
    public final long put(SysSetting entity) {
        String code = entity.getCode();
        // Null strings are sent with id 0, marking the slot as unused.
        int __id3 = code != null ? __ID_code : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String value = entity.getValue();
        int __id5 = value != null ? __ID_value : 0;

        Integer id1 = entity.getId();
        int __id2 = id1 != null ? __ID_id : 0;
        Integer settingOrder1 = entity.getSettingOrder();
        // A null settingOrder gives id 0, and the ternary below then passes 0 without unboxing, so
        // no NullPointerException is thrown.
        int __id6 = settingOrder1 != null ? __ID_settingOrder : 0;

        // The three strings fill the string slots and the two Integers fill the first long slots.
        // Unused slots stay 0 or null.
        long __assignedId = collect313311(cursor, entity.auto_id, 3, __id3, code, __id4, name, __id5, value, 0, null,
                __id2, __id2 != 0 ? id1 : 0, __id6, __id6 != 0 ? settingOrder1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);
        // Writing the id back lets a later put of the same object update that record instead of
        // adding another.
        entity.auto_id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SysSetting> {
        @Override
        public Cursor<SysSetting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SysSettingCursor(tx, cursor, boxStore);
        }
    }
}
