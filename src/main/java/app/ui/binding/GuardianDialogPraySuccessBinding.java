/*
 * Holds typed references to the views of the guardian_dialog_pray_success layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves eight child ids in order and either constructs the holder or throws with the name of
 * the first id it could not find. The fields are public and final and are assigned only in the
 * constructor, and getRootLayout and getRoot return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GuardianDialogPraySuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final FrameLayout decorativeFrame;

    @NonNull
    public final TextView itemNameText;

    /**
     * Typed as plain View, so any view class found at lineView is accepted; the other fields take
     * a specific widget type.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView successTitleText;

    @NonNull
    public final TextView rewardHintText;

    @NonNull
    public final RoundedImageView rewardImage;

    @NonNull
    public final TextView timeBadgeText;

    /**
     * Assigns without checks, so callers that skip bind must pass non-null views themselves.
     */
    public GuardianDialogPraySuccessBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView confirmButton, @NonNull FrameLayout decorativeFrame,
            @NonNull TextView itemNameText, @NonNull View lineView,
            @NonNull TextView successTitleText, @NonNull TextView rewardHintText,
            @NonNull RoundedImageView rewardImage, @NonNull TextView timeBadgeText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.decorativeFrame = decorativeFrame;
        this.itemNameText = itemNameText;
        this.lineView = lineView;
        this.successTitleText = successTitleText;
        this.rewardHintText = rewardHintText;
        this.rewardImage = rewardImage;
        this.timeBadgeText = timeBadgeText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuardianDialogPraySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardianDialogPraySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root rather than parent, while still
        // using parent for layout params; any attaching happens in the lines below.
        View root = inflater.inflate(R.layout.guardian_dialog_pray_success, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardianDialogPraySuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Assigning id before each lookup leaves it naming the missing view after a break;
            // with confirmBtnTv present but decorativeFrameContainer absent, id ends as
            // R.id.decorativeFrameContainer.
            id = R.id.confirmBtnTv;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.decorativeFrameContainer;
            FrameLayout decorativeFrame = ViewBindings.findChildViewById(rootView, id);
            if (decorativeFrame == null) {
                break missingId;
            }

            id = R.id.itemNameTv;
            TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
            if (itemNameText == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.praySuccessTitleTv;
            TextView successTitleText = ViewBindings.findChildViewById(rootView, id);
            if (successTitleText == null) {
                break missingId;
            }

            id = R.id.rewardHintTv;
            TextView rewardHintText = ViewBindings.findChildViewById(rootView, id);
            if (rewardHintText == null) {
                break missingId;
            }

            id = R.id.rewardImageIv;
            RoundedImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardImage == null) {
                break missingId;
            }

            id = R.id.timeBadgeTv;
            TextView timeBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (timeBadgeText == null) {
                break missingId;
            }

            // The root cast runs only after all eight children are found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new GuardianDialogPraySuccessBinding((ConstraintLayout) rootView, confirmButton,
                    decorativeFrame, itemNameText, lineView, successTitleText, rewardHintText,
                    rewardImage, timeBadgeText);
        }
        // getResourceName turns the leftover id into its package:id/name form for the message, and
        // the throw means bind never returns a holder with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
