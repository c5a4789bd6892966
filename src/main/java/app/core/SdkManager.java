/*
 * A process-wide singleton with plain getters and setters. ApiManager.addCommonParams reads the
 * game id from it and ExitDialog reads the close tips and content, so these setters have to run
 * before those readers or the readers see null. Nothing synchronizes the fields.
 */
package app.core;

import android.content.Context;

import app.core.type.LoginMode;

/**
 * Holds the SDK's state: the application context, the game, the login mode and the texts of the
 * exit dialog.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private Context context;
    private String gameId;
    private LoginMode loginMode;
    /**
     * Stays null until set, and ExitDialog then falls back to its built-in message.
     */
    private String closeContent;
    private String closeTips;

    public static SdkManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
    }

    public String getCloseContent() {
        return closeContent;
    }

    public void setCloseContent(String closeContent) {
        this.closeContent = closeContent;
    }

    public String getCloseTips() {
        return closeTips;
    }

    public void setCloseTips(String closeTips) {
        this.closeTips = closeTips;
    }
}
