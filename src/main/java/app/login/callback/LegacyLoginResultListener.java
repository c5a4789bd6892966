package app.login.callback;

import app.login.user.HykbUser;

/**
 * 授权登录回调
 */
@Deprecated
public interface LegacyLoginResultListener {

  /**
   * 游戏授权登录成功后结果回调
   *
   * @param isSuccess true表示成功，否则表示失败
   * @param code      结果码
   * @param user      授权后获取到的用户信息
   */
  void onLoginResult(final boolean isSuccess, final int code, final HykbUser user);

}
