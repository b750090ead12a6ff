package file;

import android.content.Context;

import app.datetime.DateUtils;

/**
 * 相册里媒体的时间文字：修改日期、视频时长
 */
public class MediaFormatter {

    /** The date of a MediaStore DATE_MODIFIED value (seconds). */
    public static String formatDate(Context context, long modifiedSeconds) {
        return DateUtils.formatTime(modifiedSeconds * 1000L, "yyyy-MM-dd");
    }

    /** A video's duration in milliseconds as "mm:ss". */
    public static String formatDuration(long durationMillis) {
        return DateUtils.formatDuration(durationMillis);
    }
}
