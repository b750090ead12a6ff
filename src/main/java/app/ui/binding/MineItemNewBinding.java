package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * View binding for include_layout_mine_item_new. Every field refers to a view inside one inflated
 * root, and rootLayout and contentLayout are the same ConstraintLayout object.
 */
public final class MineItemNewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout itemCustomView;

    @NonNull
    public final NetImageView leftIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView newCircleIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    /**
     * Inflates <code>include_layout_mine_item_new</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link MineItemNewBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static MineItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>include_layout_mine_item_new</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link MineItemNewBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static MineItemNewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater makes it return the new root itself rather than parent,
        // while parent still supplies layout params. Attaching is done separately below.
        final View root = inflater.inflate(
                R.layout.include_layout_mine_item_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static MineItemNewBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its resource ID in id before searching. On a break, the exception
        // names the first missing child in the order checked here.
        missingId: {
            id = R.id.itemCustomView;
            FrameLayout itemCustomView = ViewBindings.findChildViewById(view, id);
            if (itemCustomView == null) {
                break missingId;
            }

            id = R.id.iv_left_icon;
            NetImageView leftIcon = ViewBindings.findChildViewById(view, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView nextIcon = ViewBindings.findChildViewById(view, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.new_circle_iv;
            ImageView newCircleIcon = ViewBindings.findChildViewById(view, id);
            if (newCircleIcon == null) {
                break missingId;
            }

            // This cast runs only after the first four children are found. A root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.tv_hint;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            return new MineItemNewBinding((ConstraintLayout) view,
                    itemCustomView,
                    leftIcon,
                    nextIcon,
                    newCircleIcon,
                    contentLayout,
                    hintText,
                    titleText);
        }
        // Reached only by a break. id still holds the ID whose lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MineItemNewBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull FrameLayout itemCustomView,
                              @NonNull NetImageView leftIcon,
                              @NonNull ImageView nextIcon,
                              @NonNull ImageView newCircleIcon,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull TextView hintText,
                              @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.itemCustomView = itemCustomView;
        this.leftIcon = leftIcon;
        this.nextIcon = nextIcon;
        this.newCircleIcon = newCircleIcon;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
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
