/*
 * Wraps a layout whose only view is its FrameLayout root: inflate creates
 * item_new_voice_room_search_pretty and bind casts that root, so rootView and container are the
 * same object and no child lookups happen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class LantaRenSearchPrettyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    public LantaRenSearchPrettyBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LantaRenSearchPrettyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenSearchPrettyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; addView attaches the root afterward,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_new_voice_room_search_pretty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated layout; the root itself is the container.
     *
     * @param rootView the layout's root view
     */
    @NonNull
    public static LantaRenSearchPrettyBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so this check is what stops a null root; the message
        // names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        FrameLayout container = (FrameLayout) rootView;

        return new LantaRenSearchPrettyBinding(container, container);
    }
}
