/*
 * One UserSession per process: ObtainUserInfoTask writes its account and the tests read it back.
 */
package account;

/**
 * Holds the one session that every screen shares.
 */
public final class SessionHolder {

    public static final UserSession session = new UserSession();
}
