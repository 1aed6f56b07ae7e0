// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush; not served). The push
// service's results reach the app as broadcasts with the actions and extras below; this receiver
// turns each one into its callback. A "showed" broadcast also puts the notification in the
// status bar, and tapping or clearing that notification comes back as a "clicked" broadcast.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    private static final String PREFIX = "com.tencent.android.tpush.action.";

    /** A pass-through message: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_TEXT_MESSAGE = PREFIX + "TEXT_MESSAGE";
    /**
     * A notification to show: EXTRA_MSG_ID (long), EXTRA_TITLE, EXTRA_CONTENT,
     * EXTRA_CUSTOM_CONTENT, EXTRA_ACTIVITY, EXTRA_NOTIFICATION_ACTION_TYPE (int).
     */
    public static final String ACTION_NOTIFICATION_SHOWED = PREFIX + "NOTIFICATION_SHOWED";
    /**
     * A shown notification was tapped or cleared: the extras of SHOWED plus EXTRA_ACTION_TYPE
     * (XGPushClickedResult.NOTIFACTION_CLICKED_TYPE or NOTIFACTION_DELETED_TYPE).
     */
    public static final String ACTION_NOTIFICATION_CLICKED = PREFIX + "NOTIFICATION_CLICKED";
    /** EXTRA_ERROR_CODE (int, 0 = success), EXTRA_TOKEN. */
    public static final String ACTION_REGISTER_RESULT = PREFIX + "REGISTER_RESULT";
    /** EXTRA_ERROR_CODE. */
    public static final String ACTION_UNREGISTER_RESULT = PREFIX + "UNREGISTER_RESULT";
    /** EXTRA_ERROR_CODE, EXTRA_TAG_NAME. */
    public static final String ACTION_SET_TAG_RESULT = PREFIX + "SET_TAG_RESULT";
    /** EXTRA_ERROR_CODE, EXTRA_TAG_NAME. */
    public static final String ACTION_DELETE_TAG_RESULT = PREFIX + "DELETE_TAG_RESULT";

    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notificationActionType";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG_NAME = "tagName";

    private static final String CHANNEL_ID = "xg_push";

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        int errorCode = (int) number(extras, EXTRA_ERROR_CODE);
        String tagName = extras.getString(EXTRA_TAG_NAME);
        switch (action) {
            case ACTION_TEXT_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(extras.getString(EXTRA_TITLE),
                        extras.getString(EXTRA_CONTENT), extras.getString(EXTRA_CUSTOM_CONTENT)));
                break;
            case ACTION_NOTIFICATION_SHOWED:
                XGPushShowedResult shown = new XGPushShowedResult(number(extras, EXTRA_MSG_ID),
                        extras.getString(EXTRA_TITLE), extras.getString(EXTRA_CONTENT),
                        extras.getString(EXTRA_CUSTOM_CONTENT), extras.getString(EXTRA_ACTIVITY),
                        (int) number(extras, EXTRA_NOTIFICATION_ACTION_TYPE));
                // This stub posts the status-bar notification itself from the receiver before the
                // callback, whereas in the XG SDK the push service shows the notification and the
                // receiver only hears that it was shown.
                notify(context, extras, shown);
                onNotifactionShowedResult(context, shown);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                XGPushClickedResult clicked = new XGPushClickedResult(number(extras, EXTRA_MSG_ID),
                        extras.getString(EXTRA_TITLE), extras.getString(EXTRA_CONTENT),
                        extras.getString(EXTRA_CUSTOM_CONTENT), extras.getString(EXTRA_ACTIVITY),
                        number(extras, EXTRA_ACTION_TYPE));
                if (clicked.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
                    // Here the receiver opens the named activity, or the launcher activity, on a
                    // tap; in the XG SDK the notification opens it and the receiver's callback
                    // only reports the click.
                    open(context, clicked.getActivity());
                }
                onNotifactionClickedResult(context, clicked);
                break;
            case ACTION_REGISTER_RESULT:
                onRegisterResult(context, errorCode,
                        new XGPushRegisterResult(extras.getString(EXTRA_TOKEN)));
                break;
            case ACTION_UNREGISTER_RESULT:
                onUnregisterResult(context, errorCode);
                break;
            case ACTION_SET_TAG_RESULT:
                onSetTagResult(context, errorCode, tagName);
                break;
            case ACTION_DELETE_TAG_RESULT:
                onDeleteTagResult(context, errorCode, tagName);
                break;
            default:
                break;
        }
    }

    /** Reads an int or long extra alike; 0 when absent. */
    private static long number(Bundle extras, String key) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** Posts the notification; tapping or clearing it sends ACTION_NOTIFICATION_CLICKED to this app. */
    @SuppressWarnings("deprecation")
    private static void notify(Context context, Bundle extras, XGPushShowedResult shown) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        int id = (int) shown.getMsgId();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(shown.getTitle())
                .setContentText(shown.getContent())
                .setAutoCancel(true)
                .setContentIntent(clickIntent(context, extras, id, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE))
                .setDeleteIntent(clickIntent(context, extras, id, XGPushClickedResult.NOTIFACTION_DELETED_TYPE));
        nm.notify(id, builder.build());
    }

    private static PendingIntent clickIntent(Context context, Bundle extras, int id, long actionType) {
        Intent intent = new Intent(ACTION_NOTIFICATION_CLICKED).setPackage(context.getPackageName());
        intent.putExtras(extras);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        int requestCode = id * 2 + (int) actionType;
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** A tapped notification opens the activity it names, else the app's launcher activity. */
    private static void open(Context context, String activity) {
        Intent intent = null;
        if (activity != null && activity.length() != 0) {
            intent = new Intent().setClassName(context, activity);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
