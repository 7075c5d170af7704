/*
 * Reads and writes key-value pairs in one private preferences file named "config". Other parts of
 * the app share this file: HttpRequest reads its "token" entry for the token header. Writes use
 * apply, so a value can be read back at once while it is saved to disk in the background.
 */
package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings (login token, user id and the values the screens keep). */
public class SharedPreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /** Clears every saved value. */
    public static void SharedPreRemove(Context context) {
        // This removes the saved token too, so later requests with accessToken send an empty
        // header.
        prefs(context).edit().clear().apply();
    }
}
