package callback;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.e_2;

/**
 * Hears how an SVGA load ends: the movie before it plays, or the failure. A listener may take the
 * movie as the parsed SVGAVideoEntity or as its base type.
 */
public abstract class SvgaLoadListener {

    public SvgaLoadListener() {
    }

    public SvgaLoadListener(int unused) {
    }

    public void onLoadReady(e_2 videoItem) {
        if (videoItem instanceof SVGAVideoEntity) {
            onLoadReady((SVGAVideoEntity) videoItem);
        }
    }

    public void onLoadReady(SVGAVideoEntity videoItem) {
    }

    public void onLoadFailed() {
    }
}
