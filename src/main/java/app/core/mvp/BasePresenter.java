package app.core.mvp;

/**
 * Marker for presenters.
 */
public interface BasePresenter {
}
