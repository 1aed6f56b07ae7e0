/*
 * Writes EquipmentInfo objects into an ObjectBox store. put reads every field and turns it into a
 * property id and value pair, where a null value gets id 0 so it is skipped. It sends these to the
 * native cursor in five collect calls that together build one record; the last call returns the
 * key, which is written back into auto_id. The static property ids come from EquipmentInfo_, and
 * the nested Factory creates one cursor per transaction and native cursor handle.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class EquipmentInfoCursor extends Cursor<EquipmentInfo> {
    /**
     * getId delegates to this shared getter, so it returns auto_id unchanged.
     */
    private final static EquipmentInfo_.EquipmentInfoIdGetter ID_GETTER = EquipmentInfo_.__ID_GETTER;

    /**
     * These ids are read once at class load from EquipmentInfo_ and tag each value that put sends,
     * so they stay in step with the metadata class.
     */
    private final static int __ID_auto_type = EquipmentInfo_.auto_type.id;
    private final static int __ID_id = EquipmentInfo_.id.id;
    private final static int __ID_userId = EquipmentInfo_.userId.id;
    private final static int __ID_equipmentName = EquipmentInfo_.equipmentName.id;
    private final static int __ID_equipmentType = EquipmentInfo_.equipmentType.id;
    private final static int __ID_productiveTime = EquipmentInfo_.productiveTime.id;
    private final static int __ID_usedTime = EquipmentInfo_.usedTime.id;
    private final static int __ID_remark = EquipmentInfo_.remark.id;
    private final static int __ID_address = EquipmentInfo_.address.id;
    private final static int __ID_provinceAndCity = EquipmentInfo_.provinceAndCity.id;
    private final static int __ID_equipmentPic = EquipmentInfo_.equipmentPic.id;
    private final static int __ID_price = EquipmentInfo_.price.id;
    private final static int __ID_flag = EquipmentInfo_.flag.id;
    private final static int __ID_status = EquipmentInfo_.status.id;
    private final static int __ID_rejectReason = EquipmentInfo_.rejectReason.id;
    private final static int __ID_linkman = EquipmentInfo_.linkman.id;
    private final static int __ID_mobile = EquipmentInfo_.mobile.id;
    private final static int __ID_insertTime = EquipmentInfo_.insertTime.id;
    private final static int __ID_operator = EquipmentInfo_.operator.id;
    private final static int __ID_lastUpdateTime = EquipmentInfo_.lastUpdateTime.id;
    private final static int __ID_detail = EquipmentInfo_.detail.id;

    /**
     * cursor is the native handle the collect calls in put write through; the entity info passed
     * up is EquipmentInfo_.__INSTANCE.
     */
    public EquipmentInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EquipmentInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EquipmentInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EquipmentInfo entity) {
        String equipmentName = entity.getEquipmentName();
        // Zero instead of the property id marks a null field so the store leaves it out; every
        // field below follows the same pattern.
        int __id1 = equipmentName != null ? __ID_equipmentName : 0;
        String equipmentType = entity.getEquipmentType();
        int __id2 = equipmentType != null ? __ID_equipmentType : 0;
        String productiveTime = entity.getProductiveTime();
        int __id3 = productiveTime != null ? __ID_productiveTime : 0;
        String usedTime = entity.getUsedTime();
        int __id4 = usedTime != null ? __ID_usedTime : 0;

        // Each of these calls takes up to four strings, so the sixteen text fields need four of
        // them. This first one sets PUT_FLAG_FIRST to start the record and passes key 0, because
        // only the final call supplies the real key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, equipmentName, __id2, equipmentType, __id3, productiveTime, __id4, usedTime);

        String remark = entity.getRemark();
        int __id5 = remark != null ? __ID_remark : 0;
        String address = entity.getAddress();
        int __id6 = address != null ? __ID_address : 0;
        String provinceAndCity = entity.getProvinceAndCity();
        int __id7 = provinceAndCity != null ? __ID_provinceAndCity : 0;
        String equipmentPic = entity.getEquipmentPic();
        int __id8 = equipmentPic != null ? __ID_equipmentPic : 0;

        // Flags 0: this call neither starts nor completes the record and only adds fields to the
        // one begun above, so it has to stay between the first and final calls.
        collect400000(cursor, 0, 0,
                __id5, remark, __id6, address, __id7, provinceAndCity, __id8, equipmentPic);

        String price = entity.getPrice();
        int __id9 = price != null ? __ID_price : 0;
        String flag = entity.getFlag();
        int __id10 = flag != null ? __ID_flag : 0;
        String status = entity.getStatus();
        int __id11 = status != null ? __ID_status : 0;
        String rejectReason = entity.getRejectReason();
        int __id12 = rejectReason != null ? __ID_rejectReason : 0;

        collect400000(cursor, 0, 0,
                __id9, price, __id10, flag, __id11, status, __id12, rejectReason);

        String linkman = entity.getLinkman();
        int __id13 = linkman != null ? __ID_linkman : 0;
        String mobile = entity.getMobile();
        int __id14 = mobile != null ? __ID_mobile : 0;
        String operator = entity.getOperator();
        int __id15 = operator != null ? __ID_operator : 0;
        String detail = entity.getDetail();
        int __id16 = detail != null ? __ID_detail : 0;

        // Fourth and last text call; after it, all sixteen strings have been sent and only the
        // dates and integers remain.
        collect400000(cursor, 0, 0,
                __id13, linkman, __id14, mobile, __id15, operator, __id16, detail);

        // The ternaries below keep getTime() and unboxing off null values, which would throw
        // NullPointerException. The two dates go in as epoch milliseconds, and with auto_type they
        // fill the first three numeric slots; id and userId take the next two.
        Date insertTime = entity.getInsertTime();
        int __id17 = insertTime != null ? __ID_insertTime : 0;
        Date lastUpdateTime = entity.getLastUpdateTime();
        int __id18 = lastUpdateTime != null ? __ID_lastUpdateTime : 0;
        Integer auto_type = entity.getAuto_type();
        int __id19 = auto_type != null ? __ID_auto_type : 0;
        Integer id = entity.getId();
        int __id20 = id != null ? __ID_id : 0;
        Integer userId = entity.getUserId();
        int __id21 = userId != null ? __ID_userId : 0;

        // PUT_FLAG_COMPLETE finishes the record. entity.auto_id is 0 for a new object, so the
        // store assigns a key, or nonzero to overwrite that record. The string and byte-array
        // slots are empty because all text went in the earlier calls, and the remaining int, float
        // and double slots stay 0.
        long __assignedId = collect313311(cursor, entity.auto_id, PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null,
                __id17, __id17 != 0 ? insertTime.getTime() : 0,
                __id18, __id18 != 0 ? lastUpdateTime.getTime() : 0,
                __id19, __id19 != 0 ? auto_type.intValue() : 0,
                __id20, __id20 != 0 ? id.intValue() : 0,
                __id21, __id21 != 0 ? userId.intValue() : 0,
                0, 0,
                0, 0.0f,
                0, 0.0);

        // Writing the key back lets a later put of the same object update this record; the return
        // value is that same key.
        entity.auto_id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<EquipmentInfo> {
        @Override
        public Cursor<EquipmentInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EquipmentInfoCursor(tx, cursor, boxStore);
        }
    }
}
