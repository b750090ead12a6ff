/*
 * Pairs one of four authentication states with a token string for listeners.
 */
package auth2;

public interface AuthSnapshot {

    enum AuthState {
        SIGNED_IN,
        TOKEN_UPDATED,
        TOKEN_INVALID,
        SIGNED_OUT
    }

    AuthState getState();

    String getToken();
}
