// Stand-in for the MVPArt framework (me.jessyan.art, not served): small values kept in the app's
// SharedPreferences.
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

/**
 * All values live in one preferences file, {@value #SP_NAME}.
 */
public final class DataHelper {

    public static final String SP_NAME = "art_config";

    private DataHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, @Nullable String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** @return the stored string, or null when none is stored */
    @Nullable
    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** @return the stored int, or -1 when none is stored */
    public static int getIntergerSF(Context context, String key) {
        return sp(context).getInt(key, -1);
    }
}
