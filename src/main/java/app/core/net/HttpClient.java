/*
 * post runs each request on a new thread. That thread writes the params as a URL-encoded form,
 * reads the answer and passes a status and a text to deliver, which moves the handling onto the
 * main looper. On the main thread the callback gets onFailure with the HTTP status, ERROR_NETWORK
 * or ERROR_PARSE, or gets onResponse with the body. Callback code can therefore touch views
 * directly.
 */
package app.core.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.core.net.callback.ResponseCallback;

/**
 * Posts forms to the server off the main thread and hands the answer back on the main thread.
 */
public class HttpClient {

    /**
     * Code given to onFailure when the server can't be reached or read.
     */
    public static final int ERROR_NETWORK = -1;

    /**
     * Code given to onFailure when the answer can't be parsed.
     */
    public static final int ERROR_PARSE = -2;

    /**
     * Sends params as a UTF-8 form body and baseParams as request headers; callback may be null.
     */
    public void post(final String url, final Map<String, Object> params, final Map<String, String> baseParams,
                     final ResponseCallback callback) {
        // Each call gets its own thread, and nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String result;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // Each baseParams entry becomes a header, and a key named Content-Type would
                    // replace the one set above.
                    for (Map.Entry<String, String> header : baseParams.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    // Any status other than 200, including other 2xx codes, goes to onFailure with
                    // "HTTP <status>" as its text. For example, a 404 reaches onFailure as 404.
                    result = status == HttpURLConnection.HTTP_OK ? read(connection.getInputStream()) : "HTTP " + status;
                } catch (IOException e) {
                    // Failures to connect, write or read all become ERROR_NETWORK, with the
                    // exception's text.
                    status = ERROR_NETWORK;
                    result = e.toString();
                }
                deliver(callback, status, result);
            }
        }).start();
    }

    private static void deliver(final ResponseCallback callback, final int status, final String result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With a null callback the request is still sent and only the answer is dropped.
                if (callback == null) {
                    return;
                }
                // status is either an HTTP code or ERROR_NETWORK at this point, and both reach
                // onFailure unchanged.
                if (status != HttpURLConnection.HTTP_OK) {
                    callback.onFailure(status, result);
                    return;
                }
                try {
                    callback.onResponse(result);
                } catch (JSONException e) {
                    // Only a JSONException from onResponse becomes ERROR_PARSE. Other exceptions
                    // thrown by the callback are not caught here.
                    callback.onFailure(ERROR_PARSE, e.getMessage());
                }
            }
        });
    }

    /**
     * Keys and values are URL-encoded as UTF-8 in the map's iteration order, with values passed
     * through String.valueOf. For example, {a=1, b=x y} becomes a=1&b=x+y, and a null value is
     * sent as the text null.
     */
    private static String encode(Map<String, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies up to 4096 bytes per read until read returns -1, then decodes the whole body at
        // once. A multi-byte UTF-8 character split across two reads therefore still decodes
        // correctly.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
