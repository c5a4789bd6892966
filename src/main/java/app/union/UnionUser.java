/*
 * Game-facing user record copied from HykbUser, holding id, nickname, type and access token; only
 * the id has a getter, and toString prints all four.
 */
package app.union;

public class UnionUser {


    private String userId;

    private String nick;

    private String type;

    private String accessToken;

    public UnionUser(String userId, String nick, String type, String accessToken) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UnionFcmUser{" +
                "userId='" + userId + '\'' +
                ", nick='" + nick + '\'' +
                ", type='" + type + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
