package app.core.type;

/**
 * How the login is run.
 */
public enum LoginMode {
    SINGLE
}
