/*
 * Static helpers over one private SharedPreferences file. save writes the string "userId|token"
 * and stamps the first time, in epoch seconds, only while that time is still 0. clear removes
 * every key, so the next save stamps a new first time. When nothing is stored, the getters return
 * 0 for the time and steps and "" for the auth info.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last authorization: "userId|token", and the time in seconds of the first one.
 */
public class AuthCache {

    public static final String PREFS_NAME = "union_auth";
    public static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_AUTH_INFO = "auth_info";
    /**
     * The union id is appended to this prefix, so the id "u1" is read under step_u1.
     */
    private static final String KEY_STEP = "step_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getFirstTime(Context context) {
        return prefs(context).getLong(KEY_FIRST_TIME, 0);
    }

    public static String getAuthInfo(Context context) {
        return prefs(context).getString(KEY_AUTH_INFO, "");
    }

    public static int getStep(Context context, String unionId) {
        return prefs(context).getInt(KEY_STEP + unionId, 0);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * Stores a successful login; the first time is kept once set.
     */
    public static void save(Context context, String userId, String token) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(KEY_AUTH_INFO, userId + "|" + token);
        // A first time of 0 means none has been stored yet, so later saves keep the original
        // stamp. apply writes to disk in the background, but the change is visible to reads made
        // through these prefs straight away.
        if (getFirstTime(context) == 0) {
            editor.putLong(KEY_FIRST_TIME, System.currentTimeMillis() / 1000);
        }
        editor.apply();
    }
}
