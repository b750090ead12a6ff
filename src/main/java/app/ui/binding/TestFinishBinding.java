/*
 * Binds layout_test_finish, a ConstraintLayout root with seven required descendants: a
 * RoundedImageView, three ImageViews, two TextViews and a Space. inflate builds the tree and
 * passes it to bind. bind resolves each id in order and returns a fully populated instance, or
 * throws naming the first id it could not find. Views are exposed as public final fields and are
 * never replaced after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TestFinishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedImageView avatarIv;
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final ImageView buttonIv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView contentDescTv;
    /**
     * A Space only takes up room in the layout, yet bind still throws if no view carries the space
     * id.
     */
    @NonNull
    public final Space space;
    @NonNull
    public final TextView titleTv;

    /**
     * bgIv, buttonIv and closeIv are all ImageView, and contentDescTv and titleTv are both
     * TextView. A direct caller must keep this parameter order, since a swap compiles but binds
     * the wrong views.
     */
    public TestFinishBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
            @NonNull ImageView bgIv, @NonNull ImageView buttonIv, @NonNull ImageView closeIv,
            @NonNull TextView contentDescTv, @NonNull Space space, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.bgIv = bgIv;
        this.buttonIv = buttonIv;
        this.closeIv = closeIv;
        this.contentDescTv = contentDescTv;
        this.space = space;
        this.titleTv = titleTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Declared as View for ViewBinding. getRootLayout returns the same object as ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TestFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned for bind.
        // The parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_test_finish, parent, false);
        // attachToParent may be true only with a non-null parent, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestFinishBinding bind(@NonNull View rootView) {
        // id holds the first view id that was not found, for the error message.
        int id;
        // Each failed lookup breaks out with id naming that view. The return inside the block runs
        // only after all seven lookups succeed.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.button_iv;
            ImageView buttonIv = ViewBindings.findChildViewById(rootView, id);
            if (buttonIv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.content_desc_tv;
            TextView contentDescTv = ViewBindings.findChildViewById(rootView, id);
            if (contentDescTv == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
            // after all children were found.
            return new TestFinishBinding((ConstraintLayout) rootView, avatarIv, bgIv, buttonIv, closeIv, contentDescTv,
                    space, titleTv);
        }
        // If close_iv is absent, avatar_iv, bg_iv and button_iv were already found, and id holds
        // R.id.close_iv at the break. The message then ends in id/close_iv, and the remaining
        // three ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. A caller gets either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
