package app.util;

import java.nio.charset.StandardCharsets;

/**
 * The MD5 of a string in lower-case hex, by app.log3.HashUtils.
 */
public class HashUtils {

    public static String md5(String text) {
        return app.log3.HashUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
