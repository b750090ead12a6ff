/*
 * Binds activity_union_guide, whose ConstraintLayout root holds a background image and a status
 * bar view. bind checks the background first, then the status bar view, and stores the root in
 * both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgUnionIv;

    /**
     * The same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A plain View, found by an ID that belongs to another module's R class.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public static UnionGuideBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionGuideBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false so the returned root is this layout's own. attachToParent true
        // needs a non-null parent for addView.
        final View root = inflater.inflate(R.layout.activity_union_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public UnionGuideBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView bgUnionIv,
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final View statusBarView
    ) {
        this.rootView = rootView;
        this.bgUnionIv = bgUnionIv;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
    }

    @NonNull
    public static UnionGuideBinding bind(@NonNull final View rootView) {
        // If bg_union_iv is missing, the throw is reached before the root is cast, so the message
        // names bg_union_iv even when the root is not a ConstraintLayout.
        int id = R.id.bg_union_iv;
        ImageView bgUnionIv = ViewBindings.findChildViewById(rootView, R.id.bg_union_iv);
        if (bgUnionIv != null) {
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // This ID comes from cn.lannenia.im.R, not this app's R. The lookup still searches this
            // root, and the message resolves the name through the root's resources.
            id = cn.lannenia.im.R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
            if (statusBarView != null) {
                // rootLayout is passed twice, so rootView and rootLayout end up as one object.
                return new UnionGuideBinding(rootLayout, bgUnionIv, rootLayout, statusBarView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getContainer() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
