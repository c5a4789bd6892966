package app.login.callback;

/**
 * 主要用于错误回调监听
 */
public interface ErrorListener {

  /**
   * 错误回调方法
   */
  void onError(final int errorCode, final String errorMessage);
}
