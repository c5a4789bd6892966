/*
 * Receives every login outcome; code 100 is used for success.
 */
package app.union;

/**
 * 授权登录回调
 */
public interface UnionCallback {

    public abstract void onError(int code, String msg);
}
