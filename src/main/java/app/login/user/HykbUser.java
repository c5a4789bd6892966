/*
 * Serializable holder for an authorized user's id, nickname, type and token. The access token is
 * not part of the constructor and is filled in later through its setter. UnionLoginHelper copies
 * these values into a UnionUser, taking the access token rather than the token.
 */
package app.login.user;

import java.io.Serializable;

/**
 * Description : 用户基本信息
 *
 **/
public class HykbUser implements Serializable {

  private String userId;
  private String nick;
  private String type;

  private String token;

  private String accessToken;


  public HykbUser(String userId, String nick, String type, String token) {
    this.userId = userId;
    this.nick = nick;
    this.type = type;
    this.token = token;
  }



  public String getAccessToken() {
    return accessToken;
  }

  public String getNick() {
    return nick;
  }



  public String getToken() {
    return token;
  }

  public String getType() {
    return type;
  }

  public String getUserId() {
    return userId;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  @Override
  public String toString() {
    return "HykbUser{" +
        "userId='" + userId + '\'' +
        ", nick='" + nick + '\'' +
        ", type='" + type + '\'' +
        ", token='" + token + '\'' +
        ", accessToken='" + accessToken + '\'' +
        '}';
  }
}
