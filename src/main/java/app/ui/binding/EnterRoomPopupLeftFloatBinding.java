/*
 * Wraps the view tree inflated from enter_room_popup_left_float, whose root must be a FrameLayout.
 * inflate builds that tree and hands its root to bind, which casts the root and builds the holder.
 * No child views are looked up, so binding fails only on a null root or a root of another type.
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

public final class EnterRoomPopupLeftFloatBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, exposed under a second name; bind fills it by casting the root.
     */
    @NonNull
    public final FrameLayout containerFrame;

    public EnterRoomPopupLeftFloatBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerFrame) {
        this.rootView = rootView;
        this.containerFrame = containerFrame;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterRoomPopupLeftFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterRoomPopupLeftFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout parameters. Attaching is done by hand below
        // so that bind receives the inflated root, not the parent; attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.enter_room_popup_left_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterRoomPopupLeftFloatBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout containerFrame = (FrameLayout) rootView;

        return new EnterRoomPopupLeftFloatBinding((FrameLayout) rootView, containerFrame);
    }
}
