package app.login;

/**
 * Result delivered by a RequestCallback.
 */
public class LoginResult {
}
