/*
 * Deprecated login listener; UnionLoginController.startLogin implements it to turn errors, results
 * and users into its own result codes.
 */
package app.login.callback;

import app.login.user.HykbUser;

@Deprecated
public interface LegacyLoginListener {

  /**
   * 游戏授权登录成功后结果回调
   *
   * @param gameUser 游戏用户信息
   */
  void onLoginSuccess(final HykbUser gameUser);

  void onLoginResult(final boolean isSuccess, final int code, final HykbUser user);

  void onError(final int code, final String message);

}
