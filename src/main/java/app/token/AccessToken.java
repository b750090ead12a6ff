/*
 * Immutable holder of an access token string that may be null.
 */
package app.token;

import annotations.Nullable2;

public final class AccessToken {
    @Nullable2
    public final String token;

    public AccessToken(@Nullable2 String token) {
        this.token = token;
    }

    @Nullable2
    public final String getToken() {
        return token;
    }
}
