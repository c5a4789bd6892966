/*
 * Model contract that delivers a LoginResult asynchronously through a DataCallback.
 */
package app.login;

import app.core.mvp.BaseModel;
import app.core.mvp.DataCallback;

public interface RequestCallback extends BaseModel {
    public void fetchResult(DataCallback<LoginResult> listener);
}
