/*
 * Binds the three child views of the layout_select_game_mvp_item layout, which must have a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which checks
 * avatar_bg_iv, avatar_img_iv and order_tv in that order and throws on the first absent one.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SelectGameMvpItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarBgIv;

    @NonNull
    public final RoundedImageView avatarImgIv;

    @NonNull
    public final TextView orderTv;

    public SelectGameMvpItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView avatarBgIv, @NonNull RoundedImageView avatarImgIv,
            @NonNull TextView orderTv) {
        this.rootLayout = rootLayout;
        this.avatarBgIv = avatarBgIv;
        this.avatarImgIv = avatarImgIv;
        this.orderTv = orderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectGameMvpItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are not applied as LayoutParams
        // when inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectGameMvpItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent with attachToParent false builds LayoutParams from that parent while leaving
        // the view detached for the caller to add. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_select_game_mvp_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectGameMvpItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the ID of the first child view that is missing.
        missingId: {
            id = R.id.avatar_bg_iv;
            ImageView avatarBgIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarBgIv == null) {
                break missingId;
            }

            id = R.id.avatar_img_iv;
            RoundedImageView avatarImgIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarImgIv == null) {
                break missingId;
            }

            id = R.id.order_tv;
            TextView orderTv = ViewBindings.findChildViewById(rootView, id);
            if (orderTv == null) {
                break missingId;
            }

            // Only reached with all three views found; a root that is not a ConstraintLayout fails
            // this cast.
            return new SelectGameMvpItemBinding((ConstraintLayout) rootView, avatarBgIv,
                    avatarImgIv, orderTv);
        }
        // Example: if avatar_bg_iv is found but avatar_img_iv is not, id holds R.id.avatar_img_iv
        // and the message names avatar_img_iv; order_tv is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
