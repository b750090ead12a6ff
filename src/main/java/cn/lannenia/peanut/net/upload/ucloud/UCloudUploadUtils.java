package cn.lannenia.peanut.net.upload.ucloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The MD5 of a file to upload, as lower-case hex, that the upload's sign request and the custom
 * emoticon's save carry. A file that can't be read gives an empty string.
 */
public final class UCloudUploadUtils {

    private UCloudUploadUtils() {
    }

    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The same MD5, under the name the Huawei Cloud uploader calls. */
    public static String computeContentMd5(File file) {
        return fileMd5(file);
    }

    /** The same MD5, under the name the custom emoticon uploader calls. */
    public static String fileDigest(File file) {
        return fileMd5(file);
    }
}
