/*
 * Game-facing listener receiving either the logged-in user or an error.
 */
package app.union;

public interface UnionLoginListener {

    void onError(int code, String msg);

    void onSuccess(UnionUser user);

}
