package app.image2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.i_2;

/**
 * Simple helper for loading GIF files into an {@link ImageView}.
 * <ul>
 * <li>Downloads the file through Glide and plays it as a GIF drawable.</li>
 * <li>Tracks the current request so it can be cancelled when a new one is
 * issued.</li>
 * </ul>
 */
public final class GifTargetLoader {

    public final ImageView imageView;
    public CustomTarget<File> pendingTarget;
    public pl.droidsonroids.gif.e_2 gifDrawable;
    public int loadId;

    public GifTargetLoader(@NonNull ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Increments loadId first, so a callback from any earlier request sees a stale id and does
     * nothing. It then cancels the pending Glide target, calls y() on the old drawable and drops
     * it.
     */
    public void clear5() {
        loadId++;
        if (pendingTarget != null) {
            Glide.with(imageView.getContext().getApplicationContext()).clear(pendingTarget);
            pendingTarget = null;
        }
        if (gifDrawable != null) {
            // The view is cleared only while it still shows this loader's drawable, so an image
            // set elsewhere is kept.
            if (imageView.getDrawable() == gifDrawable) {
                imageView.setImageDrawable(null);
            }
            gifDrawable.y();
            gifDrawable = null;
        }
    }

    public void loadGif(@NonNull String url, int loopCount, int sampleSize) {
        clear5();
        // Captured per request and compared in onResourceReady, so a late result from a replaced
        // load is dropped.
        final int id = loadId;
        pendingTarget = new CustomTarget<File>() {

            @Override
            public void onResourceReady(@NonNull File resource, @NonNull Transition<? super File> transition) {
                // A newer load or clear has started since this request was issued.
                if (id != loadId) {
                    return;
                }
                i_2 config = new i_2();
                // The sample size is clamped to at least 1 and the loop count to at least 0, so
                // negative inputs never reach the decoder.
                config.d(Math.max(1, sampleSize));
                try {
                    pl.droidsonroids.gif.e_2 drawable = new pl.droidsonroids.gif.f_2(0).f(resource).q(config).a();
                    drawable.I(Math.max(0, loopCount));
                    gifDrawable = drawable;
                    imageView.setImageDrawable(drawable);
                    drawable.start();
                } catch (IOException ignored) {
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };

        Glide.with(imageView)
                .downloadOnly()
                .load(url)
                .into(pendingTarget);
    }
}
