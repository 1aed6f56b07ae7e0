/*
 * Saves one sample of each ObjectBox entity through the app's BoxStore, reads it back by id and
 * compares every stored field by equals. roundTrip fills the fields by reflection, so an entity
 * needs a no-argument constructor and only String, Integer or Date fields; any other field type, a
 * primitive int included, fails with "no sample" until a branch is added here.
 */
package com.beltezo.fleamarket;

import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.mvp.model.entity.Cities;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.Good;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.model.entity.SysSetting;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import io.objectbox.Box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Each entity goes through its checked-in cursor into the store of MyApplication and back. */
public class ObjectBoxEntitiesTest extends AppTestCase {

    @Test
    public void everyEntityRoundTripsThroughItsBox() throws Exception {
        for (Class<?> type : new Class<?>[]{Cities.class, EquipmentInfo.class, EquipmentType.class, Good.class,
                Provinces.class, SysSetting.class}) {
            roundTrip(type);
        }
    }

    private <T> void roundTrip(Class<T> type) throws Exception {
        T entity = type.newInstance();
        int n = 0;
        for (Field field : fields(type)) {
            Class<?> t = field.getType();
            // One counter n is shared by Integer and Date fields, so no two samples in an entity
            // are equal: fields String, Integer, Date give "Cities-x", 101 and the base time plus
            // 2000 ms.
            Object value = t == String.class ? type.getSimpleName() + "-" + field.getName()
                    : t == Integer.class ? Integer.valueOf(100 + ++n)
                    : t == Date.class ? new Date(1700000000000L + 1000L * ++n) : null;
            if (value == null) throw new AssertionError("no sample for " + type.getSimpleName() + "." + field.getName() + " " + t);
            field.set(entity, value);
        }
        Box<T> box = MyApplication.getBoxStore().boxFor(type);
        // put returns the id the box gave the row; zero would mean nothing was stored.
        long id = box.put(entity);
        assertNotEquals(0, id);
        T read = box.get(id);
        for (Field field : fields(type)) {
            assertEquals(type.getSimpleName() + "." + field.getName(), field.get(entity), field.get(read));
        }
    }

    /** The stored fields: all instance fields but the box id. */
    private static java.util.List<Field> fields(Class<?> type) {
        // Static and transient fields are not stored, and auto_id is the box id, whose value comes
        // from put rather than from a sample.
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                    || field.getName().equals("auto_id")) continue;
            // Entity fields may be private, so they are opened for both set and get.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
