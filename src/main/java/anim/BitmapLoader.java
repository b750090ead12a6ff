package anim;

import app.animation4.ImageLoader;

/**
 * The Glide bitmap loader (app.animation4.ImageLoader) under the name the SVGA view uses; its
 * loaders and callbacks are ImageLoader's own.
 */
public class BitmapLoader extends ImageLoader {
}
