package callback;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Hears that a GIF has loaded.
 */
public interface GifLoadCallback {

    void onLoadReady(GifDrawable resource);
}
