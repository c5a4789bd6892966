/*
 * Runs two UnionLoginHelper logins in a Robolectric activity against a local GameServer, with
 * AuthApp answering each authorization request, and prints what the listener receives. The
 * server's URL goes into the system property before ApiManager is first used, because ApiManager's
 * config reads that property once. The first login waits for the policy dialog and presses Agree
 * before approving. The second login waits for the authorization request itself, then prints how
 * many dialogs were shown in total.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.ApiManager;
import app.login.user.HykbUser;
import app.union.UnionConfig;
import app.union.UnionLoginHelper;
import app.union.UnionLoginListener;
import app.union.UnionUser;
import stubs.AuthApp;
import stubs.GameServer;

/**
 * The README's example: plays the game's part in two union logins, with the game's server and the
 * authorization app played by the stand-ins in stubs/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    private static final String GAME_ID = "demo-game";

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(0).addGame(GAME_ID, "We keep your <b>account id</b> to log you in.", 7);
        // This must run before anything touches ApiManager, because its config reads the property
        // only when it is created.
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionConfig config = new UnionConfig.Builder().setGameId(GAME_ID).setOrientation(1).build();
        UnionLoginListener listener = new UnionLoginListener() {
            @Override
            public void onError(int code, String msg) {
                System.out.println("onError: " + code + " " + msg);
            }

            @Override
            public void onSuccess(UnionUser user) {
                System.out.println("onSuccess: " + user);
                System.out.println("getCurrentUser: " + UnionLoginHelper.getCurrentUser());
            }
        };
        HykbUser account = new HykbUser("10001", "Player One", "hykb", "token-10001");
        account.setAccessToken("access-10001");

        System.out.println("first login");
        UnionLoginHelper.login(activity, config, listener);
        // The dialog does not appear while login runs, so poll until one exists.
        GameServer.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("policy dialog: " + shadowOf(policy).getMessage());
        // Agree calls the controller's startLogin, and AuthApp then answers the authorization
        // request that follows.
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AuthApp.approve(activity, GAME_ID, account);

        System.out.println("second login");
        UnionLoginHelper.login(activity, config, listener);
        // The consent from the first login still counts, so no dialog is expected here. Wait for
        // the authorization request instead.
        GameServer.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        System.out.println("policy dialogs shown in both logins: " + ShadowDialog.getShownDialogs().size());
        AuthApp.approve(activity, GAME_ID, account);
        // Stopped only after both logins have been answered.
        server.stop();
    }
}
