/*
 * Robolectric tests that drive UnionLoginHelper against one shared GameServer and answer its
 * authorization requests through AuthApp. Every listener call is recorded as a string in results.
 * The tests cover the policy dialog and request signing, reuse and expiry of consent, refused
 * login switches, and how authorization errors reach the game and get reported. They also cover
 * the exit dialog's texts from GameConfig and HttpClient's failure codes. The server's URL is set
 * before ApiManager loads, and a test that stops the server restarts it on the same port.
 */
package app.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import app.core.ApiManager;
import app.core.dialog.ExitDialog;
import app.core.net.HttpClient;
import app.core.net.callback.ResponseCallback;
import app.core.report.ErrorReporter;
import app.core.util.AuthCache;
import app.core.util.SignUtils;
import app.login.GameConfig;
import app.login.user.HykbUser;
import stubs.AuthApp;
import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UnionLoginTest {

    private static final String GAME = "game-1";
    /**
     * The string form expected for the account() user, compared both with the listener's result
     * and with getCurrentUser.
     */
    private static final String USER = "UnionFcmUser{userId='u1', nick='Nick', type='hykb', accessToken='access-u1'}";

    /** One server for the run: the library reads its address once. */
    private static GameServer server;

    /**
     * Each listener call appends either "code msg" or the user's string, so one list shows both
     * the order and the content of the calls.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the server only once, because ApiManager keeps the first URL it reads and would
        // never see a new one.
        if (server == null) {
            startServer(0);
            System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void startServer(int port) throws Exception {
        // Reusing the old port on a restart keeps the URL that ApiManager already holds valid.
        server = new GameServer(port).addGame(GAME, "Keep your <b>id</b>.", 7);
    }

    private void login(String gameId) {
        UnionLoginHelper.login(activity, new UnionConfig.Builder().setGameId(gameId).setOrientation(1).build(),
                new UnionLoginListener() {
                    @Override
                    public void onError(int code, String msg) {
                        results.add(code + " " + msg);
                    }

                    @Override
                    public void onSuccess(UnionUser user) {
                        results.add(String.valueOf(user));
                    }
                });
    }

    /**
     * Dialogs come up asynchronously, so this waits until the newest one exists and is showing.
     * The test fails if the wait gives up.
     */
    private static AlertDialog awaitDialog() throws Exception {
        assertTrue(GameServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) throws Exception {
        awaitDialog().getButton(button).performClick();
        // Idles the main looper so that work queued by the click runs before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HykbUser account() {
        HykbUser user = new HykbUser("u1", "Nick", "hykb", "token-u1");
        user.setAccessToken("access-u1");
        return user;
    }

    @Test
    public void firstLoginShowsServersPolicyThenGivesAuthorizedUser() throws Exception {
        login(GAME);
        // The <b> tags become styling, so the plain message text contains none of them.
        assertEquals("Keep your id.", shadowOf(awaitDialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        AuthApp.approve(activity, GAME, account());

        assertEquals(List.of(USER), results);
        assertEquals(USER, String.valueOf(UnionLoginHelper.getCurrentUser()));
        GameServer.Request request = server.requests.stream()
                .filter(r -> r.path.endsWith("loginSwitch")).findFirst().get();
        assertEquals(GAME, request.form.get("gameId"));
        // The sign is the MD5 of the game id, "0", the path, the form's time and the key, in that
        // order. Reusing the time the server received keeps the check independent of the clock.
        assertEquals(SignUtils.sign(GAME, "0", "game/init/loginSwitch", request.form.get("time"), "YOUR_SIGN_KEY"),
                request.form.get("sign"));
        // Pins the digest of three one-letter parts to a fixed hex value, which checks both the
        // joining and the lower-case hex output.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.sign("a", "b", "c"));
    }

    @Test
    public void consentInsideValidityDaysSkipsDialogAndOlderConsentIsCleared() throws Exception {
        login(GAME);
        press(AlertDialog.BUTTON_POSITIVE);
        AuthApp.approve(activity, GAME, account());

        login(GAME);
        // The second login goes straight to authorization, so the only dialog ever shown is the
        // first login's policy.
        assertTrue(GameServer.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AuthApp.approve(activity, GAME, account());
        assertEquals(List.of(USER, USER), results);

        // Backdates the first consent by eight days and uses commit so the next login sees it
        // immediately. The test then expects the policy dialog again and the cached auth info
        // cleared to "".
        activity.getSharedPreferences(AuthCache.PREFS_NAME, 0).edit()
                .putLong(AuthCache.KEY_FIRST_TIME, System.currentTimeMillis() / 1000 - 8 * 24 * 3600).commit();
        login(GAME);
        awaitDialog();
        assertEquals("", AuthCache.getAuthInfo(activity));
    }

    @Test
    public void refusedSwitchShowsConfigErrorOrExitDialog() throws Exception {
        // For an unknown game id the test expects the configuration error dialog, and pressing OK
        // leaves results empty.
        login("unknown-game");
        assertTrue(shadowOf(awaitDialog()).getMessage().toString().contains("configuration is wrong"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(results.isEmpty());

        int port = server.port();
        // With the server down, the test expects the exit dialog, whose button ends in 2005 and a
        // finishing activity. The finally block restarts the server on the same port so later
        // tests can still reach it.
        server.stop();
        try {
            login(GAME);
            press(AlertDialog.BUTTON_POSITIVE);
        } finally {
            startServer(port);
        }
        assertEquals(List.of("2005 Exit Game"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authorizationFailuresReachTheGameAsTheControllerMapsThem() throws Exception {
        login(GAME);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("2005 Exit Game"), results);
        results.clear();
        // Exiting finished the old activity, so later logins need a new one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        // As the expected list below shows, 1102 and 2005 reach the game as 2005 "Exit Game",
        // while 4001 keeps its own code and message.
        int[] codes = {1102, 2005, 4001};
        for (int code : codes) {
            login(GAME);
            press(AlertDialog.BUTTON_POSITIVE);
            AuthApp.refuse(activity, GAME, code, "refused " + code);
        }
        assertEquals(List.of("2005 Exit Game", "2005 Exit Game", "4001 refused 4001"), results);
        Predicate<GameServer.Request> reported = r -> r.path.endsWith(ErrorReporter.REPORT_PATH) && "4001".equals(r.form.get("errorCode"));
        // Reports are posted off the main thread, so this polls the server's request log for the
        // 4001 report.
        assertTrue(GameServer.await(() -> server.requests.stream().anyMatch(reported)));
        GameServer.Request report = server.requests.stream().filter(reported).findFirst().get();
        assertEquals("refused 4001", report.form.get("errorMsg"));
        // gameId and packageName arrive as headers, because HttpClient sends baseParams as request
        // headers.
        assertEquals(GAME, report.headers.getFirst("gameId"));
        assertEquals("app.union", report.headers.getFirst("packageName"));
        results.clear();

        login(GAME);
        press(AlertDialog.BUTTON_POSITIVE);
        AuthApp.refuse(activity, GAME, 2006, "again");
        AuthApp.cancel(activity, GAME);
        press(AlertDialog.BUTTON_POSITIVE);
        AuthApp.refuse(activity, GAME, 2006, "again");
        AuthApp.approve(activity, GAME, account());
        // Neither the 2006 refusals nor the cancel reach the listener; only the final approval
        // does.
        assertEquals(List.of(USER), results);
    }

    @Test
    public void closeBlockOfGameConfigIsWhatTheExitDialogShows() throws Exception {
        // The close block supplies the tips and content that ExitDialog reads. The second parse
        // has no close block, and the dialog below is still expected to show the first texts.
        new GameConfig().parseJson(new JSONObject("{\"close\":{\"tips\":\"Closed\",\"content\":\"Back at noon\"}}"));
        new GameConfig().parseJson(new JSONObject("{\"validity\":3}"));
        new ExitDialog().show(activity);
        ShadowAlertDialog dialog = shadowOf(awaitDialog());
        assertEquals("Closed", dialog.getTitle().toString());
        assertEquals("Back at noon", dialog.getMessage().toString());
    }

    @Test
    public void httpErrorsAndUnreadableAnswersReachOnFailure() throws Exception {
        final List<Integer> failures = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(int errorCode, String error) {
                failures.add(errorCode);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Always throws, so any 200 answer ends up as ERROR_PARSE.
                new JSONObject("<html>");
            }
        };
        HttpClient client = ApiManager.getInstance().getHttpClient();
        // An unknown path is expected to return 404, which reaches onFailure as that status.
        client.post(server.baseUrl() + "no/such/path", new HashMap<>(), new HashMap<>(), callback);
        assertTrue(GameServer.await(() -> failures.size() == 1));
        // The report path is expected to answer 200, so this failure comes from onResponse.
        client.post(server.baseUrl() + ErrorReporter.REPORT_PATH, new HashMap<>(), new HashMap<>(), callback);
        assertTrue(GameServer.await(() -> failures.size() == 2));
        assertEquals(List.of(404, HttpClient.ERROR_PARSE), failures);
    }
}
