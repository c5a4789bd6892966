/*
 * Marker view interface implemented by UnionLoginController.
 */
package app.union;

import app.core.mvp.BaseView;

public interface LoginView extends BaseView {
}
