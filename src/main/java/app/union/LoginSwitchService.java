/*
 * Model that supplies the login switch URL, built from the API host's base URL when the class
 * loads.
 */
package app.union;

import app.core.ApiManager;

/**
 * 控制服务，主要是获取防沉迷规则以及配置信息
 */
public class LoginSwitchService implements LoginModel {

    public static final String baseUrl = ApiManager.getInstance().getConfig().getHost().baseUrl;

    public static final String loginSwitchUrl = baseUrl + "game/init/loginSwitch";

}
