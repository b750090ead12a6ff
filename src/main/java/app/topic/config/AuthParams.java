/*
 * Holds the parameter names for uid, auth token, app timestamp and nonce, plus one shared
 * instance. The names are compile-time string constants with no logic attached.
 */
package app.topic.config;

import f41.l_2;

public final class AuthParams {
    @l_2
    public static final String uidKey = "uid";
    @l_2
    public static final String authTokenKey = "auth_token";
    @l_2
    public static final String appTsKey = "app_ts";
    @l_2
    public static final String nonceKey = "nonce";
    @l_2
    public static final AuthParams instance = new AuthParams(0);

    public AuthParams() {
    }

    /**
     * Ignores its argument; the shared instance is built through this constructor.
     */
    public AuthParams(int i) {
    }
}
