/*
 * Binds the layout_h5_game_landscape_seat_mode layout: a root ConstraintLayout holding a
 * LinearLayout of seats and a HorizontalScrollView. The inflate overloads create the tree and pass
 * it to bind. bind looks up the two children by id and returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

// Viewbinding实现的layout_h5_game_landscape_seat_mode布局ViewBinding类
public final class LandscapeSeatModeBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    public final ConstraintLayout rootLayout;
    /** 游戏横屏座位容器 LinearLayout (id: h5_game_landscape_seat_ll) */
    @NonNull
    public final LinearLayout seatLayout;
    /** 水平滚动容器 HorizontalScrollView (id: horizontal_scroll) */
    @NonNull
    public final HorizontalScrollView horizontalScroll;

    /**
     * Stores the root and both children without checks. A direct caller must pass views that
     * already belong together.
     */
    public LandscapeSeatModeBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout seatLayout,
            @NonNull HorizontalScrollView horizontalScroll) {
        this.rootLayout = rootLayout;
        this.seatLayout = seatLayout;
        this.horizontalScroll = horizontalScroll;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static LandscapeSeatModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. When attachToParent is true, the
     * root is added here, and parent must then be non-null.
     */
    @NonNull
    public static LandscapeSeatModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_h5_game_landscape_seat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The two lookups run in order, and the first missing id ends the method with an exception.
     */
    @NonNull
    public static LandscapeSeatModeBinding bind(@NonNull View rootView) {
        // Recorded before the lookup, so a miss can report this id.
        int scannedById = R.id.h5_game_landscape_seat_ll;
        LinearLayout seatLayout = ViewBindings.findChildViewById(rootView, scannedById);
        if (seatLayout != null) {
            // Reached only when the seat layout was found. The id is overwritten so a later
            // failure names the scroll view instead.
            scannedById = R.id.horizontal_scroll;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, scannedById);
            if (horizontalScroll != null) {
                // The cast requires the layout root to be a ConstraintLayout, or
                // ClassCastException is thrown.
                return new LandscapeSeatModeBinding((ConstraintLayout) rootView, seatLayout, horizontalScroll);
            }
        }
        // For example, with the seat layout present but horizontal_scroll missing, scannedById
        // holds the horizontal_scroll id and that name appears in the exception.
        String missingId = rootView.getResources().getResourceName(scannedById);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
