package util;

/**
 * Starts a path in a builder, so that a file name can be appended to its directory.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static StringBuilder startPath(String directory) {
        return new StringBuilder(directory);
    }
}
