package callback;

import com.opensource.svgaplayer.e_2;

/**
 * Hears how an SVGA load ends: the movie before it plays, or the failure.
 */
public interface SvgaLoadListener {

    void onLoadReady(e_2 videoItem);

    void onLoadFailed();
}
