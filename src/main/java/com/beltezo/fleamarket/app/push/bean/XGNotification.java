/*
 * Plain holder for one notification, filled through the setters; NotificationService.save reads
 * each getter into the column of the same name.
 */
package com.beltezo.fleamarket.app.push.bean;

/**
 * One shown push notification as NotificationService stores it. update_time is the local time
 * the notification was shown, as "yyyy-MM-dd HH:mm:ss".
 */
public class XGNotification {
    /**
     * msg_id and notificationActionType are primitive longs, so an unset value is saved as 0, not
     * NULL.
     */
    private long msg_id;

    private String title;

    private String content;

    private long notificationActionType;

    private String activity;

    /**
     * Because the pattern is fixed-width, comparing two of these strings as text gives the same
     * order as comparing the times.
     */
    private String update_time;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(long notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
