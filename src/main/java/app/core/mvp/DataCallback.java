package app.core.mvp;

/**
 * Delivers a model's result or its error code.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode, String message);
}
