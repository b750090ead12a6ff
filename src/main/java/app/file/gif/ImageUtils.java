/*
 * Works with images without decoding their pixels where it can. The size readers ask BitmapFactory
 * for bounds only, from a path or a content uri, and return {0, 0} on any failure. decodeBase64
 * strips a data-url header before decoding. saveBitmapToAlbum inserts a MediaStore row under
 * Pictures, writes the compressed bitmap to it and deletes the row if the write fails.
 */
package app.file.gif;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具：读取图片宽高（路径或 content uri），解码 base64 图片，保存图片到相册
 */
public class ImageUtils {

    /** {width, height} of the image file; {0, 0} when it can't be read. */
    public static int[] getImageSize(String path) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(path)) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // BitmapFactory leaves outWidth and outHeight at -1 when the file can't be decoded, so max
        // clamps them to 0.
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }

    public static int[] getImageSizeFromPath(String path) {
        return getImageSize(path);
    }

    /** {width, height} of the image behind a content uri; {0, 0} when it can't be read. */
    public static int[] getImageSizeFromUri(Context context, Uri uri) {
        int[] size = new int[]{0, 0};
        if (context == null || uri == null) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // try-with-resources closes the stream on every path, including the early returns.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return size;
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return size;
        }
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }

    /** Decodes a "data:image/...;base64," url (or bare base64 text); null when it is no image. */
    public static Bitmap decodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Text up to the first comma is taken as the header, so "data:image/png;base64,<text>"
        // decodes only <text>. Text with no comma is decoded whole.
        int comma = data.indexOf(',');
        String encoded = comma >= 0 ? data.substring(comma + 1) : data;
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Saves the bitmap to the pictures album under displayName; the new item's uri, or null. */
    public static Uri saveBitmapToAlbum(Context context, Bitmap bitmap, String displayName, Bitmap.CompressFormat format) {
        if (context == null || bitmap == null) {
            return null;
        }
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName + (png ? ".png" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // RELATIVE_PATH is a MediaStore column from API 29 on, and places the row in the Pictures
        // directory.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG ignores the quality of 100. A null stream or a failed compress deletes the
            // inserted row, so no empty album entry is left.
            if (out == null || !bitmap.compress(format, 100, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
