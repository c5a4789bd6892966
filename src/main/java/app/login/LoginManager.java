/*
 * login records the game id and orientation, then adds a headless AuthFragment that starts the
 * authorization activity. When the result arrives, the fragment removes itself and onResult turns
 * the answer into one of two things. A success becomes a HykbUser kept statically and in
 * AuthCache; a failure becomes an error code that is reported and passed to the listener.
 * loginAgain reuses the recorded arguments and adapts the listener, so it relies on an earlier
 * login in the same process. All state is static, so every caller shares one user and one set of
 * recorded arguments.
 */
package app.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.core.util.AuthCache;
import app.login.callback.LegacyLoginListener;
import app.login.callback.LegacyLoginResultListener;
import app.login.user.HykbUser;

/**
 * Asks the authorization app on the device to log the player in, and keeps the user it answers.
 */
public class LoginManager {

    /**
     * Action of the authorization app's login screen.
     */
    public static final String ACTION_AUTHORIZE = "app.login.action.AUTHORIZE";

    /**
     * Code the game gets when the player backs out of the authorization.
     */
    public static final int CODE_CANCELLED = 2003;

    /**
     * Because the fragment calls startActivityForResult itself, the result comes back to the
     * fragment and not to the game's activity.
     */
    private static final int REQUEST_AUTHORIZE = 2020;

    /**
     * Set only on success, so a later failure leaves the previous user in place.
     */
    private static HykbUser user;
    private static String lastGameId;
    private static int lastOrientation;

    public static HykbUser getUser() {
        return user;
    }

    public static void login(Activity activity, String gameId, int orientation, LegacyLoginListener listener) {
        lastGameId = gameId;
        lastOrientation = orientation;
        AuthFragment fragment = new AuthFragment();
        fragment.request = new Intent(ACTION_AUTHORIZE).putExtra("gameId", gameId).putExtra("orientation", orientation);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the login start even after the activity has saved its
        // state. The tag is fixed, so concurrent logins share it.
        activity.getFragmentManager().beginTransaction().add(fragment, "app.login:authorize").commitAllowingStateLoss();
    }

    /**
     * Repeats the last request; success comes as code 100.
     */
    public static void loginAgain(Activity activity, final LegacyLoginResultListener listener) {
        // If no login has run yet, lastGameId is null and the request carries a null gameId.
        login(activity, lastGameId, lastOrientation, new LegacyLoginListener() {
            @Override
            public void onLoginSuccess(HykbUser gameUser) {
                // A success is reported as onLoginResult(true, 100, user). An error, in onError
                // below, becomes a false result with no user.
                listener.onLoginResult(true, 100, gameUser);
            }

            @Override
            public void onLoginResult(boolean isSuccess, int code, HykbUser user) {
                listener.onLoginResult(isSuccess, code, user);
            }

            @Override
            public void onError(int code, String message) {
                listener.onLoginResult(false, code, null);
            }
        });
    }

    static void onResult(Activity activity, int resultCode, Intent data, LegacyLoginListener listener) {
        // Success needs both RESULT_OK and data; RESULT_OK without data takes the error branch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            HykbUser loggedIn = new HykbUser(data.getStringExtra("userId"), data.getStringExtra("nick"),
                    data.getStringExtra("type"), data.getStringExtra("token"));
            loggedIn.setAccessToken(data.getStringExtra("accessToken"));
            user = loggedIn;
            // Stores the token in AuthCache. The first-login time is written only the first time.
            AuthCache.save(activity, loggedIn.getUserId(), loggedIn.getToken());
            listener.onLoginSuccess(loggedIn);
        } else {
            // A result with no data, such as the player backing out, gets an empty intent so that
            // the defaults below apply.
            Intent result = data != null ? data : new Intent();
            // Without a code extra the code becomes CODE_CANCELLED, and the message is then null.
            int code = result.getIntExtra("code", CODE_CANCELLED);
            String message = result.getStringExtra("message");
            // Every failure, a cancel included, is reported before the listener is told.
            ReportHelper.reportLoginError(code, message);
            listener.onError(code, message);
        }
    }

    /**
     * Headless fragment that starts the authorization and takes its result, leaving the game's own
     * onActivityResult untouched.
     */
    public static class AuthFragment extends Fragment {
        Intent request;
        LegacyLoginListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fires as soon as the fragment is created, which happens once the transaction
            // committed in login executes.
            startActivityForResult(request, REQUEST_AUTHORIZE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            // The fragment removes itself before handing the result on, so each login leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            onResult(activity, resultCode, data, listener);
        }
    }
}
