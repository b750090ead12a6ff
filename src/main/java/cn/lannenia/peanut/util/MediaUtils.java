/*
 * Queries the device media store for music tracks and loads album artwork as bitmaps.
 * queryMusicList walks the audio table into InquireMusicBean objects, using the static fields as
 * per-row scratch that end up holding the last row read. loadAlbumArt opens the album-art URI,
 * measures the image, picks a downsampling factor with calculateInSampleSize and decodes. If the
 * file is missing, it falls back to loadAlbumArtBitmap, which reads by song or album id through a
 * file descriptor. getAlbumArtPath and formatDuration are standalone helpers.
 */
package cn.lannenia.peanut.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.InquireMusicBean;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {
    public static InquireMusicBean currentMusic;
    public static String displayName;
    public static String path;
    public static String singer;
    public static String title;
    /**
     * Limits queries to rows of MPEG or WMA audio whose is_music flag is set.
     */
    public static String selection = "mime_type in ('audio/mpeg','audio/x-ms-wma') and is_music>0 ";
    public static int duration;
    public static long musicId;
    public static long size;
    public static long albumId;
    public static List<InquireMusicBean> musicList;
    /**
     * Base URI to which album ids are appended to address their artwork.
     */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    /**
     * Takes the larger of width/reqSize and height/reqSize, then each dimension check subtracts
     * one if that factor would shrink a dimension larger than reqSize below it. With reqSize 600,
     * a 1200x800 image gives max(2, 1) = 2. The width check keeps 2 since 1200/2 = 600, but 800/2
     * = 400 < 600, so 1 is returned. An image smaller than reqSize in both dimensions gives 0,
     * which is returned as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = Math.max(width / reqSize, height / reqSize);
        if (inSampleSize == 0) {
            return 1;
        }
        if (inSampleSize > 1 && width > reqSize && width / inSampleSize < reqSize) {
            inSampleSize--;
        }
        return inSampleSize > 1 && height > reqSize && height / inSampleSize < reqSize ? inSampleSize - 1 : inSampleSize;
    }

    /**
     * Converts milliseconds to minutes and zero-padded seconds, dropping sub-second parts, and
     * never wraps minutes into hours. For example, 65400 ms gives 65 s, shown as "1:05", and
     * 3725000 ms gives "62:05".
     */
    public static String formatDuration(int duration) {
        duration /= 1000;
        int minute = duration / 60;
        int second = duration % 60;
        if (second < 10) {
            return minute + ":0" + second;
        }
        return minute + ":" + second;
    }

    /**
     * Reads the album_art column from the given album's row and uses only the first row. The
     * cursor is closed before returning, and the result is null when there is no row or no column.
     */
    public static String getAlbumArtPath(Context ctx, long mAlbumId) {
        Cursor musicCursor = ctx.getContentResolver().query(Uri.parse("content://media/external/audio/albums/" + Long.toString(mAlbumId)), new String[]{"album_art"}, null, null, null);
        String albumArtPath = null;
        if (musicCursor.getCount() > 0 && musicCursor.getColumnCount() > 0) {
            musicCursor.moveToNext();
            albumArtPath = musicCursor.getString(0);
        }
        musicCursor.close();
        if (albumArtPath != null) {
            return albumArtPath;
        }
        return null;
    }

    /**
     * small selects a 40-pixel target size, otherwise 600. With a negative albumid the method
     * tries the song's own artwork and otherwise returns null. defaultartwork only triggers a call
     * to loadDefaultAlbumArt; null is still returned.
     */
    public static Bitmap loadAlbumArt(Context ctx, long songid, long albumid, boolean defaultartwork, boolean small) {
        Bitmap bm = null;
        InputStream inputStream = null;
        if (albumid < 0) {
            if (songid >= 0 && (bm = loadAlbumArtBitmap(ctx, songid, -1)) != null) {
                return bm;
            }
            if (defaultartwork) {
                loadDefaultAlbumArt(ctx, small);
            }
            return null;
        }
        ContentResolver res = ctx.getContentResolver();
        Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
        if (uri != null) {
            try {
                // The first decode only fills outWidth and outHeight. It consumes the stream, so
                // the stream is closed and reopened before the real decode.
                inputStream = res.openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                if (small) {
                    options.inSampleSize = calculateInSampleSize(options, 40);
                } else {
                    options.inSampleSize = calculateInSampleSize(options, 600);
                }
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                inputStream = res.openInputStream(uri);
                bm = BitmapFactory.decodeStream(inputStream, null, options);
                return bm;
            } catch (FileNotFoundException e) {
                Bitmap nbm = loadAlbumArtBitmap(ctx, songid, albumid);
                if (nbm == null) {
                    if (defaultartwork) {
                        loadDefaultAlbumArt(ctx, small);
                    }
                    return null;
                } else if (nbm.getConfig() != null) {
                    return nbm;
                } else {
                    nbm = nbm.copy(Bitmap.Config.RGB_565, false);
                    if (nbm == null && defaultartwork) {
                        loadDefaultAlbumArt(ctx, small);
                    }
                    return nbm;
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException unless at least one id is non-negative. A negative albumid
     * selects the song's albumart URI; otherwise the album artwork URI is used. A missing file is
     * logged and yields null.
     */
    public static Bitmap loadAlbumArtBitmap(Context ctx, long songid, long albumid) {
        if (songid < 0 && albumid < 0) {
            throw new IllegalArgumentException("Must specify an album or a song id");
        }
        try {
            FileDescriptor fd;
            BitmapFactory.Options options = new BitmapFactory.Options();
            ParcelFileDescriptor pfd;
            if (albumid < 0) {
                pfd = ctx.getContentResolver().openFileDescriptor(Uri.parse("content://media/external/audio/media/" + songid + "/albumart"), "r");
                if (pfd != null) {
                    fd = pfd.getFileDescriptor();
                } else {
                    fd = null;
                }
            } else {
                pfd = ctx.getContentResolver().openFileDescriptor(ContentUris.withAppendedId(albumArtUri, albumid), "r");
                if (pfd != null) {
                    fd = pfd.getFileDescriptor();
                } else {
                    fd = null;
                }
            }
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            // The decode uses a fixed inSampleSize of 100, which BitmapFactory rounds down to the
            // power of two 64, so a 640x640 image comes out as 10x10.
            options.inSampleSize = 100;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes the default artwork but always returns null.
    public static Bitmap loadDefaultAlbumArt(Context ctx, boolean small) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (small) {
            InputStream rawStream = ctx.getResources().openRawResource(R.drawable.icon_sollatix_img);
            BitmapFactory.decodeStream(rawStream, null, options);
            try {
                rawStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Replaces musicList on each call and returns it, with rows sorted by title_key. A blank or
     * "<unknown>" artist gets the localized unknown text. Only rows whose display name contains
     * ".mp3" are added, so WMA rows matched by the selection are left out. Any exception ends the
     * scan, and the rows collected so far are returned.
     */
    public static List<InquireMusicBean> queryMusicList(Context context) {
        musicList = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a column throws.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, "title_key")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    currentMusic = new InquireMusicBean();
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    musicId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    singer = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    if (singer == null || "".equals(singer) || "<unknown>".equals(singer)) {
                        singer = context.getString(R.string.txt_unknown);
                    }
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    currentMusic.setDetails(displayName);
                    currentMusic.setSinger(singer);
                    currentMusic.setPath(path);
                    currentMusic.setDuration(duration);
                    currentMusic.setSize(size);
                    currentMusic.setId(musicId);
                    currentMusic.setAlbumId(albumId);
                    currentMusic.setName(title);
                    if (currentMusic.getDetails().contains(".mp3")) {
                        musicList.add(currentMusic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicList;
    }
}
