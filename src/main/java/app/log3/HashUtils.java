/*
 * MD5 helpers: isFileMd5Match reads a whole file with readAll, hashes it through md5Hex, which
 * chains md5 and toHex, and compares the lowercase hex digest with the expected value, ignoring
 * case. Failures along the way are printed and turned into null or empty results rather than
 * thrown, so a missing file simply yields no match.
 */
package app.log3;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

public class HashUtils {
    
    /**
     * 匹配文件的MD5值
     */
    public static boolean isFileMd5Match(String filePath, String expectedMd5) {
        // An empty or null expected hash counts as a match without the file being read.
        if (TextUtils.isEmpty(expectedMd5)) {
            return true;
        }
        
        // An empty path with a non-empty expected hash fails.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        
        // Stays empty if the file is missing or unreadable, which can never equal the non-empty
        // expected hash.
        String actualMd5 = "";
        try {
            FileInputStream inputStream = new FileInputStream(filePath);
            byte[] data = readAll(inputStream);
            if (data != null) {
                actualMd5 = md5Hex(data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        
        return expectedMd5.equalsIgnoreCase(actualMd5);
    }
    
    public static byte[] md5(byte[] data) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (digester != null) {
            digester.update(data);
            byte[] result = digester.digest();
            return result;
        }
        return null;
    }
    
    public static String md5Hex(byte[] data) {
        // Returns null when MD5 is unavailable, because toHex passes a null digest through as
        // null.
        return toHex(md5(data));
    }
    
    public static String toHex(byte[] buffer) {
        if (buffer == null) {
            return null;
        }
        
        // Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters.
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        char[] HEX_CHARS = "0123456789abcdef".toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            // Masking after the shift keeps a negative byte to one hex digit: byte 0xAF (-81)
            // shifts to -6, masks to 10 for 'a', then its low nibble 15 gives 'f'.
            sb.append(HEX_CHARS[(buffer[i] >> 4) & 0x0F]);
            sb.append(HEX_CHARS[buffer[i] & 0x0F]);
        }
        
        return sb.toString();
    }
    
    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns null on IOException;
     * the finally block closes the stream again even after the explicit close on success.
     */
    public static byte[] readAll(FileInputStream is) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            
            is.close();
            os.close();
            
            return os.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
}
