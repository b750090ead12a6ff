/*
 * Binds layout_item_single_img_msg, a ConstraintLayout holding one NetImageView. inflate builds
 * the tree, and bind finds iv_msg_banner and wraps it with the root. A missing banner ends in a
 * NullPointerException naming iv_msg_banner.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

public final class SingleImgMsgItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NetImageView bannerIv;

    public SingleImgMsgItemBinding(@NonNull ConstraintLayout root,
            @NonNull NetImageView bannerIv) {
        this.root = root;
        this.bannerIv = bannerIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SingleImgMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleImgMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attach false lets the inflater give the root layout params from the
        // parent; the optional addView then attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_item_single_img_msg, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImgMsgItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so a break here always leaves id at iv_msg_banner, and
            // that is the only name the error can carry.
            id = R.id.iv_msg_banner;
            NetImageView bannerIv = (NetImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerIv == null) {
                break missingId;
            }

            return new SingleImgMsgItemBinding((ConstraintLayout) rootView, bannerIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
