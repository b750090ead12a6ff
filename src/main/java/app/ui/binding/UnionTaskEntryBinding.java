/*
 * Binds an entry layout with two images inside a ConstraintLayout root. inflate creates the tree
 * and bind finds ivUnionTask and then unionTaskTipImg by id. The first missing one is named in a
 * thrown exception, and on success both are stored with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionTaskEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivUnionTask;

    /**
     * Typed as AppCompatImageView rather than ImageView, so its AppCompat-specific methods are
     * available without a cast.
     */
    @NonNull
    public final AppCompatImageView unionTaskTipImg;

    @NonNull
    public static UnionTaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionTaskEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters.
        // Passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.include_union_task_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionTaskEntryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks to the throw below, with id still set to the missing view.
        missingId: {
            id = R.id.ivUnionTask;
            ImageView ivUnionTask = ViewBindings.findChildViewById(rootView, id);
            if (ivUnionTask == null) {
                break missingId;
            }

            id = R.id.unionTaskTipImg;
            AppCompatImageView unionTaskTipImg = ViewBindings.findChildViewById(rootView, id);
            if (unionTaskTipImg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new UnionTaskEntryBinding((ConstraintLayout) rootView, ivUnionTask, unionTaskTipImg);
        }
        // The message uses the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public UnionTaskEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUnionTask,
            @NonNull AppCompatImageView unionTaskTipImg) {
        this.rootLayout = rootView;
        this.ivUnionTask = ivUnionTask;
        this.unionTaskTipImg = unionTaskTipImg;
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
}
