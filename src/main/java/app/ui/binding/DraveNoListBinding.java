/*
 * Gives typed access to a layout holding a FrameLayout and the root view of a title bar layout.
 * inflate builds the tree and passes its root to bind. bind finds the container, then the view
 * with id titleLayout, hands that view to TitleBarBinding.bind and stores the result as titleBar.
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

import app.common.binding.TitleBarBinding;

public final class DraveNoListBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final FrameLayout fragmentContainer;

@NonNull
public final TitleBarBinding titleBar;

@NonNull
public static DraveNoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DraveNoListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.activity_tree_hole_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public DraveNoListBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull FrameLayout fragmentContainer, @NonNull TitleBarBinding titleBar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
}

@NonNull
public ConstraintLayout getRootLayout() {
    return rootLayout;
}

@Override
@NonNull
public View getRoot() {
    return rootLayout;
}

@NonNull
public static DraveNoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        id = cn.lannenia.sweet.R.id.fragmentContainer;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            break missingId;
        }

        // Only the title bar layout's root is looked up here; its inner views are left to
        // TitleBarBinding.bind, whose own checks run only after the container check has passed.
        id = cn.lannenia.sweet.R.id.titleLayout;
        View titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
            break missingId;
        }
        // No exception is caught here, so any failure inside TitleBarBinding.bind propagates
        // directly instead of producing the missing-id message below.
        TitleBarBinding titleBar = TitleBarBinding.bind(titleLayout);

        return new DraveNoListBinding((ConstraintLayout) rootView, fragmentContainer, titleBar);
    }
    // Resolving the name needs rootView's Resources, so the message shows the entry name, for
    // example fragmentContainer, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
