/*
 * Runs read-only MediaStore queries against external images and audio and logs failures instead of
 * throwing. runAllQueries calls the image query, the audio query and then a deliberate failure, in
 * that order. Each query opens its cursor in try-with-resources, so the cursor is closed whether
 * the loop finishes or throws.
 */
package cn.lannenia.peanut.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

public class CursorTestHelper {
    public static final String TAG = "CursorTestHelper";

    public static void runAllQueries(Context context) {
        // Each of the three calls catches its own exceptions, so a failure here does not stop the
        // later calls.
        queryImages(context);
        queryAudio(context);
        simulateQueryError(context);
    }

    public static void queryImages(Context context) {
        String[] columns = {"_id", "_data", "_display_name"};
        // The query has no selection, so every external image row is visited.
        try (Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            if (query != null) {
                // A null cursor skips the loop, and the method returns without logging anything.
                while (query.moveToNext()) {
                    // Column indexes follow the projection order: 0 is _id, 1 is _data and 2 is
                    // _display_name. The values are read and then discarded.
                    query.getLong(0);
                    query.getString(1);
                    query.getString(2);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "图片查询异常", e);
        }
    }

    public static void queryAudio(Context context) {
        String[] columns = {"_id", "title", "_data"};
        // Keeps only rows whose MIME type is one of the two listed audio types and whose is_music
        // flag is above zero.
        try (Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, "mime_type in ('audio/mpeg','audio/x-ms-wma') and is_music>0", null, null)) {
            if (query != null) {
                while (query.moveToNext()) {
                    // Indexes follow this projection: 0 is _id, 1 is title and 2 is _data.
                    query.getLong(0);
                    query.getString(1);
                    query.getString(2);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "音频查询异常", e);
        }
    }

    // Throws on purpose to check that the cursor still gets closed
    public static void simulateQueryError(Context context) {
        try (Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            // Throws only when at least one image row exists. With zero rows or a null cursor, the
            // method returns quietly and logs nothing.
            if (query != null && query.getCount() > 0) {
                throw new RuntimeException("模拟测试异常");
            }
        } catch (Exception e) {
            // By the time this catch runs, try-with-resources has already closed the cursor.
            Log.e(TAG, "异常测试完成，游标应该已正确关闭", e);
        }
    }
}
