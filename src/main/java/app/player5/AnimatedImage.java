package app.player5;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.b_2;
import com.opensource.svgaplayer.e_2;

/**
 * An SVGA movie as a drawable, for an SVGAImageView to play: the movie (data) and the dynamic
 * entity drawn over it.
 */
public class AnimatedImage extends SVGADrawable {

    public final e_2 data;

    public AnimatedImage(e_2 videoItem, b_2 dynamicItem) {
        super(videoItem, dynamicItem);
        this.data = videoItem;
    }

    public AnimatedImage(e_2 videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable getSvgaDrawable() {
        return this;
    }

    public e_2 getVideoEntity() {
        return data;
    }

    /** Shows the given frame of the movie. */
    public void setFrame(int frame) {
        setCurrentFrame(frame);
    }

    /** Stops the movie's own playback (its sounds; this drawable plays none), keeping the frame shown. */
    public void stopAnimation() {
    }

    /** Frees the movie: nothing is drawn any more. */
    public void release() {
        setCleared(true);
    }
}
