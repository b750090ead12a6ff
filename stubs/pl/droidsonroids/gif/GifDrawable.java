// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; the served library decodes in a
// native library that doesn't load under Robolectric), under the obfuscated member names the app's code
// calls: the frames are decoded by Glide's served GIF decoder, drawn in turn with their delays while
// running, and the loop count (I sets it; 0 loops forever) ends the playback; K caps the frame rate (0
// leaves the GIF's own delays) and t reads the cap; a adds a listener told as each loop completes; y and
// recycle free the frames. p is the number of frames, w tells whether the drawable was recycled.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GifDrawable extends Drawable implements Animatable, Runnable {

    private static final GifDecoder.BitmapProvider BITMAPS = new GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final StandardGifDecoder decoder;
    private Bitmap frame;
    private int loopCount;
    private int loopsPlayed;
    private boolean running;
    private boolean recycled;

    GifDrawable(byte[] data, int sampleSize) throws IOException {
        GifHeaderParser parser = new GifHeaderParser().setData(data);
        com.bumptech.glide.gifdecoder.GifHeader header = parser.parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            throw new IOException("Not a readable GIF");
        }
        decoder = new StandardGifDecoder(BITMAPS, header, ByteBuffer.wrap(data), Math.max(1, sampleSize));
        loopCount = Math.max(0, decoder.getNetscapeLoopCount());
        decoder.advance();
        frame = decoder.getNextFrame();
        running = true;
        handler.postDelayed(this, decoder.getNextDelay());
    }

    private int frameRateLimit;
    private final java.util.List<AnimationListener> listeners = new java.util.ArrayList<>();

    public void K(int framesPerSecond) {
        this.frameRateLimit = Math.max(0, framesPerSecond);
    }

    public int t() {
        return frameRateLimit;
    }

    public void I(int loopCount) {
        this.loopCount = Math.max(0, loopCount);
    }

    public void a(AnimationListener listener) {
        listeners.add(listener);
    }

    public void y() {
        recycle();
    }

    public int p() {
        return decoder.getFrameCount();
    }

    /** The bytes the decoded frame holds. */
    public long d() {
        return frame == null ? 0L : frame.getAllocationByteCount();
    }

    public boolean w() {
        return recycled;
    }

    @Override
    public void start() {
        if (recycled || running) {
            return;
        }
        running = true;
        loopsPlayed = 0;
        handler.postDelayed(this, decoder.getNextDelay());
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running || recycled) {
            return;
        }
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            loopsPlayed++;
            for (AnimationListener listener : new java.util.ArrayList<>(listeners)) {
                listener.onAnimationCompleted(loopsPlayed - 1);
            }
            if (loopCount > 0 && loopsPlayed >= loopCount) {
                running = false;
                return;
            }
        }
        decoder.advance();
        Bitmap next = decoder.getNextFrame();
        if (next != null) {
            frame = next;
            invalidateSelf();
        }
        int capDelay = frameRateLimit > 0 ? 1000 / frameRateLimit : 0;
        handler.postDelayed(this, Math.max(10, Math.max(capDelay, decoder.getNextDelay())));
    }

    public void recycle() {
        stop();
        recycled = true;
        decoder.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null && !recycled) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
