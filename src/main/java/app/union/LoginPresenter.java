/*
 * Marker presenter interface for the union login flow.
 */
package app.union;

import app.core.mvp.BasePresenter;

public interface LoginPresenter extends BasePresenter {
}
