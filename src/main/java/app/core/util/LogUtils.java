package app.core.util;

import android.util.Log;

/**
 * Debug log under a given tag.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
