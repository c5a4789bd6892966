/*
 * Parses the login switch response into a PolicyInfo and forwards it to a DataCallback. Code 1000
 * means success; any other code is routed, like a transport failure, to the callback's onError
 * with the server message.
 */
package app.union;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.mvp.DataCallback;
import app.core.net.callback.ResponseCallback;

/**
 * 防沉迷开关
 */
public class LoginSwitchCallback extends ResponseCallback {

  public final DataCallback callback;

  public LoginSwitchCallback(LoginSwitchService service, DataCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(int errorCode, String error) {
    if (null != callback) {
      callback.onError(errorCode, error);
    }
  }

  @Override
  public void onResponse(String response) throws JSONException {
    JSONObject data = new JSONObject(response);
    int code = data.optInt("code");
    String msg = data.optString("msg");
    JSONObject structure = data.optJSONObject("data");
    PolicyInfo info;
    // Without a data object an empty PolicyInfo is sent, with null content and validityDays 0;
    // missing fields inside data read as empty strings or 0.
    if (structure == null) {
      info = new PolicyInfo();
    } else {
      int status = structure.optInt("status");
      String content = structure.optString("content");
      int validity = structure.optInt("validity");
      String contentNet = structure.optString("contentNet");
      info = new PolicyInfo(status, content, contentNet, validity);
    }

    if (code == 1000) {
      callback.onSuccess(info);
    } else {
      onFailure(code, msg);
    }
  }
}
