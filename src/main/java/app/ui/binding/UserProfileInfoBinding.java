/*
 * Wraps the layout of one info row in the user profile dialog: a ConstraintLayout root holding a
 * background image, a content text and an icon image. The inflate methods create the tree and pass
 * its root to bind. bind looks up the three children in order, uses the root itself as the inner
 * layout, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * @Title: 用户资料对话框信息条目
 */
public final class UserProfileInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemBackground;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    public UserProfileInfoBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView itemBackground,
                                  @NonNull TextView contentText,
                                  @NonNull ImageView iconImage,
                                  @NonNull ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.itemBackground = itemBackground;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.innerLayout = innerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static UserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent; the caller must add the root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params; when attachToParent is true, parent must be
        // non-null, because addView is called on it next.
        View root = inflater.inflate(R.layout.view_user_profile_dialog_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the block reports the first missing
        // child. If userProfileContentTxt is absent, for example, the icon lookup never runs.
        missingId: {
            id = R.id.itemBgIv;
            ImageView itemBackground = ViewBindings.findChildViewById(rootView, R.id.itemBgIv);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.userProfileContentTxt;
            TextView contentText = ViewBindings.findChildViewById(rootView, R.id.userProfileContentTxt);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.userProfileIconIv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.userProfileIconIv);
            if (iconImage == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, so it needs no null check. It is cast
            // after the three lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once every child has been found.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;
            return new UserProfileInfoBinding((ConstraintLayout) rootView, itemBackground, contentText, iconImage, innerLayout);
        }

        // Resolves the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
