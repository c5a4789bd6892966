/*
 * Entry point for games. login wraps a UnionLoginListener in a UnionCallback and starts the
 * controller's init, and getCurrentUser converts LoginManager's current user into a UnionUser.
 */
package app.union;

import android.app.Activity;

import app.login.LoginManager;
import app.login.user.HykbUser;

/**
 * 授权登录的工具类
 **/
public class UnionLoginHelper {

    public static void login(final Activity activity, UnionConfig config, final UnionLoginListener listener) {

        // A null config becomes a default one with a null game id and orientation 0.
        final UnionConfig tempConfig = config == null ? new UnionConfig.Builder().build() : config;
        UnionCallback callback = new UnionCallback() {
            @Override
            public void onError(int code, String msg) {
                // Code 100 becomes onSuccess with the current user, which is null if LoginManager
                // holds none.
                if (code == 100) {
                    UnionUser current = getCurrentUser();
                    if (listener != null) {
                        listener.onSuccess(current);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            }
        };

        UnionLoginController.getInstance().init(activity, tempConfig, callback);
    }

    public static UnionUser getCurrentUser() {
        HykbUser apkUser = LoginManager.getUser();
        if (apkUser != null) {
            return new UnionUser(apkUser.getUserId(), apkUser.getNick(), apkUser.getType(), apkUser.getAccessToken());
        }
        return null;
    }

}
