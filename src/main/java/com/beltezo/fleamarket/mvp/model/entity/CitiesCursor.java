/*
 * Writes Cities objects into an ObjectBox store. put reads each field, pairs it with its property
 * id from Cities_, and sends all values to the native cursor in one collect call that returns the
 * stored key, which is then written back into auto_id. The nested Factory builds one cursor per
 * transaction and native cursor handle.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CitiesCursor extends Cursor<Cities> {
    /**
     * getId delegates here, so it returns the entity's auto_id as it stands.
     */
    private final static Cities_.CitiesIdGetter ID_GETTER = Cities_.__ID_GETTER;

    private final static int __ID_id = Cities_.id.id;
    private final static int __ID_cityid = Cities_.cityid.id;
    private final static int __ID_city = Cities_.city.id;
    private final static int __ID_provinceid = Cities_.provinceid.id;

    public CitiesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Cities_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Cities entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Cities entity) {
        String cityid = entity.getCityid();
        // A property id of 0 marks the slot as unused, so a null string is left out of the record
        // rather than stored; the same pattern follows for each field.
        int __id1 = cityid != null ? __ID_cityid : 0;
        String city = entity.getCity();
        int __id2 = city != null ? __ID_city : 0;
        String provinceid = entity.getProvinceid();
        int __id3 = provinceid != null ? __ID_provinceid : 0;

        Integer id = entity.getId();
        int __id4 = id != null ? __ID_id : 0;

        // One call carries the whole object, so it sets both FIRST and COMPLETE. A key of 0 asks
        // the store for a new one, while a nonzero auto_id overwrites that record. The Integer id
        // travels in the first numeric slot, and the ternary avoids unboxing a null id, which
        // would throw NullPointerException.
        long __assignedId = collect313311(cursor, entity.auto_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, cityid, __id2, city, __id3, provinceid,
                0, null, __id4, __id4 != 0 ? id.intValue() : 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the key back means a later put of the same object updates this record instead of
        // inserting another.
        entity.auto_id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Cities> {
        @Override
        public Cursor<Cities> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CitiesCursor(tx, cursor, boxStore);
        }
    }
}
