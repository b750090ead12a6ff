/*
 * Wraps an item_pet_manage_lock tree: a ConstraintLayout root with a lock image, an icon image
 * inside its own layout, and two level text views. bind looks up the five children by id in order
 * and throws a NullPointerException naming the first missing one. It then casts the root and
 * builds the binding with that root stored under both rootView and root.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetManageLockBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView lockIconIv;

    @NonNull
    public final LinearLayout lockIconLayout;

    @NonNull
    public final NetImageView lockIv;

    @NonNull
    public final TextView lockLvHintTv;

    @NonNull
    public final TextView lockLvTv;

    @NonNull
    public static PetManageLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetManageLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind gets the item root. The parent, if any, only supplies
        // layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.item_pet_manage_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetManageLockBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it holds the id of the view that was
        // not found. If lock_iv and lock_lv_tv are both missing, the message names lock_iv.
        missingId: {
            id = R.id.lock_icon_iv;
            RoundedImageView lockIconIv = ViewBindings.findChildViewById(rootView, id);
            if (lockIconIv == null) {
                break missingId;
            }

            id = R.id.lock_icon_layout;
            LinearLayout lockIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockIconLayout == null) {
                break missingId;
            }

            id = R.id.lock_iv;
            NetImageView lockIv = ViewBindings.findChildViewById(rootView, id);
            if (lockIv == null) {
                break missingId;
            }

            id = R.id.lock_lv_hint_tv;
            TextView lockLvHintTv = ViewBindings.findChildViewById(rootView, id);
            if (lockLvHintTv == null) {
                break missingId;
            }

            id = R.id.lock_lv_tv;
            TextView lockLvTv = ViewBindings.findChildViewById(rootView, id);
            if (lockLvTv == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed, so a root of another type throws
            // ClassCastException instead of the missing-id error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // The constructor takes root last, after the children, while the fields declare it
            // second. The same object goes to both parameters here.
            return new PetManageLockBinding((ConstraintLayout) rootView, lockIconIv, lockIconLayout, lockIv,
                    lockLvHintTv, lockLvTv, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public PetManageLockBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView lockIconIv,
            @NonNull LinearLayout lockIconLayout, @NonNull NetImageView lockIv, @NonNull TextView lockLvHintTv,
            @NonNull TextView lockLvTv, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
        this.lockIconIv = lockIconIv;
        this.lockIconLayout = lockIconLayout;
        this.lockIv = lockIv;
        this.lockLvHintTv = lockLvHintTv;
        this.lockLvTv = lockLvTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, typed as ConstraintLayout.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
