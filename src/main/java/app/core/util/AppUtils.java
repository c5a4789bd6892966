/*
 * Finishes the given activity, then kills the current process.
 */
package app.core.util;

import android.app.Activity;
import android.os.Process;

/**
 * Ends the game.
 */
public class AppUtils {

    public static void exitApp(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
