package app.login;

import app.core.mvp.BasePresenter;

/**
 * 对外回调
 */
public interface ExtendedCallback extends BasePresenter {
}
