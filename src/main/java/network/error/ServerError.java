/*
 * Unchecked error carrying a code and detail text; detail also becomes the Throwable message, but
 * setDetail updates only the field, not getMessage.
 */
package network.error;

public class ServerError extends RuntimeException {

    public String code;
    public String detail;

    public ServerError(String code, String detail) {
        super(detail);
        this.code = code;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
