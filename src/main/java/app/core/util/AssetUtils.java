/*
 * Checks whether an asset exists by opening and closing it. Any IOException, including a missing
 * file, gives false.
 */
package app.core.util;

import android.content.Context;

import java.io.IOException;

/**
 * Looks into the app's assets.
 */
public class AssetUtils {

    public static boolean exists(Context context, String fileName) {
        try {
            context.getAssets().open(fileName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
