// Stand-in for the obfuscated name (c_2) under which the app's code names SVGAPlayer's parser
// (SVGAPlayer is not served by the registry): reads an SVGA movie from the assets, a URL or a stream on
// a worker thread and hands the video entity, or the failure, to the callback on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.proto.MovieEntity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class c_2 {

    /** The shared parser. */
    public static c_2 h = new SVGAParser(null);

    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;

    public c_2(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static c_2 i() {
        return h;
    }

    /** Gives the shared parser the app's context. */
    public void E(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A parser worker thread. */
    public static Thread f(Runnable runnable) {
        return new Thread(runnable, "SVGAParser-Thread-" + THREADS.getAndIncrement());
    }

    public interface c_3 {
        void onComplete(e_2 videoItem);

        void onError();
    }

    /** Decodes a movie from the app's assets. */
    public void L(String name, c_3 callback) {
        if (context == null) {
            deliver(null, callback);
            return;
        }
        f(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(decode(readAll(in)), callback);
            } catch (IOException e) {
                deliver(null, callback);
            }
        }).start();
    }

    /** Decodes a movie from a URL; the third argument is not used. */
    public void y(URL url, c_3 callback, Object playCallback) {
        f(() -> {
            try (InputStream in = url.openStream()) {
                deliver(decode(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            }
        }).start();
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, c_3 callback, boolean closeInputStream) {
        f(() -> {
            try {
                deliver(decode(readAll(inputStream)), callback);
            } catch (IOException e) {
                deliver(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
    }

    private static void deliver(SVGAVideoEntity entity, c_3 callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An SVGA 1 file is a zip holding movie.spec (JSON) or movie.binary; an SVGA 2 file is a deflated MovieEntity. */
    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) {
                        return new SVGAVideoEntity(MovieEntity.ADAPTER.decode(readAll(zip)), null);
                    }
                    if (entry.getName().equals("movie.spec")) {
                        try {
                            return new SVGAVideoEntity(new JSONObject(new String(readAll(zip), "UTF-8")), null);
                        } catch (org.json.JSONException e) {
                            throw new IOException(e);
                        }
                    }
                }
            }
            throw new IOException("no movie in the SVGA file");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated SVGA file");
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return new SVGAVideoEntity(MovieEntity.ADAPTER.decode(out.toByteArray()), null);
    }
}
