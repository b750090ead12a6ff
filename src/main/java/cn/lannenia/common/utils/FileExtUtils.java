package cn.lannenia.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：流拷贝，判断 WebP 是否为动图
 */
public class FileExtUtils {

    /** Copies everything from in to out; neither stream is closed. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    /**
     * A WebP file whose extended header (VP8X) has the animation flag set. Any other file, or one
     * that can't be read, is not.
     */
    public static boolean isAnimatedWebP(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        byte[] header = new byte[21];
        try (FileInputStream in = new FileInputStream(file)) {
            if (in.read(header) < header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        boolean riffWebp = header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P';
        boolean extended = header[12] == 'V' && header[13] == 'P' && header[14] == '8' && header[15] == 'X';
        // The flags byte follows the chunk size; bit 1 marks an animation.
        return riffWebp && extended && (header[20] & 0x02) != 0;
    }
}
