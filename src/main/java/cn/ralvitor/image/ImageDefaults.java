package cn.ralvitor.image;

import cn.lannenia.sweet.R;

/**
 * The placeholder and error drawables of ImageOptions' defaults (GlideImageLoader.buildOptions
 * reads them from width and height).
 */
public final class ImageDefaults {

    public static final int width = R.drawable.cover_holder;
    public static final int height = R.drawable.cover_holder;

    private ImageDefaults() {
    }
}
