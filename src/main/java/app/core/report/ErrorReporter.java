package app.core.report;

import java.util.Map;

import app.core.ApiManager;
import app.core.net.callback.ResponseCallback;

/**
 * Posts error reports to the server.
 */
public class ErrorReporter {

    /**
     * Path of the report, under the server's base URL.
     */
    public static final String REPORT_PATH = "sdk/report/error";

    public static void report(Map<String, Object> params, Map<String, String> baseParams, ResponseCallback callback) {
        ApiManager api = ApiManager.getInstance();
        api.getHttpClient().post(api.getConfig().getHost().baseUrl + REPORT_PATH, params, baseParams, callback);
    }
}
