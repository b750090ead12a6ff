/*
 * Inflates layout_world_head_lines_entrance_small and binds its ConstraintLayout root, two
 * ImageViews and a container field. bind looks up bgImg and enterImg, throws naming the first one
 * missing, and sets container to the root itself instead of a looked-up child.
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

/**
 * Use with ViewBinding.
 * <pre>
 * private LayoutWorldHeadLinesEntranceSmallBinding mLayoutBinding;
 * ...
 * mLayoutBinding = LayoutWorldHeadLinesEntranceSmallBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class LayoutWorldHeadLinesEntranceSmallBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final ImageView enterImg;
    /**
     * Refers to the same object as root, so changes made through either field, such as padding or
     * added children, show through the other.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public static LayoutWorldHeadLinesEntranceSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWorldHeadLinesEntranceSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_world_head_lines_entrance_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LayoutWorldHeadLinesEntranceSmallBinding(@NonNull ConstraintLayout root,
          @NonNull ImageView bgImg, @NonNull ImageView enterImg,
          @NonNull ConstraintLayout container) {
        this.root = root;
        this.bgImg = bgImg;
        this.enterImg = enterImg;
        this.container = container;
    }

    @NonNull
    public static LayoutWorldHeadLinesEntranceSmallBinding bind(@NonNull View root) {
        // Only the two image lookups can set this. container needs no lookup and can fail only at
        // its cast.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            ImageView bgImg = ViewBindings.findChildViewById(root, R.id.bgImg);
            if (bgImg == null) {
                id = R.id.bgImg;
                break missingId;
            }
            @SuppressWarnings("null")
            ImageView enterImg = ViewBindings.findChildViewById(root, R.id.enterImg);
            if (enterImg == null) {
                id = R.id.enterImg;
                break missingId;
            }
            // The root layout doubles as the container view.
            ConstraintLayout container = (ConstraintLayout) root;

            // The root is passed twice, as root and as container. A root that is not a
            // ConstraintLayout has already thrown ClassCastException at the container cast above.
            return new LayoutWorldHeadLinesEntranceSmallBinding((ConstraintLayout) root,
                    bgImg, enterImg, container);
        }
        // Names the first of bgImg and enterImg that is missing; if bgImg is absent, enterImg is
        // never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
