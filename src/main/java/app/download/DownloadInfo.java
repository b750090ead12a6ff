/*
 * Mutable record of one download task with public fields and defaults. DownloadRegistry matches
 * tasks by key, and its find returns a fresh instance with these defaults when no task matches.
 */
package app.download;

import android.app.Notification;

public class DownloadInfo {
    public int type = 0;
    public int priority = 3;
    public String name = "";
    public String key = "";
    public boolean finished = false;
    public String filePath = "";
    public long totalBytes = 0;
    public long retryCount = 1;
    public long progress = 0;
    public int statusCode = 0;
    public String label = "";
    public String errorMessage = "";
    public Notification notification = null;
    public boolean cancelled = false;
    public boolean visible = false;
    public String title = "";
    public boolean hidden = false;
    public boolean enabled = true;
    public int flags = 0;
    public String summary = "";
    public int sortOrder = -1;
}
