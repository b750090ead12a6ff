/*
 * Wraps the inflated layout_quick_start_game layout, whose only required child is a FrameLayout
 * with id game_container. Both inflate overloads feed bind, which finds that child or throws
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.layout_quick_start_game
 */
public final class QuickStartGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The single child that bind requires. It must be a FrameLayout, or the assignment after the
     * lookup throws ClassCastException.
     */
    @NonNull
    public final FrameLayout gameContainer;

    public QuickStartGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout gameContainer) {
        this.rootView = rootView;
        this.gameContainer = gameContainer;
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
    public static QuickStartGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickStartGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the layout's root is returned rather than the parent, and
        // attaching is handled explicitly below.
        View root = inflater.inflate(R.layout.layout_quick_start_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickStartGameBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.game_container;
            FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            // If the game_container lookup succeeds but the root is not a ConstraintLayout, this
            // cast throws ClassCastException instead of the missing-view error.
            return new QuickStartGameBinding((ConstraintLayout) rootView, gameContainer);
        }
        // With only one lookup, id here can only be R.id.game_container.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
