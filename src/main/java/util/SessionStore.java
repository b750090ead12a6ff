package util;

/**
 * Holds the current login session's value for the process; logging out sets it empty.
 */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();

    private volatile String value = "";

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
