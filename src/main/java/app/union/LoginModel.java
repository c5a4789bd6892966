/*
 * Marker model interface for the login flow's data source.
 */
package app.union;

import app.core.mvp.BaseModel;

public interface LoginModel extends BaseModel {
}
