package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import app.util.PermissionUtils;
import cn.lannenia.peanut.MainApplication;

/**
 * Test helper for the jobs that pick a photo or an audio file: the device's gallery, as MediaStore
 * lists it, holds one photo (or one audio file), and the app may read it (its storage or music
 * permissions are granted) and hand it on through its file provider.
 */
public final class Gallery extends ContentProvider {

    private static File photo;

    /** Puts one small PNG photo in the gallery; returns its file. */
    public static File withOnePhoto(String name) throws IOException {
        photo = new File(MainApplication.getAppContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The file provider keeps its roots for the process: those of an earlier test's data dirs.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            synchronized (roots.get(null)) {
                ((Map<?, ?>) roots.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
        return photo;
    }

    private static File audio;
    private static long audioMillis;

    /** Puts one audio file of the length in the device's music; returns its file. */
    public static File withOneAudio(String name, long seconds) throws IOException {
        audio = new File(MainApplication.getAppContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(audio)) {
            out.write(new byte[2048]);
        }
        audioMillis = seconds * 1000;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMusicPermissions());
        return audio;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            cursor.addRow(new Object[]{1L, photo.getAbsolutePath(), "image/png", 8, 8, photo.length(), photo.getName(), 1L});
        } else if (audio != null && uri.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
            Map<String, Object> columns = Map.of(MediaStore.Audio.Media._ID, 2L, MediaStore.Audio.Media.TITLE, audio.getName(),
                    MediaStore.Audio.Media.DISPLAY_NAME, audio.getName(), MediaStore.Audio.Media.SIZE, audio.length(),
                    MediaStore.Audio.Media.DURATION, audioMillis, MediaStore.Audio.Media.DATA, audio.getAbsolutePath());
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = columns.get(projection[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
