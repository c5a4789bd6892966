package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

import app.login.LoginManager;
import app.login.user.HykbUser;

/**
 * Stand-in for the authorization app on the device, a sign-in service that is not rebuilt here:
 * takes the game's next authorization request and answers it through Robolectric as the app would.
 */
public class AuthApp {

    public static void approve(Activity game, String gameId, HykbUser account) {
        answer(game, gameId, Activity.RESULT_OK, new Intent().putExtra("userId", account.getUserId())
                .putExtra("nick", account.getNick()).putExtra("type", account.getType())
                .putExtra("token", account.getToken()).putExtra("accessToken", account.getAccessToken()));
    }

    public static void refuse(Activity game, String gameId, int code, String message) {
        answer(game, gameId, Activity.RESULT_CANCELED, new Intent().putExtra("code", code).putExtra("message", message));
    }

    /**
     * The player backs out: no data.
     */
    public static void cancel(Activity game, String gameId) {
        answer(game, gameId, Activity.RESULT_CANCELED, null);
    }

    private static void answer(Activity game, String gameId, int resultCode, Intent data) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        if (request == null || !LoginManager.ACTION_AUTHORIZE.equals(request.intent.getAction())
                || !gameId.equals(request.intent.getStringExtra("gameId"))) {
            throw new IllegalStateException("no authorization request for game " + gameId);
        }
        shadowOf(game).receiveResult(request.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
