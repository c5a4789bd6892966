package app.core.util;

import android.util.Log;

/**
 * Logs the SDK's errors.
 */
public class Logger {

    public static void error(String message) {
        Log.e("UnionSDK", message);
    }
}
