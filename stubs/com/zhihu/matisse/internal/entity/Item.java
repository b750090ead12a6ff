package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for Matisse's media item (Matisse is not served by the registry), under the names the
 * app's code uses: one row of a MediaStore files query.
 */
public class Item {

    /** The id of the grid's camera cell. */
    public static final long ITEM_ID_CAPTURE = -1;

    public final long a;
    public final String b;
    public final Uri c;
    /** Size in bytes. */
    public final long e;
    /** Video duration in milliseconds. */
    public final long f;

    private Item(long id, String mimeType, long size, long duration) {
        a = id;
        b = mimeType;
        e = size;
        f = duration;
        Uri contentUri = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        c = ContentUris.withAppendedId(contentUri, id);
    }

    public static Item valueOf(Cursor cursor) {
        int duration = cursor.getColumnIndex("duration");
        return new Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                duration >= 0 ? cursor.getLong(duration) : 0);
    }

    /** The camera cell. */
    public boolean b() {
        return a == ITEM_ID_CAPTURE;
    }

    /** An image. */
    public boolean f() {
        return b != null && b.startsWith("image");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
