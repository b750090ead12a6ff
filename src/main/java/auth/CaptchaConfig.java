/*
 * Holds the login captcha flow's fixed keys, bridge and scene names, timeouts and buffer size as
 * static constants. A shared INSTANCE exposes the one method, which reports captcha as always
 * enabled.
 */
package auth;

/**
 * Configuration for the captcha verification flow.
 */
public final class CaptchaConfig {
    public static final int appCode = 3103;
    public static final String captchaAppIdKey = "captcha_app_id";
    public static final String captchaIdKey = "captcha_id";
    public static final String bridgeName = "loginCaptchaBridge";
    public static final String loginSmsScene = "login_sms_captcha";
    public static final long defaultTimeoutMs = 30000L;
    public static final long shortTimeoutMs = 3000L;
    public static final int bufferSize = 16384;
    public static final long requestTimeoutMs = 60000L;
    public static final String ticketInfoKey = "ticket_info";
    public static final String ticketKey = "ticket";
    public static final String randStrKey = "randstr";
    /**
     * Built with the int constructor, which does nothing more than the no-argument one.
     */
    public static final CaptchaConfig INSTANCE = new CaptchaConfig(0);

    public CaptchaConfig() {}

    /** Whether captcha verification is enabled. */
    public final boolean isEnabled() {
        // Returns true with no condition, so any caller gating on this always takes the enabled
        // path.
        return true;
    }

    public CaptchaConfig(int i) {}
}
