/*
 * Immutable carrier for an authorization result: access and refresh tokens with their expiry
 * values, an open id, a scope, and error code, captcha, log id and description fields for a
 * request that did not succeed. Every value is set once through the constructor and read back
 * through a plain getter, and any of them may be null.
 */
package cn.lannenia.peanut.bean;

import org.jetbrains.annotations.Nullable;

public final class AnchorAuthInfoBean {

    @Nullable
    private final String access_token;

    @Nullable
    private final String captcha;

    @Nullable
    private final String desc_url;

    @Nullable
    private final String description;

    @Nullable
    private final Long error_code;

    @Nullable
    private final Long expires_in;

    @Nullable
    private final String log_id;

    @Nullable
    private final String open_id;

    @Nullable
    private final Long refresh_expires_in;

    @Nullable
    private final String refresh_token;

    @Nullable
    private final String scope;

    /**
     * Takes eleven positional values in field order; several neighbours share the String or Long
     * type, so a swapped argument still compiles.
     */
    public AnchorAuthInfoBean(@Nullable String access_token, @Nullable String captcha, @Nullable String desc_url, @Nullable String description, @Nullable Long error_code, @Nullable Long expires_in, @Nullable String log_id, @Nullable String open_id, @Nullable Long refresh_expires_in, @Nullable String refresh_token, @Nullable String scope) {
        this.access_token = access_token;
        this.captcha = captcha;
        this.desc_url = desc_url;
        this.description = description;
        this.error_code = error_code;
        this.expires_in = expires_in;
        this.log_id = log_id;
        this.open_id = open_id;
        this.refresh_expires_in = refresh_expires_in;
        this.refresh_token = refresh_token;
        this.scope = scope;
    }

    @Nullable
    public final String getAccess_token() {
        return this.access_token;
    }

    @Nullable
    public final String getCaptcha() {
        return this.captcha;
    }

    @Nullable
    public final String getDesc_url() {
        return this.desc_url;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    /**
     * Boxed Long, as are the expiry values: a caller that unboxes one without a null check gets a
     * NullPointerException when the value was absent.
     */
    @Nullable
    public final Long getError_code() {
        return this.error_code;
    }

    @Nullable
    public final Long getExpires_in() {
        return this.expires_in;
    }

    @Nullable
    public final String getLog_id() {
        return this.log_id;
    }

    @Nullable
    public final String getOpen_id() {
        return this.open_id;
    }

    @Nullable
    public final Long getRefresh_expires_in() {
        return this.refresh_expires_in;
    }

    @Nullable
    public final String getRefresh_token() {
        return this.refresh_token;
    }

    @Nullable
    public final String getScope() {
        return this.scope;
    }
}
