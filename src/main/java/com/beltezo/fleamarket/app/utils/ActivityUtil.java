package com.beltezo.fleamarket.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.ui.activity.cs.CustomizedMQConversationActivity;

import timber.log.Timber;

/**
 * Starts the screens that are not reached through ARouter: the customer-service chat, the
 * system browser and the home screen.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Opens the customer-service chat.
     *
     * @param info the item asked about, or null; passed as the Serializable extra "info"
     * @param msg  a first message the chat sends by itself, or null; passed as the extra "msg"
     */
    public static void startActivityCS(Context context, EquipmentInfo info, String msg) {
        Intent intent = new Intent(context, CustomizedMQConversationActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("msg", msg);
        start(context, intent);
    }

    /**
     * Opens the URL in a browser. A blank URL, or one no app can show, is only logged.
     */
    public static void startWebBrowser(Context context, String url) {
        if (StringUtils.isTrimEmpty(url)) {
            Timber.w("startWebBrowser: no url");
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    /**
     * Sends the app to the background by showing the home screen.
     */
    public static void startActivityDestop(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(activity, intent);
    }

    private static void start(Context context, Intent intent) {
        // A context outside an activity (e.g. an adapter holding the application) needs a task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no activity for %s", intent);
        }
    }
}
