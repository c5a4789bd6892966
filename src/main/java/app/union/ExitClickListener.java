/*
 * Exit button handler that reports code 2005 to the controller's callback before closing the app
 * through its activity.
 */
package app.union;

import android.view.View;

import app.core.util.AppUtils;

public class ExitClickListener implements View.OnClickListener {

  public final UnionLoginController controller;

  public ExitClickListener(UnionLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View view) {
    controller.notifyError(2005, "Exit Game");
    AppUtils.exitApp(controller.activity);
  }
}
