/*
 * Keeps one process-wide list of DownloadInfo tasks and offers static methods to add, find, update
 * single fields and remove them. Every lookup is a linear scan that compares keys with equals, so
 * the first match wins. The setters return whether the key was found, and find never returns null.
 * No method is synchronized.
 */
package app.download;

import java.util.ArrayList;

/**
 * Manages the download queue.
 */
public class DownloadRegistry {

    /**
     * Public and mutable, so code that adds to it directly skips the duplicate-key check in
     * register.
     */
    public static ArrayList<DownloadInfo> tasks = new ArrayList<>();
    public static int maxConcurrent = 3;
    public static int maxRetry = 3;

    /**
     * A task whose key is already present is not added. If the existing task has status 404, it is
     * reset to status 0, progress 0 and retryCount 1; otherwise the call does nothing.
     */
    public static void register(DownloadInfo task) {
        for (DownloadInfo d : tasks) {
            if (d.key.equals(task.key)) {
                if (d.statusCode == 404) {
                    d.statusCode = 0;
                    d.progress = 0;
                    d.retryCount = 1;
                }
                return;
            }
        }
        tasks.add(task);
    }

    public static boolean setProgress(String key, int progress) {
        int size = tasks.size();
        int i;
        for (i = 0; i < size; ++i)
            if (tasks.get(i).key.equals(key)) {
                tasks.get(i).progress = progress;
                break;
            }
        // The break leaves i at the match, so i < size holds only on a hit. For example, with size
        // 3 and no match, i ends at 3 and the method returns false; the other setters work the
        // same way.
        return i < size;
    }

    public static boolean setStatusCode(String key, int status) {
        int size = tasks.size();
        int i;
        for (i = 0; i < size; ++i)
            if (tasks.get(i).key.equals(key)) {
                tasks.get(i).statusCode = status;
                break;
            }
        return i < size;
    }

    public static boolean setErrorMessage(String key, String msg) {
        int size = tasks.size();
        int i;
        for (i = 0; i < size; ++i)
            if (tasks.get(i).key.equals(key)) {
                tasks.get(i).errorMessage = msg;
                break;
            }
        return i < size;
    }

    public static boolean setRetryCount(String key, int count) {
        int size = tasks.size();
        int i;
        for (i = 0; i < size; ++i)
            if (tasks.get(i).key.equals(key)) {
                tasks.get(i).retryCount = count;
                break;
            }
        return i < size;
    }

    public static DownloadInfo find(String key) {
        int size = tasks.size();
        for (int i = 0; i < size; ++i)
            if (tasks.get(i).key.equals(key)) return tasks.get(i);
        // A miss returns a new default DownloadInfo, not null, so callers must inspect its fields
        // to detect that nothing matched.
        return new DownloadInfo();
    }

    /**
     * Returns one more than the highest priority, but never less than 50: an empty list gives 50,
     * and priorities 3 and 60 give 61.
     */
    public static int nextPriority() {
        int max = 49;
        for (DownloadInfo d : tasks) {
            if (d.priority > max) max = d.priority;
        }
        return max + 1;
    }

    public static boolean remove(String key) {
        int size = tasks.size();
        int i;
        for (i = 0; i < size; ++i) {
            if (tasks.get(i).key.equals(key)) {
                // The break right after removal ends the scan before the shifted list is indexed
                // again, so only the first task with that key goes.
                tasks.remove(i);
                break;
            }
        }
        return i < size;
    }
}
