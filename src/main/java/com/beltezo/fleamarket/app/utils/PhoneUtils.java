/*
 * Opens the phone dialer from any Context and logs, instead of throwing, when no app handles the
 * dial intent.
 */
package com.beltezo.fleamarket.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Phone helpers.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    public static void dial(Context context, String phone) {
        // A null phone gives a bare "tel:" URI, so the dialer opens with no number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        // startActivity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no dialer");
        }
    }
}
