package cn.lannenia.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image view that shows still and animated (gif, webp) emoticons.
 */
public class DynamicImageView extends AppCompatImageView {

    /**
     * Told the address of an emoticon that failed to load.
     */
    public interface OnLoadErrorListener {
        void onLoadError(@Nullable String url);
    }

    private int cornerRadius;

    @Nullable
    private OnLoadErrorListener onLoadErrorListener;

    public DynamicImageView(Context context) {
        this(context, null);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** Corners of the images loaded from now on, in pixels. */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setOnLoadErrorListener(@Nullable OnLoadErrorListener listener) {
        onLoadErrorListener = listener;
    }

    public void setImage(@Nullable String url) {
        load(url);
    }

    /** Loads the emoticon at url; null or empty clears the view. */
    public void load(@Nullable String url) {
        loadImage(url, 0, 0);
    }

    public void loadImage(@Nullable String url) {
        loadImage(url, 0, 0);
    }

    /** As load, scaled to width by height pixels when both are above 0. */
    public void loadImage(@Nullable String url, int width, int height) {
        if (url == null || url.isEmpty()) {
            clear();
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onLoadErrorListener != null) {
                    onLoadErrorListener.onLoadError(url);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(this);
    }

    /** Stops a load under way and empties the view. */
    public void clear() {
        Glide.with(this).clear(this);
        setImageDrawable(null);
    }

    public void release() {
        clear();
    }
}
