/*
 * Binds a union user list item with a ConstraintLayout root, a RoundedImageView avatar and a tag
 * icon. inflate creates the tree from R.layout.item_union_user_list and passes the root to bind,
 * which casts the root, looks up the two children by id and throws NullPointerException on the
 * first one that is missing. rootView and rootLayoutAlias hold the same object.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemUnionUserListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayoutAlias;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView userTagIcon;

    @NonNull
    public static ItemUnionUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnionUserListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root; a parent, if given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_union_user_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnionUserListBinding bind(@NonNull View rootView) {
        // Declared before the block so the failure path after it can read which id was tried last.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException before any id is checked.
            ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

            id = R.id.union_user_avatar_iv;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.user_tag_iv;
            ImageView userTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (userTagIcon == null) {
                break missingId;
            }

            // A binding is returned only after both lookups succeed.
            return new ItemUnionUserListBinding((ConstraintLayout) rootView, rootLayoutAlias,
                    avatarImage, userTagIcon);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ItemUnionUserListBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout rootLayoutAlias,
                                     @NonNull RoundedImageView avatarImage,
                                     @NonNull ImageView userTagIcon) {
        this.rootView = rootView;
        this.rootLayoutAlias = rootLayoutAlias;
        this.avatarImage = avatarImage;
        this.userTagIcon = userTagIcon;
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
}
