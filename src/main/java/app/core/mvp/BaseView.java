package app.core.mvp;

/**
 * View side of the MVP contracts.
 */
public interface BaseView {

    void destroyView();

    boolean isViewDestroyed();
}
