package imagepicker.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view to a width and a height of width times ratio.
 */
public final class ViewSizeUtils {

    private ViewSizeUtils() {
    }

    public static void setViewSize(View view, int width, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, (int) (width * ratio));
        } else {
            params.width = width;
            params.height = (int) (width * ratio);
        }
        view.setLayoutParams(params);
    }
}
