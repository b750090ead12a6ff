package files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the upload and the room's entry rows: whether a local file is there, and one
 * text as a list.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Whether a file stands at the path; false for no path. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The one text as a list. */
    public static List<String> toList(String text) {
        List<String> list = new ArrayList<>();
        list.add(text);
        return list;
    }
}
