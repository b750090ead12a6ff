/*
 * Every helper returns without effect when handed a null view. setViewVisibility and setVisible
 * only forward to setVisibility, and setRoundedBackground and setRoundRectBackground only forward
 * to setRoundBackground, so changing either core method changes every alias.
 */
package app.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Null-safe view helpers: visibility changes only when it differs, sizes, and rounded solid
 * backgrounds whose radius is given in dp.
 */
public class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setVisible(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params gets plain ViewGroup.LayoutParams; width and height may be
        // pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Handing the params back, even when they were edited in place, makes the view request a
        // new layout so the size takes effect.
        view.setLayoutParams(params);
    }

    public static void setRoundBackground(View view, float radiusDp, int color) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Converts dp to pixels: 8 dp at density 2.0 gives 16 px corners.
        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    public static void setRoundedBackground(View view, float radiusDp, int color) {
        setRoundBackground(view, radiusDp, color);
    }

    public static void setRoundRectBackground(View view, float radiusDp, int color) {
        setRoundBackground(view, radiusDp, color);
    }
}
