/*
 * Single-method callback receiving an error code and a message.
 */
package app.login.callback;

public interface LoginErrorCallback {

    /**
     * 防沉迷错误回调
     */
    void onError(final int code , String  message);

}
