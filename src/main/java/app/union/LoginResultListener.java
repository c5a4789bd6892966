/*
 * Handles the result of a repeat login started by the controller. Success closes any policy dialog
 * and reports the code through the callback's onError. Cancellation shows the policy dialog again
 * if it is not already showing. Any other failure is reported as login failed.
 */
package app.union;

import android.os.Bundle;

import app.login.LoginManager;
import app.login.callback.LegacyLoginResultListener;
import app.login.user.HykbUser;
import app.union.dialog.PolicyDialog;

public class LoginResultListener implements LegacyLoginResultListener {

  public final UnionLoginController controller;

  public LoginResultListener(UnionLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onLoginResult(boolean isSuccess, int code, HykbUser user) {
    if (isSuccess) {
      if (null != controller.policyDialog) {
        controller.policyDialog.dismiss();
      }
      controller.callback.onError(code, "login success");
    } else {
      if (LoginManager.CODE_CANCELLED == code) {
        PolicyDialog dialog = controller.policyDialog;
        // Rebuilding the dialog reads controller.policy, which is set when the switch check
        // succeeds.
        if ((dialog == null) || !dialog.isAdded()) {
          String html = controller.policy.content;
          PolicyDialog policyDialog = new PolicyDialog();
          Bundle args = new Bundle();
          args.putString("content", html);
          policyDialog.setArguments(args);
          controller.policyDialog = policyDialog;
          controller.policyDialog.show(controller.activity.getFragmentManager(), "com.fcm.sdk:login.policy");
        }
      } else {
        controller.callback.onError(code, "login failed");
      }
    }
  }
}
