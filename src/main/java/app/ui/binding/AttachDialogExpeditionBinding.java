/*
 * Holds typed references to the views of the expedition attach dialog layout. The inflate
 * overloads inflate that layout and pass the root to bind, which looks up fourteen required
 * children by id, one after another, and passes them with the root to the constructor. Several
 * fields carry names that differ from their layout ids, such as avatarImage for attachAvatarIv, so
 * bind is the place that ties each field to its id. If any child is absent, bind stops at it and
 * throws an exception with its resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AttachDialogExpeditionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Looked up by id attachAvatarIv.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    /**
     * This field and the next come from ids attachCombatPowerHintTxt and attachCombatPowerTxt
     * respectively.
     */
    @NonNull
    public final TextView combatPowerHintText;
    @NonNull
    public final TextView combatPowerText;
    @NonNull
    public final ImageView attachExpeditionBgIv;
    /**
     * These three image fields come from attachExpeditionCloseIv, attachExpeditionConfirmIv and
     * attachExpeditionEmptyIv, in that order.
     */
    @NonNull
    public final ImageView expeditionCloseImage;
    @NonNull
    public final ImageView expeditionConfirmImage;
    @NonNull
    public final ImageView expeditionEmptyImage;
    /**
     * A ConstraintLayout Group found like any other child; it is a helper that acts on the views
     * it references rather than drawing content itself.
     */
    @NonNull
    public final Group headerGroup;
    @NonNull
    public final RendaLorImageView petView;
    /**
     * Three title background images kept as separate fields under the ids
     * attachExpeditionTitleBgIv0, 1 and 2; each one is required.
     */
    @NonNull
    public final ImageView attachExpeditionTitleBgIv0;
    @NonNull
    public final ImageView attachExpeditionTitleBgIv1;
    @NonNull
    public final ImageView attachExpeditionTitleBgIv2;
    /**
     * titleText and nameText come from attachExpeditionTitleTxt and attachNameTxt.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;

    /**
     * Stores the given views unchanged; the argument order must match bind's call, since most
     * arguments share the ImageView or TextView type and a swap would still compile.
     */
    public AttachDialogExpeditionBinding( @NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarImage, @NonNull TextView combatPowerHintText, @NonNull TextView combatPowerText, @NonNull ImageView attachExpeditionBgIv, @NonNull ImageView expeditionCloseImage, @NonNull ImageView expeditionConfirmImage, @NonNull ImageView expeditionEmptyImage, @NonNull Group headerGroup, @NonNull RendaLorImageView petView, @NonNull ImageView attachExpeditionTitleBgIv0, @NonNull ImageView attachExpeditionTitleBgIv1, @NonNull ImageView attachExpeditionTitleBgIv2, @NonNull TextView titleText, @NonNull TextView nameText ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.combatPowerHintText = combatPowerHintText;
        this.combatPowerText = combatPowerText;
        this.attachExpeditionBgIv = attachExpeditionBgIv;
        this.expeditionCloseImage = expeditionCloseImage;
        this.expeditionConfirmImage = expeditionConfirmImage;
        this.expeditionEmptyImage = expeditionEmptyImage;
        this.headerGroup = headerGroup;
        this.petView = petView;
        this.attachExpeditionTitleBgIv0 = attachExpeditionTitleBgIv0;
        this.attachExpeditionTitleBgIv1 = attachExpeditionTitleBgIv1;
        this.attachExpeditionTitleBgIv2 = attachExpeditionTitleBgIv2;
        this.titleText = titleText;
        this.nameText = nameText;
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
    public static AttachDialogExpeditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent for layout parameters but never attached by the inflater;
     * attachment happens only through addView when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static AttachDialogExpeditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attach_dialog_expedition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachDialogExpeditionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it is the id of the missing child.
        int id;
        // A null from any lookup breaks out here, so the constructor below runs only when all
        // fourteen children were found.
        missingId: {
            id = R.id.attachAvatarIv;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.attachCombatPowerHintTxt;
            TextView combatPowerHintText = ViewBindings.findChildViewById(rootView, id);
            if (combatPowerHintText == null) {
                break missingId;
            }

            id = R.id.attachCombatPowerTxt;
            TextView combatPowerText = ViewBindings.findChildViewById(rootView, id);
            if (combatPowerText == null) {
                break missingId;
            }

            id = R.id.attachExpeditionBgIv;
            ImageView attachExpeditionBgIv = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionBgIv == null) {
                break missingId;
            }

            id = R.id.attachExpeditionCloseIv;
            ImageView expeditionCloseImage = ViewBindings.findChildViewById(rootView, id);
            if (expeditionCloseImage == null) {
                break missingId;
            }

            id = R.id.attachExpeditionConfirmIv;
            ImageView expeditionConfirmImage = ViewBindings.findChildViewById(rootView, id);
            if (expeditionConfirmImage == null) {
                break missingId;
            }

            id = R.id.attachExpeditionEmptyIv;
            ImageView expeditionEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (expeditionEmptyImage == null) {
                break missingId;
            }

            // The Group is looked up in the same tree as the views, so a layout without it fails
            // binding even though it draws nothing.
            id = R.id.attachExpeditionHeaderGroup;
            Group headerGroup = ViewBindings.findChildViewById(rootView, id);
            if (headerGroup == null) {
                break missingId;
            }

            id = R.id.attachExpeditionPetView;
            RendaLorImageView petView = ViewBindings.findChildViewById(rootView, id);
            if (petView == null) {
                break missingId;
            }

            id = R.id.attachExpeditionTitleBgIv0;
            ImageView attachExpeditionTitleBgIv0 = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionTitleBgIv0 == null) {
                break missingId;
            }

            id = R.id.attachExpeditionTitleBgIv1;
            ImageView attachExpeditionTitleBgIv1 = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionTitleBgIv1 == null) {
                break missingId;
            }

            id = R.id.attachExpeditionTitleBgIv2;
            ImageView attachExpeditionTitleBgIv2 = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionTitleBgIv2 == null) {
                break missingId;
            }

            id = R.id.attachExpeditionTitleTxt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.attachNameTxt;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; another type
            // would throw ClassCastException here.
            return new AttachDialogExpeditionBinding((ConstraintLayout) rootView, avatarImage,
                    combatPowerHintText, combatPowerText, attachExpeditionBgIv,
                    expeditionCloseImage, expeditionConfirmImage, expeditionEmptyImage,
                    headerGroup, petView, attachExpeditionTitleBgIv0,
                    attachExpeditionTitleBgIv1, attachExpeditionTitleBgIv2, titleText,
                    nameText);
        }
        // Resolves the id to a name such as package:id/attachNameTxt so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
