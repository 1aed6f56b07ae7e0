/*
 * Stores shown push notifications in SQLite through one lazily created helper per process.
 * getInstance builds it under a lock on the application context; SQLiteOpenHelper runs onCreate
 * the first time the file is opened and onUpgrade when DB_VERSION is raised; save then adds one
 * row per notification.
 */
package com.beltezo.fleamarket.app.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltezo.fleamarket.app.push.bean.XGNotification;

/**
 * Keeps the shown push notifications in the app's SQLite database (file "xg_notification.db",
 * table "notification"). One instance per process, bound to the application context.
 */
public class NotificationService extends SQLiteOpenHelper {

    private static final String DB_NAME = "xg_notification.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops the table and every
     * stored row.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE = "notification";

    private static NotificationService sInstance;

    private NotificationService(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (sInstance == null) {
            // Only the first caller's context is used, and only its application context, so the
            // singleton does not hold on to an activity.
            sInstance = new NotificationService(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the local key from AUTOINCREMENT; msg_id has no UNIQUE constraint, so saving the
        // same message twice gives two rows.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "msg_id INTEGER, "
                + "title TEXT, "
                + "content TEXT, "
                + "activity TEXT, "
                + "notificationActionType INTEGER, "
                + "update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Inserts one row; the values travel as bound parameters.
     *
     * @return the new row id, or -1 when the insert failed
     */
    public long save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        // getWritableDatabase opens the file on first use, and creates it if needed, so this call
        // can do disk work.
        return getWritableDatabase().insert(TABLE, null, values);
    }
}
