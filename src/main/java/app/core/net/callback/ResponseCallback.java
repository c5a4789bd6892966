package app.core.net.callback;

import org.json.JSONException;

/**
 * Receives the server's answer on the main thread.
 */
public abstract class ResponseCallback {

    /**
     * errorCode is an HTTP status, HttpClient.ERROR_NETWORK or HttpClient.ERROR_PARSE.
     */
    public abstract void onFailure(int errorCode, String error);

    /**
     * HttpClient turns a JSONException thrown here into onFailure(ERROR_PARSE).
     */
    public abstract void onResponse(String response) throws JSONException;
}
