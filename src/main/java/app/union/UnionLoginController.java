/*
 * Singleton that runs the union authorization flow on an activity. init stores the activity,
 * config and callback, then posts a signed login switch request whose reply goes through
 * LoginSwitchCallback to LoginCheckCallback, which either calls startLogin directly or shows the
 * policy dialog. startLogin hands off to LoginManager and turns each error, result or user into a
 * code for the UnionCallback, with 100 meaning success. The dialogs, policy and callback are
 * public fields shared with those callbacks and listeners, so init must run before startLogin.
 */
package app.union;

import android.app.Activity;

import app.core.ApiManager;
import app.core.SdkManager;
import app.core.dialog.ExitDialog;
import app.core.net.HttpClient;
import app.core.type.LoginMode;
import app.core.util.AssetUtils;
import app.core.util.Logger;
import app.core.util.SignUtils;
import app.login.LoginManager;
import app.login.callback.LegacyLoginListener;
import app.login.user.HykbUser;
import app.union.dialog.PolicyDialog;

import java.util.HashMap;

/**
 * Description : 联盟SDK授权
 *
 **/
public class UnionLoginController implements LoginView {


    //单例实现
    public static class SingletonHolder {
        /**
         * The holder class defers creation until the first getInstance call, and class
         * initialization makes it happen only once.
         */
        public static final UnionLoginController instance = new UnionLoginController();
    }

    public UnionLoginController() {
        this.presenter = new LoginPresenterImpl(this);
    }

    public static UnionLoginController getInstance() {
        return SingletonHolder.instance;
    }

    public Activity activity;

    /**
     * 游戏配置
     */
    public UnionConfig config;

    public UnionCallback callback;

    /**
     * 退出游戏提示
     */
    public ExitDialog exitDialog;

    public PolicyDialog policyDialog;

    public final LoginPresenter presenter;

    /**
     * 客户端规则配置
     */
    public PolicyInfo policy;

    public void init(final Activity activity, UnionConfig config, final UnionCallback callback) {
        this.activity = activity;
        this.config = config;
        this.callback = callback;

        SdkManager.getInstance().setGameId(config.getGameId());
        SdkManager.getInstance().setContext(activity.getApplicationContext());
        // Without this asset file no request is made and the callback is never invoked.
        if (!AssetUtils.exists(activity, "hykb_anti.ini")) {
            Logger.error("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 请求防沉迷开关配置
        String gameId = config.getGameId();
        LoginPresenterImpl presenterImpl = (LoginPresenterImpl) presenter;
        LoginCheckCallback checkCallback = new LoginCheckCallback(presenterImpl);
        LoginSwitchService service = (LoginSwitchService) presenterImpl.model;
        HttpClient httpClient = ApiManager.getInstance().getHttpClient();
        String url = LoginSwitchService.loginSwitchUrl;
        long time = System.currentTimeMillis();
        // The signature covers the game id, a fixed 0, the endpoint path and the same timestamp
        // that is sent as the time parameter.
        String sign = SignUtils.sign(gameId, "0", "game/init/loginSwitch", String.valueOf(time),
                "YOUR_SIGN_KEY");
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("time", time);
        params.put("sign", sign);
        // These base parameters are built the same way as in ReportHelper.buildBaseParams.
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("packageName", SdkManager.getInstance().getContext().getPackageName());
        baseParams.put("sdkVersion", "1.2.0.0");
        ApiManager.getInstance().addCommonParams(baseParams);
        httpClient.post(url, params, baseParams, new LoginSwitchCallback(service, checkCallback));
    }

    public void startLogin() {
        SdkManager.getInstance().setLoginMode(LoginMode.SINGLE);

        LoginManager.login(activity, config.getGameId(), config.getOrientation(), new LegacyLoginListener() {
            @Override
            public void onError(int errorCode, String message) {
                // Codes 1102 and 2005 both end as exit code 2005; 2006 starts a repeat login whose
                // result LoginResultListener handles; other codes pass through unchanged.
                if (1102 == errorCode || 2005 == errorCode) {
                    notifyError(2005, "Exit Game");
                } else if (2006 == errorCode) {
                    LoginManager.loginAgain(activity, new LoginResultListener(UnionLoginController.this));
                } else if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }

            @Override
            public void onLoginResult(boolean isSuccess, int code, HykbUser user) {
                // Success is reported with code 100, a failure with its own code.
                if (isSuccess) {
                    notifyError(100, "Login Success");
                } else {
                    notifyError(code, "login failed");
                }
            }

            @Override
            public void onLoginSuccess(HykbUser user) {
                // A null user triggers a repeat login instead of a success report.
                if (null == user) {
                    LoginManager.loginAgain(activity, new LoginResultListener(UnionLoginController.this));
                } else {

                    notifyError(100, "Login Success");
                    if (null != policyDialog) {
                        policyDialog.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Every outcome, success included, travels through UnionCallback.onError; with no callback set
     * it is dropped.
     */
    public void notifyError(final int code , final String message){
        if (null != callback) {
            callback.onError(code, message);
        }
    }

    @Override
    public void destroyView() {

    }

    /**
     * Always reports the view as alive, and destroyView does nothing.
     */
    @Override
    public boolean isViewDestroyed() {
        return false;
    }
}
