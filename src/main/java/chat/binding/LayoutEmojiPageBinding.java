/*
 * Gives typed access to the layout_emoji_page layout, a FrameLayout root wrapping one GridView.
 * Both inflate overloads end in bind, which looks up the grid by id. If the grid is present, bind
 * returns a binding holding both views; otherwise it throws with the grid's resource name.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * ViewBinding for R.layout.layout_emoji_page
 */
public final class LayoutEmojiPageBinding implements ViewBinding {

    /**
     * bind fills this by casting the inflated view, so the layout's root must be a FrameLayout or
     * bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final GridView gridView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root view of this binding.
     * This is a convenience method that returns FrameLayout specifically.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutEmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmojiPageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // false keeps the return value the inflated view; the parent, if any, only supplies layout
        // params, and attaching needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_emoji_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutEmojiPageBinding bind(@NonNull View view) {
        int id;

        // With a single lookup, a break here always means grid_view was not found, and id still
        // holds that id for the message below.
        missingId: {
            id = R.id.grid_view;
            GridView gridView = ViewBindings.findChildViewById(view, id);
            if (gridView == null) {
                break missingId;
            }

            return new LayoutEmojiPageBinding(
                    (FrameLayout) view,
                    gridView
            );
        }

        // getResourceName yields the package:type/entry form, so the message ends in id/grid_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores both views without checks; bind is where their presence is verified.
     */
    public LayoutEmojiPageBinding(@NonNull FrameLayout rootView,
                                  @NonNull GridView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }
}
