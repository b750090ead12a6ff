package bean;

/**
 * The result codes that a pick ends with when it hands back no media.
 */
public enum ResultCode {
    CANCEL(0),
    PRESENTER_NOT_FOUND(-1),
    SELECT_CONFIG_NOT_FOUND(-2);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
