/*
 * Wraps any failure from a network call in one exception type that carries a numeric code, a
 * replaceable message and an optional payload. fromThrowable sorts a Throwable into a code by
 * testing its type in a fixed order. It uses 1003 for HTTP errors, 1001 for parse errors, 1002 for
 * connection or network errors, 1005 for SSL handshakes and 1006 for timeouts, with 1000 as the
 * fallback. isSuccess separately checks a response body for status 1000.
 */
package net.gardanex;

import android.net.ParseException;
import android.text.TextUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.R;
import cn.lannenia.common.net.mode.ApiResult;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import netutil.NetworkErrorUtils;

import org.json.JSONException;

import r.d_2;

import retrofit2.HttpException;

public class ApiException extends Exception {

    public final int code;
    public transient Object data;
    /**
     * The constructor overwrites this default with throwable.getMessage(), so the field can end up
     * null.
     */
    public String message = "";

    public ApiException(Throwable throwable, int code) {
        this(throwable, code, null);
    }

    /**
     * The throwable must not be null, because its message is read straight away.
     */
    public <T> ApiException(Throwable throwable, int code, T data) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
        this.data = data;
    }

    /**
     * Returns this, so fromThrowable can set the message right after construction.
     */
    public ApiException setMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the mutable field rather than the wrapped throwable's message, so setMessage changes
     * what callers see.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public String describe() {
        return d_2.a(new StringBuilder().append(message).append("(code:"), code, "");
    }

    /**
     * A null body counts as failure; only status 1000 counts as success.
     */
    public static boolean isSuccess(ApiResult body) {
        return body != null && (body.getStatus() == 1000);
    }

    /**
     * Uses the same code 1006 that fromThrowable gives a SocketTimeoutException.
     */
    public static ApiException timeout() {
        return new ApiException(new Exception(""), 1006, null);
    }

    /**
     * The order of tests matters: a ConnectException is matched before the generic network check,
     * so it gets an empty message instead of the localized one. An existing ApiException is
     * returned unchanged only if NetworkErrorUtils does not claim it first.
     */
    public static ApiException fromThrowable(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ApiException ex = new ApiException(e, 1003, null);
            httpException.code();
            String msg = httpException.message();
            // A null or empty HTTP message falls back to the literal "NETWORK_ERROR".
            if (!TextUtils.isEmpty(msg)) {
                ex.setMessage(msg);
            } else {
                ex.setMessage("NETWORK_ERROR");
            }
            return ex;
        } else if (e instanceof JsonParseException
            || e instanceof JSONException
            || e instanceof ParseException) {
            ApiException ex = new ApiException(e, 1001, null);
            ex.setMessage("");
            return ex;
        } else if (e instanceof ConnectException) {
            ApiException ex=new ApiException(e, 1002, null);
            ex.setMessage("");
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ApiException ex = new ApiException(e, 1005, null);
            ex.setMessage("");
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // No setMessage here, so the timeout keeps the throwable's own message.
            ApiException ex = new ApiException(e, 1006, null);
            return ex;
        } else if(NetworkErrorUtils.isNetworkError(e)){
            ApiException ex = new ApiException(e, 1002, null);
            ex.setMessage(CommonUtils2.getFormattedString(R.string.net_gardanex));
            return ex;
        } else if (e instanceof ApiException) {
            return (ApiException) e;
        } else {
            // In the fallback case the original message is kept unless NetworkErrorUtils
            // recognizes it as network-related, in which case the localized text replaces it.
            ApiException ex = new ApiException(e, 1000, null);
            String message = e.getMessage();
            if(NetworkErrorUtils.isNetworkMessage(message)){
                ex.setMessage(CommonUtils2.getFormattedString(R.string.net_gardanex));
            }else{
                ex.setMessage(message);
            }
            return ex;
        }
    }
}
