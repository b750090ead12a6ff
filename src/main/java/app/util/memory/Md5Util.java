package app.util.memory;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Returns the MD5 hash for the given string.
     *
     * @param original The string for which to get the MD5 hash.
     * @return The MD5 hash for the given string.
     */
    public static String md5Hex(String original) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null original throws here and is caught below, so the method returns null.
            md.update(original.getBytes());
            byte[] digest = md.digest();
            if (digest.length <= 0) {
                return null;
            }
            char[] cs = {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'};
            // Two hex characters per byte: a 16-byte MD5 digest gives 32 lowercase characters.
            char   str[] = new char[digest.length * 2];
            int    k     = 0;
            for (int i = 0; i < digest.length; i++) {
                byte byte0 = digest[i];
                // The byte is promoted to int first, and & 0xf keeps only the high nibble; e.g.
                // 0xAB gives 'a' and then 'b'.
                str[k++] = cs[byte0 >>> 4 & 0xf];
                str[k++] = cs[byte0 & 0xf];
            }
            return new String(str);
        } catch (Throwable e) {
        }
        return null;
    }
}
