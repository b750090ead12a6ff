/*
 * Wraps the item_fans_mine_privilege layout in a typed holder of its root ConstraintLayout and
 * four children: a NetImageView, two TextViews and an ImageView. The inflate overloads create the
 * view tree and pass it to bind. bind checks the children in the order desc_icon_iv,
 * level_desc_tv, lock_hint_tv, lock_icon and throws on the first that is absent. Instances hold
 * only final references, so a binding stays tied to the one tree it was built from.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class FansMinePrivilegeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView descIconIv;

    @NonNull
    public final TextView levelDescTv;

    @NonNull
    public final TextView lockHintTv;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public static FansMinePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansMinePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fans_mine_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FansMinePrivilegeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // If two views are missing, only the earlier in this order is reported. For example,
        // lock_hint_tv is named even when lock_icon is also absent.
        missingId: {
            id = R.id.desc_icon_iv;
            // The generic lookup is cast to NetImageView at this assignment, so the view under
            // desc_icon_iv must be that class or a subclass or ClassCastException is thrown.
            NetImageView descIconIv = ViewBindings.findChildViewById(rootView, id);
            if (descIconIv == null) {
                break missingId;
            }

            id = R.id.level_desc_tv;
            TextView levelDescTv = ViewBindings.findChildViewById(rootView, id);
            if (levelDescTv == null) {
                break missingId;
            }

            id = R.id.lock_hint_tv;
            TextView lockHintTv = ViewBindings.findChildViewById(rootView, id);
            if (lockHintTv == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            return new FansMinePrivilegeBinding((ConstraintLayout) rootView, descIconIv, levelDescTv,
                    lockHintTv, lockIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Lets a caller assemble a binding from views it already holds; no lookup or null check is
     * done here.
     */
    public FansMinePrivilegeBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetImageView descIconIv, @NonNull TextView levelDescTv,
            @NonNull TextView lockHintTv, @NonNull ImageView lockIcon) {
        this.rootView = rootView;
        this.descIconIv = descIconIv;
        this.levelDescTv = levelDescTv;
        this.lockHintTv = lockHintTv;
        this.lockIcon = lockIcon;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
