package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

/**
 * Converts strings to UTF-8 bytes.
 */
public final class StringEncoder {
    // binds a handler to the main looper when the class is loaded
    static {
        new Handler(Looper.getMainLooper());
    }

    public static byte[] toUtf8Bytes(String s) {
        try {
            // Null and empty input both give null, not an empty array.
            if (s != null && s.length() > 0) {
                return s.getBytes("UTF-8");
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset.
            return s.getBytes();
        }
    }
}
