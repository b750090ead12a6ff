/*
 * Gives typed access to the views of one fans member club list item: an avatar image, two text
 * views and a tag container. inflate builds the layout and passes it to bind. bind looks up the
 * four children in a fixed order and throws with the first absent one's resource name before
 * anything is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for R.layout.item_fans_member_club */
public final class FansMemberClubBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView fansAvatarIv;

    @NonNull
    public final TextView fansNickNameTxt;

    @NonNull
    public final TextView fansPointTxt;

    @NonNull
    public final LinearLayout fansTagLl;

    /**
     * Keeps the given references without checks; only bind ensures they are non-null and come from
     * one tree.
     */
    public FansMemberClubBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView fansAvatarIv, @NonNull TextView fansNickNameTxt,
            @NonNull TextView fansPointTxt, @NonNull LinearLayout fansTagLl) {
        this.rootView = rootView;
        this.fansAvatarIv = fansAvatarIv;
        this.fansNickNameTxt = fansNickNameTxt;
        this.fansPointTxt = fansPointTxt;
        this.fansTagLl = fansTagLl;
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

    @NonNull
    public static FansMemberClubBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes yield no layout params; use the
        // three-argument form with a parent to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansMemberClubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches by hand, so bind always gets the item root and not the
        // parent that an attaching inflate returns.
        View root = inflater.inflate(R.layout.item_fans_member_club, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FansMemberClubBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // If fansAvatarIv and fansNickNameTxt are found but fansPointTxt is not, id is
        // R.id.fansPointTxt at the break and fansTagLl is never looked up.
        missingId: {
            id = R.id.fansAvatarIv;
            RoundedImageView fansAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (fansAvatarIv == null) {
                break missingId;
            }

            id = R.id.fansNickNameTxt;
            TextView fansNickNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (fansNickNameTxt == null) {
                break missingId;
            }

            id = R.id.fansPointTxt;
            TextView fansPointTxt = ViewBindings.findChildViewById(rootView, id);
            if (fansPointTxt == null) {
                break missingId;
            }

            id = R.id.fansTagLl;
            LinearLayout fansTagLl = ViewBindings.findChildViewById(rootView, id);
            if (fansTagLl == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root of the wrong type
            // fails here with ClassCastException.
            return new FansMemberClubBinding((ConstraintLayout) rootView, fansAvatarIv,
                    fansNickNameTxt, fansPointTxt, fansTagLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
