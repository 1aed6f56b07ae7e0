/*
 * Receives callbacks from the Tencent XG push library and turns them into local app effects. When
 * a notification is shown, its fields are copied into an XGNotification, stamped with the current
 * time and saved through NotificationService. A fixed UPDATE_LISTVIEW broadcast then goes out, and
 * if the notification has a title, two tagged EventBus events follow. A click or clear callback
 * first cancels every notification the app has posted. The register, unregister, tag and
 * text-message callbacks only build a status text from the error code or message and pass it to
 * show.
 */
package com.beltezo.fleamarket.app.push.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.beltezo.fleamarket.app.push.NotificationService;
import com.beltezo.fleamarket.app.push.bean.XGNotification;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MessageReceiver extends XGPushBaseReceiver {


    public static final String LogTag = "TPushReceiver";
    /**
     * A single Intent instance is created once per receiver object and reused for every broadcast,
     * so any listener must register for exactly this action string.
     */
    private Intent intent = new Intent("com.beltezo.fleamarket.mvp.ui.activity.UPDATE_LISTVIEW");


    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Missing input ends the callback before anything is saved or broadcast.
        if (context == null || notifiShowedRlt == null) {
            return;
        }

        XGNotification notification = new XGNotification();
        String title = notifiShowedRlt.getTitle();
        String content = notifiShowedRlt.getContent();
        long msg_id = notifiShowedRlt.getMsgId();
        long notificationActionType = notifiShowedRlt.getNotificationActionType();
        String activity = notifiShowedRlt.getActivity();
        notification.setMsg_id(msg_id);
        notification.setTitle(title);
        notification.setContent(content);
        notification.setNotificationActionType(notificationActionType);
        notification.setActivity(activity);

        // The save time is formatted as year-month-day hour:minute:second in the device's default
        // time zone.
        String update_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                Calendar.getInstance().getTime());
        notification.setUpdate_time(update_time);

        // The save call is made before the broadcast and the EventBus posts, so anything reacting
        // to those signals runs after the write has been issued.
        NotificationService service = NotificationService.getInstance(context);
        service.save(notification);

        context.sendBroadcast(intent);


        show(context, "您有1条新消息, " + notifiShowedRlt.toString());

        // The unread-refresh events are posted only when the title is non-null. Their payload is
        // an empty string, and subscribers are matched by the tag strings "refresh_unread_main"
        // and "refresh_unread_me".
        if (notifiShowedRlt.getTitle() != null) {
            EventBus.getDefault().post("", "refresh_unread_main");
            EventBus.getDefault().post("", "refresh_unread_me");
        }

    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // In every callback here, an errorCode of 0 is the only value treated as success; any
        // other value is appended to the text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        show(context, text);

    }


    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        show(context, text);

    }


    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        show(context, text);

    }

    // 通知点击回调：通知被点击或被清除

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        //清空全部通知栏
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This removes all of the app's notifications, not only the one acted on, and it runs for
        // both the clicked and the deleted action types.
        nm.cancelAll();
        // The text stays empty for any action type other than the two checked below.
        String text = "";
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;

        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is parsed only when it is non-empty. Malformed JSON is caught and
        // printed, so the callback still reaches show.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for a missing "key" and for a JSON null, so getString is
                // reached only when a real value is present.
                if (!obj.isNull("key")) {
                    obj.getString("key");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        show(context, text);
    }


    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            message.getToken();
        } else {
            text = message + "注册失败" + "错误码：" + errorCode;
        }
        show(context, text);
    }


    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    obj.getString("key");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        show(context, text);
    }

    private void show(Context context, String text) {
    }

}
