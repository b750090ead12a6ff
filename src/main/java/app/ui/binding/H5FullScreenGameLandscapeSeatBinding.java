/*
 * Binds the two child views of the layout_h5_full_screen_game_landscape_seat_mode layout, a
 * LinearLayout and a NestedScrollView, under a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one missing, building the message inline.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * View binding for the landscape seat panel.
 */
public final class H5FullScreenGameLandscapeSeatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout h5GameLandscapeFullscreenSeatLl;

    /**
     * Cast to NestedScrollView in bind, so the view with this ID must be that type or a subclass.
     */
    @NonNull
    public final NestedScrollView horizontalScroll;

    public H5FullScreenGameLandscapeSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout h5GameLandscapeFullscreenSeatLl,
            @NonNull NestedScrollView horizontalScroll) {
        this.rootView = rootView;
        this.h5GameLandscapeFullscreenSeatLl = h5GameLandscapeFullscreenSeatLl;
        this.horizontalScroll = horizontalScroll;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static H5FullScreenGameLandscapeSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5FullScreenGameLandscapeSeatBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated view, and attaching is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_h5_full_screen_game_landscape_seat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be a ConstraintLayout; it is cast only after both children have been found.
     */
    @NonNull
    public static H5FullScreenGameLandscapeSeatBinding bind(@NonNull View view) {
        int id = R.id.h5_game_landscape_fullscreen_seat_ll;
        LinearLayout seatLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (seatLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = R.id.horizontal_scroll;
        NestedScrollView horizontalScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (horizontalScroll == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Both children are non-null here; a view of the wrong root type fails at this cast.
        return new H5FullScreenGameLandscapeSeatBinding((ConstraintLayout) view, seatLayout, horizontalScroll);
    }
}
