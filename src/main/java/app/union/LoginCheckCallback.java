/*
 * Receives the outcome of the login switch request and decides what the user sees next. On failure
 * it shows a config error dialog for code 1101 and an exit prompt for any other code. On success
 * it stores the PolicyInfo on the controller, then either goes straight to login while an earlier
 * authorization is still valid or shows the policy dialog. It reaches the controller by casting
 * the presenter's view.
 */
package app.union;

import android.os.Bundle;

import app.core.dialog.ExitDialog;
import app.core.mvp.DataCallback;
import app.core.util.AuthCache;
import app.core.util.LogUtils;
import app.union.dialog.ConfigErrorDialog;
import app.union.dialog.PolicyDialog;

public class LoginCheckCallback implements DataCallback {

    public final LoginPresenterImpl presenter;

    public LoginCheckCallback(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String message) {
        //防沉迷开关接口错误
        //提示游戏退出
        LoginView view = presenter.view;
        if (null != view) {
            UnionLoginController controller = (UnionLoginController) view;

            if (errorCode == 1101) {
                ConfigErrorDialog dialog = new ConfigErrorDialog();
                dialog.show(controller.activity.getFragmentManager(), "com.fcm.sdk:config.error");
            } else {
                // The exit dialog is created once and cached on the controller, so repeated
                // failures reuse it.
                if (controller.exitDialog == null) {
                    ExitDialog dialog = new ExitDialog();
                    dialog.setOnExitClickListener(new ExitClickListener(controller));

                    controller.exitDialog = dialog;
                }

                controller.exitDialog.show(controller.activity);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        PolicyInfo info = (PolicyInfo) data;
        LoginView view = presenter.view;
        if (null != view) {
            UnionLoginController controller = (UnionLoginController) view;

            //保存规则配置
            controller.policy = info;

            // With validityDays 0, as when the response had no data object, the cache is not
            // consulted and the policy dialog is shown.
            if (info.validityDays > 0) {
                //判断有效期
                final long firstTime = AuthCache.getFirstTime(controller.activity);
                // firstTime is in seconds and currentTime in milliseconds, hence the * 1000 below;
                // for firstTime 1,000,000 and 7 days, expireTime is 1,604,800, which is
                // 1,604,800,000 ms.
                final long expireTime = firstTime + 60 * 60 * 24L * info.validityDays;
                final long currentTime = System.currentTimeMillis();
                String authInfo = AuthCache.getAuthInfo(controller.activity);
                String[] infos = authInfo.split("\\|");
                LogUtils.log("authsdk", "info = " + infos + ", expireTime = " + expireTime + ",currentTime = "
                        + currentTime + ", firstTime = " + firstTime);
                // The dialog is skipped only inside this window and when the stored step for the
                // cached id is not 3; outside the window the cache is cleared.
                if (firstTime > 0 && expireTime * 1000 > currentTime && firstTime * 1000 < currentTime) {
                    if (infos.length > 0) {
                        String unionId = infos[0];

                        int step = AuthCache.getStep(controller.activity, unionId);
                        if (step != 3) {
                            //跳过弹窗
                            controller.startLogin();
                            return;
                        }
                    }
                } else {
                    //清除授权信息
                    AuthCache.clear(controller.activity);
                }
            }


            String html = info.content;
            PolicyDialog policyDialog = new PolicyDialog();
            Bundle args = new Bundle();
            args.putString("content", html);
            policyDialog.setArguments(args);
            controller.policyDialog = policyDialog;
            controller.policyDialog.show(controller.activity.getFragmentManager(), "com.fcm.sdk:login.policy");

        }
    }
}
