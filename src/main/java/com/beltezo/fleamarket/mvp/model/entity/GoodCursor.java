/*
 * Writes Good objects into an ObjectBox store through a native cursor handle. Its put is spread
 * over three collect calls: the first two carry four strings each, and the third carries two dates
 * and two integers. Only the third passes the existing auto_id, and it returns the id the store
 * assigns, which goes back into auto_id. A null field has its property id swapped for 0 so its
 * slot carries no value. The nested Factory is what Good_ hands the store to build this cursor.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Java Cursor: Good
 */
public final class GoodCursor extends Cursor<Good> {
    private final static Good_.GoodIdGetter ID_GETTER = Good_.__ID_GETTER;

    /**
     * Property ids from Good_, running from 2 for auto_type to 13 for goodsOrder; auto_id, the
     * key, has no entry here.
     */
    private final static int __ID_auto_type = Good_.auto_type.id;
    private final static int __ID_id = Good_.id.id;
    private final static int __ID_goodsName = Good_.goodsName.id;
    private final static int __ID_goodsType = Good_.goodsType.id;
    private final static int __ID_goodsPrice = Good_.goodsPrice.id;
    private final static int __ID_goodsPic = Good_.goodsPic.id;
    private final static int __ID_goodsDetail = Good_.goodsDetail.id;
    private final static int __ID_status = Good_.status.id;
    private final static int __ID_insertTime = Good_.insertTime.id;
    private final static int __ID_lastUpdateTime = Good_.lastUpdateTime.id;
    private final static int __ID_operator = Good_.operator.id;
    private final static int __ID_goodsOrder = Good_.goodsOrder.id;

    public GoodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Good_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Good entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Good entity) {
        String goodsName = entity.getGoodsName();
        int __id3 = goodsName != null ? __ID_goodsName : 0;
        String goodsType = entity.getGoodsType();
        int __id4 = goodsType != null ? __ID_goodsType : 0;
        String goodsPrice = entity.getGoodsPrice();
        int __id5 = goodsPrice != null ? __ID_goodsPrice : 0;
        String goodsPic = entity.getGoodsPic();
        // For example, a null goodsPic gives 0 here and a set one gives 7.
        int __id6 = goodsPic != null ? __ID_goodsPic : 0;
        String goodsDetail = entity.getGoodsDetail();
        int __id8 = goodsDetail != null ? __ID_goodsDetail : 0;
        String status = entity.getStatus();
        int __id9 = status != null ? __ID_status : 0;
        String operator = entity.getOperator();
        int __id11 = operator != null ? __ID_operator : 0;
        String goodsOrder = entity.getGoodsOrder();
        int __id12 = goodsOrder != null ? __ID_goodsOrder : 0;

        Date insertTime = entity.getInsertTime();
        int __id10 = insertTime != null ? __ID_insertTime : 0;
        Date lastUpdateTime = entity.getLastUpdateTime();
        // The trailing underscore keeps this lastUpdateTime slot apart from __id11, which belongs
        // to operator.
        int __id11_ = lastUpdateTime != null ? __ID_lastUpdateTime : 0;
        // Read straight from the field rather than through a getter.
        Integer auto_type = entity.auto_type;
        int __id2 = auto_type != null ? __ID_auto_type : 0;
        Integer id = entity.getId();
        int __id13 = id != null ? __ID_id : 0;

        // Opens the put with PUT_FLAG_FIRST and a key of 0; the entity's auto_id is only passed
        // with the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, goodsName, __id4, goodsType, __id5, goodsPrice, __id6, goodsPic);

        // A middle call with no flags; the call after it uses 2 to close the put. That call sends
        // dates as getTime milliseconds, guarded so null dates are not dereferenced.
        collect400000(cursor, 0, 0,
                __id8, goodsDetail, __id9, status, __id11, operator, __id12, goodsOrder);

        // The ID assigned by the store is written back to the entity
        return entity.auto_id = collect004000(
                cursor, entity.auto_id, 2,
                __id10, __id10 != 0 ? insertTime.getTime() : 0, __id11_, __id11_ != 0 ? lastUpdateTime.getTime() : 0,
                __id2, __id2 != 0 ? auto_type : 0, __id13, __id13 != 0 ? id : 0);
    }

    @Internal
    static final class Factory implements CursorFactory<Good> {
        @Override
        public Cursor<Good> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GoodCursor(tx, cursor, boxStore);
        }
    }
}
