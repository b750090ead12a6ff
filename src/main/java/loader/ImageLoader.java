package loader;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the page views of a Banner: createImageView makes the view for one item of the
 * banner's list, displayImage loads that item into it.
 */
public interface ImageLoader<T extends View> {

    void displayImage(Context context, Object path, boolean isScrolling, T imageView);

    T createImageView(Context context, Object bannerBean);
}
