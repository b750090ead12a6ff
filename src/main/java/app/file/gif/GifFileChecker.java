/*
 * Decides whether a path names an existing regular file whose first six bytes form a GIF
 * signature. It returns false instead of throwing on any problem. The stream is opened only after
 * the existence checks and is closed in finally on every exit after it is opened.
 */
package app.file.gif;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class GifFileChecker {
    public static boolean isGifFile(String path) {
        // A null or empty path returns false before the file system is touched.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        FileInputStream fileInputStream = null;
        try {
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return false;
            }
            fileInputStream = new FileInputStream(file);
            boolean isGif = false;
            byte[] header = new byte[6];
            // Header must read "GIF87a" or "GIF89a"
            if (fileInputStream.read(header) >= 6 && header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56) {
                // The fifth byte is the version digit. Only the two versions named above pass, and
                // any other value leaves isGif false.
                byte version = header[4];
                if ((version == 55 || version == 57) && header[5] == 97) {
                    isGif = true;
                }
            }
            return isGif;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is still null when the method returned before opening, so close is
            // skipped.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
