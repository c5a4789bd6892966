package app.login;

import app.core.mvp.BaseView;

/**
 * View contract for config loading; errors arrive through onError with a numeric code.
 */
public interface LoginListener extends BaseView {

    void onError(int errorCode, String message);

    /**
     * @param config 游戏基本信息
     */
    void onConfigLoaded(GameConfig config);

    /**
     * @param config 游戏基本信息
     */
    void onConfigUpdated(GameConfig config);
}
