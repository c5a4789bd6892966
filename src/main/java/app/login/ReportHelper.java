/*
 * Builds request parameter maps and sends login error reports through ErrorReporter.
 * buildBaseParams supplies the package name, a fixed SDK version and ApiManager's common
 * parameters, and reportLoginError sends them with the error details.
 */
package app.login;

import java.util.HashMap;
import java.util.Map;

import app.core.ApiManager;
import app.core.SdkManager;
import app.core.report.ErrorReporter;

/**
 * 错误上报工具类
 */
public class ReportHelper {

    /**
     * Needs SdkManager's context to be set first, as UnionLoginController.init does.
     */
    public static Map<String, String> buildBaseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("packageName", SdkManager.getInstance().getContext().getPackageName());
        map.put("sdkVersion", "1.2.0.0");
        ApiManager.getInstance().addCommonParams(map);
        return map;
    }

    /**
     * 上报错误码
     */
    public static void reportLoginError(int errorCode, String errorMsg) {
        Map<String, Object> reportParam = new HashMap<>();
        reportParam.put("requestUrl", "");
        reportParam.put("errorCode", errorCode);
        reportParam.put("errorMsg", errorMsg);
        reportParam.put("action", "快爆app授权失败");
        reportParam.put("bizType", "login");
        reportParam.put("sdkVersion", "1.2.0.0");
        ErrorReporter.report(reportParam, buildBaseParams(), null);
    }
}
