/*
 * Binds the item_recall_tm_item layout: inflate builds it, and bind finds three required children
 * by id, in order, before the constructor stores them with the ConstraintLayout root. A missing
 * child makes bind throw a NullPointerException that names the first id not found.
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

public final class RecallTmItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView rewardNameText;

    /**
     * No checks are made here; views reach it checked only through bind.
     */
    public RecallTmItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
            @NonNull ImageView rewardImage, @NonNull TextView rewardNameText) {
        this.rootView = rootView;
        this.descText = descText;
        this.rewardImage = rewardImage;
        this.rewardNameText = rewardNameText;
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
    public static RecallTmItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no container-built
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecallTmItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false makes inflate return the new root rather than the parent, which
        // bind needs. The optional attach follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recall_tm_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecallTmItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so the code after the block can report which one
        // failed.
        missingId: {
            id = R.id.desc_tv;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.reward_iv;
            ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardImage == null) {
                break missingId;
            }

            id = R.id.reward_name_tv;
            TextView rewardNameText = ViewBindings.findChildViewById(rootView, id);
            if (rewardNameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RecallTmItemBinding((ConstraintLayout) rootView, descText, rewardImage,
                rewardNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
