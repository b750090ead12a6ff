/*
 * Contract for image loading backends. Each method loads the image at a Uri into a view, with
 * separate calls for thumbnails, Drawable placeholders and long images shown in a
 * SubsamplingScaleImageView. isEnabled reports whether an implementation can be used.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 图片加载器接口
 */
public interface ImageLoader {


    boolean isEnabled();


    void loadImage(Context context, int defaultResId, int errorResId, ImageView imageView, Uri uri);


    void loadThumbnail(Context context, int defaultResId, int errorResId, ImageView imageView, Uri uri);


    void loadImageWithPlaceholder(Context context, int defaultResId, Drawable defaultDrawable,
                                  ImageView imageView, Uri uri);


    void loadThumbnailWithPlaceholder(Context context, int defaultResId, Drawable errorDrawable,
                                      ImageView imageView, Uri uri);


    void loadLongImage(Context context, int defaultResId, int errorResId,
                       SubsamplingScaleImageView imageView, Uri uri);
}
