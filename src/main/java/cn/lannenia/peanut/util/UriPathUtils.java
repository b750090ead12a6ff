/*
 * Turns Android content and file URIs into display names or local file system paths. getPath is
 * the main entry point. Below API 29 it maps document URIs and content URIs to on-disk paths,
 * going through getDataColumn, which reads the MediaStore _data column or copies the content into
 * the app cache. On API 29 and above it always uses copyToCacheFile, which copies content URIs
 * into the external cache directory. All methods are static and share no state.
 */
package cn.lannenia.peanut.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import cn.lannenia.common.utils.FileExtUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriPathUtils {
    /**
     * Returns null when neither the provider nor the URI path yields a name.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String displayName = null;
        // Only content URIs are queried. Other schemes go straight to the path fallback below.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                int columnIndex = query.getColumnIndex("_display_name");
                // Reads only the first row. A missing column or an empty cursor leaves the name
                // null, so the path fallback is used.
                if (columnIndex != -1 && query.moveToFirst()) {
                    displayName = query.getString(columnIndex);
                }
                query.close();
            }
        }
        if (displayName == null) {
            String path = uri.getPath();
            if (path != null) {
                // 47 is the '/' character. For example, the path "/docs/a.pdf" gives "a.pdf". A
                // path with no slash leaves the name null.
                int lastIndexOf = path.lastIndexOf(47);
                displayName = lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : displayName;
            }
        }
        return displayName;
    }

    @RequiresApi(api = 29)
    public static String copyToCacheFile(Context context, Uri uri) {
        File file;
        // For file URIs the existing path is returned as it is; nothing is copied.
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(uri, null, null, null, null);
            if (query == null) {
                file = null;
            } else if (query.moveToFirst()) {
                String string;
                try {
                    // The cursor is closed in finally, so it is released even if reading the name
                    // throws.
                    string = query.getString(query.getColumnIndex("_display_name"));
                } finally {
                    query.close();
                }
                // Only the last path segment is used so the name cannot point outside the cache directory
                String fileName = string != null ? new File(string).getName() : null;
                try {
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    FileOutputStream fileOutputStream = null;
                    try {
                        // The prefix is Math.random() + 1 times 1000, rounded, which gives 1000 to
                        // 2000. For example, 0.25 gives 1250, so "photo.jpg" is saved as
                        // "1250photo.jpg". This lowers the chance of reusing an earlier name, but
                        // does not rule it out.
                        file = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1.0d) * 1000.0d) + fileName);
                        fileOutputStream = new FileOutputStream(file);
                        FileExtUtils.copy(openInputStream, fileOutputStream);
                    } finally {
                        // Each stream is closed in its own try, so a failure closing the output
                        // still lets the input be closed.
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            } else {
                query.close();
                file = null;
            }
        } else {
            file = null;
        }
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * First tries the provider's _data column. When that column is missing or null, or the query
     * throws, it falls back to copying the content into getCacheDir and returning the copy's path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        // selection and selectionArgs are passed straight to the query. getPath uses "_id=?" with
        // the media id, so only that row is matched.
        try (Cursor query = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (query != null) {
                int columnIndex = query.getColumnIndex("_data");
                if (columnIndex != -1) {
                    query.moveToFirst();
                    String string = query.getString(columnIndex);
                    if (string != null) {
                        // A non-null _data value is returned directly, and the cursor is closed by
                        // try-with-resources.
                        return string;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No usable "_data" column: copy the content into the cache directory instead
        InputStream openInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return null;
            }
            // A null display name becomes "temp_" plus the current milliseconds plus an extension
            // from the MIME type. For example, an image/png stream becomes "temp_<millis>.png".
            String displayName = getDisplayName(context, uri);
            if (displayName == null) {
                displayName = "temp_" + System.currentTimeMillis() + extensionForMimeType(context.getContentResolver().getType(uri));
            }
            // Only the last path segment is used so the name cannot point outside the cache directory
            File file = new File(context.getCacheDir(), new File(displayName).getName());
            // FileOutputStream truncates, so a file already cached under the same name is
            // overwritten.
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                // Copies 4096 bytes at a time until read returns -1 at the end of the stream.
                int read = openInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while copying returns null. The finally block below still closes both
            // streams.
            return null;
        } finally {
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static String getPath(Context context, Uri uri) {
        // A null context or null URI skips everything and returns null.
        if (!(context == null || uri == null)) {
            try {
                // Document-URI mapping only runs below API 29. Newer versions skip it and copy
                // through copyToCacheFile.
                if (Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(context, uri)) {
                    if (isExternalStorageDocument(uri)) {
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        // For a document id such as "primary:DCIM/a.jpg", the result is the
                        // external storage directory plus "/DCIM/a.jpg". A non-primary volume
                        // falls through to the scheme checks below.
                        if ("primary".equalsIgnoreCase(split[0])) {
                            return Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if (isDownloadsDocument(uri)) {
                        // The document id must be numeric. A non-numeric id throws
                        // NumberFormatException, which the Throwable catch below turns into null.
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(uri))), null, null);
                    } else {
                        if (isMediaDocument(uri)) {
                            String[] mediaSplit = DocumentsContract.getDocumentId(uri).split(":");
                            String type = mediaSplit[0];
                            // For an id such as "image:42", this queries the external images table
                            // with _id=42 and returns that row's path.
                            return getDataColumn(context, "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null, "_id=?", new String[]{mediaSplit[1]});
                        }
                    }
                }
                // Also reached by document URIs that matched none of the branches above.
                if (Build.VERSION.SDK_INT >= 29) {
                    return copyToCacheFile(context, uri);
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    if (isGooglePhotosUri(uri)) {
                        // For this provider, the last path segment is returned in place of a file
                        // system path.
                        return uri.getLastPathSegment();
                    }
                    return getDataColumn(context, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String extensionForMimeType(String mimeType) {
        // A null type and any type not listed both give ".tmp".
        if (mimeType == null) {
            return ".tmp";
        }
        switch (mimeType) {
            case "image/jpeg":
                return ".jpg";
            case "image/webp":
                return ".webp";
            case "image/gif":
                return ".gif";
            case "image/png":
                return ".png";
            default:
                return ".tmp";
        }
    }

    /**
     * Unlike getPath, this only reads _data and never copies. A content URI without a usable _data
     * value returns null.
     */
    public static String getFilePath(Context context, Uri uri) {
        Cursor query;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String filePath = null;
        // A URI with no scheme is treated like a plain path.
        if (scheme == null) {
            return uri.getPath();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        // Schemes other than file and content return null, as does a content query that returns a
        // null cursor.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || (query = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) == null) {
            return null;
        }
        if (query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("_data");
            // Reads only the first row. An empty cursor or a missing column gives null, and the
            // cursor is still closed below.
            filePath = columnIndex > -1 ? query.getString(columnIndex) : null;
        }
        query.close();
        return filePath;
    }
}
