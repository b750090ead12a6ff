package app.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests in lower-case hex: of bytes and strings (request signatures, room passwords, cache
 * keys) and of files (checked against the checksum that a download names).
 */
public class CacheKeyUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] digest) {
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[digest[i] & 0xf];
        }
        return new String(out);
    }

    public static String md5Hex(byte[] bytes) {
        return toHex(md5().digest(bytes));
    }

    public static String hash(byte[] bytes) {
        return md5Hex(bytes);
    }

    public static String hash(String text) {
        return md5Hex((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(String text) {
        return hash(text);
    }

    public static String toKey(String text) {
        return hash(text);
    }

    /**
     * Whether the file's MD5 is the expected one (case aside); false when it can't be read.
     */
    public static boolean verifyChecksum(String path, String expected) {
        if (path == null || expected == null) {
            return false;
        }
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return false;
        }
        return toHex(digest.digest()).equalsIgnoreCase(expected.trim());
    }
}
