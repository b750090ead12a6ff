/*
 * Binds one item_family_user_list view, whose LinearLayout root holds a ConstraintLayout (root_cl)
 * plus avatar, name and tag views. inflate builds the layout and passes the result to bind, which
 * resolves the four children by id in order and throws on the first absent one; the constructor
 * only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for `item_family_user_list.xml`.
 */
public final class FamilyUserItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * A container distinct from rootView: root_cl is found among the LinearLayout root's children,
     * not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final ImageView userTagIcon;

    @NonNull
    public static FamilyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false keeps the item root as the returned view; with true
        // the inflater would return parent, and the LinearLayout cast in bind would not hold.
        View view = inflater.inflate(R.layout.item_family_user_list, parent, false);
        // parent must be non-null here, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FamilyUserItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.family_user_avatar_iv;
            // findChildViewById is generic, so the found view is cast to RoundedImageView on
            // assignment; a view of another class under this id throws ClassCastException instead
            // of the missing-view error.
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.family_user_name_tv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // If the avatar and name are present but root_cl is not, the break leaves id as
            // root_cl and user_tag_iv is never looked up.
            id = R.id.root_cl;
            ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingId;
            }
            id = R.id.user_tag_iv;
            ImageView userTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (userTagIcon == null) {
                break missingId;
            }
            return new FamilyUserItemBinding((LinearLayout) rootView, avatarImage, nameText, rootContent, userTagIcon);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public FamilyUserItemBinding(@NonNull LinearLayout rootView,
                                 @NonNull RoundedImageView avatarImage,
                                 @NonNull TextView nameText,
                                 @NonNull ConstraintLayout rootContent,
                                 @NonNull ImageView userTagIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.rootContent = rootContent;
        this.userTagIcon = userTagIcon;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
