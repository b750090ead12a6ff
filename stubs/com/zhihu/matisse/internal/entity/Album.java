package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for Matisse's album (Matisse is not served by the registry), under the names the app's
 * code uses: one row of an album query (bucket id, name, cover and count).
 */
public class Album {

    /** The id of the album of all media. */
    public static final String ALBUM_ID_ALL = "-1";

    public final String a;
    public final String b;
    /** The cover. */
    public final Uri c;
    /** The number of items. */
    public final long e;

    private Album(String id, String displayName, Uri cover, long count) {
        a = id;
        b = displayName;
        c = cover;
        e = count;
    }

    public static Album valueOf(Cursor cursor) {
        int uri = cursor.getColumnIndex("uri");
        String cover = uri >= 0 ? cursor.getString(uri) : null;
        int count = cursor.getColumnIndex("count");
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)),
                cover == null ? null : Uri.parse(cover),
                count >= 0 ? cursor.getLong(count) : 0);
    }

    public String getDisplayName(Context context) {
        return ALBUM_ID_ALL.equals(a) ? "All" : b;
    }
}
