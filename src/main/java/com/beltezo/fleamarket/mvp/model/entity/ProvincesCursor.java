/*
 * Writes Provinces objects into ObjectBox. put() reads the getters, pairs each non-null value with
 * its property id cached from Provinces_, sends them in one collect call, and writes the returned
 * id back into auto_id. The nested Factory is what Provinces_ hands out to create this cursor.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ProvincesCursor extends Cursor<Provinces> {
    private final static Provinces_.ProvincesIdGetter ID_GETTER = Provinces_.__ID_GETTER;

    private final static int __ID_id = Provinces_.id.id;
    private final static int __ID_provinceid = Provinces_.provinceid.id;
    private final static int __ID_province = Provinces_.province.id;

    public ProvincesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Provinces_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Provinces provinces) {
        return ID_GETTER.getId(provinces);
    }

    @Override
    public final long put(Provinces entity) {
        String provinceid = entity.getProvinceid();
        // A null value goes with id 0 instead of its property id, so that slot is passed as
        // unused.
        int __id3 = provinceid != null ? __ID_provinceid : 0;
        String province = entity.getProvince();
        int __id4 = province != null ? __ID_province : 0;

        Integer id1 = entity.getId();
        int __id2 = id1 != null ? __ID_id : 0;

        // The Integer is unboxed only when its id is non-zero, so a null id never throws.
        long __assignedId = collect313311(cursor, entity.auto_id, 3, __id3, provinceid, __id4, province, 0, null,
                0, null, __id2, __id2 != 0 ? id1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.auto_id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Provinces> {
        @Override
        public Cursor<Provinces> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProvincesCursor(tx, cursor, boxStore);
        }
    }
}
