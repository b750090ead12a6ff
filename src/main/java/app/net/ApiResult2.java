/*
 * Wraps an API call's outcome as a success flag, message, optional data, numeric code and the
 * originating API exception. The static factories build failure results from a payload, a
 * throwable or a message, and success results from data. Only errorWithThrowable and fromException
 * fill error and code, and only when the cause is an ApiException. Everywhere else code stays at
 * its default 0 and error stays null.
 */
package app.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.sweet.R;

import net.gardanex.ApiException;

public class ApiResult2<T> {
    public boolean success;
    public String message;

    @Nullable
    public T data;

    public int code;

    public ApiException error;

    public ApiResult2(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public ApiResult2(boolean success, String message, T data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public ApiResult2(boolean success, String message, T data, int code) {
        this(success, message, data, null, code);
    }

    public ApiResult2(boolean success, String message, T data, ApiException error, int code) {
        this.success = success;
        this.message = message;
        this.error = error;
        this.code = code;
        this.data = data;
    }

    public static <T> ApiResult2<T> errorWithData(T data) {
        return new ApiResult2<>(false, "", data);
    }

    /**
     * Any other kind of throwable is dropped entirely: the result keeps only the data, with an
     * empty message and no code.
     */
    public static <T> ApiResult2<T> errorWithThrowable(T data, Throwable error) {
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            return new ApiResult2<>(false, "", data, exception, exception.getCode());
        }
        return new ApiResult2<>(false, "", data);
    }

    public static <T> ApiResult2<T> fromException(@Nullable Exception e) {
        // Uses the exception's own message when it is non-empty; a null exception or an empty
        // message falls back to the localized retry text.
        String str = (e != null && !TextUtils.isEmpty(e.getMessage())) ? e.getMessage() : CommonUtils2.getFormattedString(R.string.txt_retry);
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            return new ApiResult2<>(false, str, null, exception, exception.getCode());
        } else {
            return new ApiResult2<>(false, str, null);
        }
    }

    public static <T> ApiResult2<T> errorMessage(@Nullable String message) {
        return new ApiResult2<>(false, message, null);
    }

    public static <T> ApiResult2<T> success(T data) {
        return new ApiResult2<>(true, "", data);
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

}
