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

/**
 * Typed references to the fourteen child views of attach_dialog_expedition. All are non-null once
 * built by bind, which throws on the first missing id.
 */
public final class AttachDialogExpeditionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedImageView attachAvatarIv;
    @NonNull
    public final TextView attachCombatPowerHintTxt;
    @NonNull
    public final TextView attachCombatPowerTxt;
    @NonNull
    public final ImageView attachExpeditionBgIv;
    @NonNull
    public final ImageView attachExpeditionCloseIv;
    @NonNull
    public final ImageView attachExpeditionConfirmIv;
    @NonNull
    public final ImageView attachExpeditionEmptyIv;
    @NonNull
    public final Group attachExpeditionHeaderGroup;
    @NonNull
    public final RendaLorImageView attachExpeditionPetView;
    /**
     * The three title background images are separate views with their own ids. Each is checked on
     * its own, so any one missing fails the whole bind.
     */
    @NonNull
    public final ImageView attachExpeditionTitleBgIv0;
    @NonNull
    public final ImageView attachExpeditionTitleBgIv1;
    @NonNull
    public final ImageView attachExpeditionTitleBgIv2;
    @NonNull
    public final TextView attachExpeditionTitleTxt;
    @NonNull
    public final TextView attachNameTxt;

    /**
     * Parameters repeat types heavily: seven ImageViews, four TextViews. A swapped argument
     * compiles silently, so direct callers must follow this exact order.
     */
    public AttachDialogExpeditionBinding( @NonNull ConstraintLayout rootView, @NonNull RoundedImageView attachAvatarIv, @NonNull TextView attachCombatPowerHintTxt, @NonNull TextView attachCombatPowerTxt, @NonNull ImageView attachExpeditionBgIv, @NonNull ImageView attachExpeditionCloseIv, @NonNull ImageView attachExpeditionConfirmIv, @NonNull ImageView attachExpeditionEmptyIv, @NonNull Group attachExpeditionHeaderGroup, @NonNull RendaLorImageView attachExpeditionPetView, @NonNull ImageView attachExpeditionTitleBgIv0, @NonNull ImageView attachExpeditionTitleBgIv1, @NonNull ImageView attachExpeditionTitleBgIv2, @NonNull TextView attachExpeditionTitleTxt, @NonNull TextView attachNameTxt ) {
        this.rootView = rootView;
        this.attachAvatarIv = attachAvatarIv;
        this.attachCombatPowerHintTxt = attachCombatPowerHintTxt;
        this.attachCombatPowerTxt = attachCombatPowerTxt;
        this.attachExpeditionBgIv = attachExpeditionBgIv;
        this.attachExpeditionCloseIv = attachExpeditionCloseIv;
        this.attachExpeditionConfirmIv = attachExpeditionConfirmIv;
        this.attachExpeditionEmptyIv = attachExpeditionEmptyIv;
        this.attachExpeditionHeaderGroup = attachExpeditionHeaderGroup;
        this.attachExpeditionPetView = attachExpeditionPetView;
        this.attachExpeditionTitleBgIv0 = attachExpeditionTitleBgIv0;
        this.attachExpeditionTitleBgIv1 = attachExpeditionTitleBgIv1;
        this.attachExpeditionTitleBgIv2 = attachExpeditionTitleBgIv2;
        this.attachExpeditionTitleTxt = attachExpeditionTitleTxt;
        this.attachNameTxt = attachNameTxt;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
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
     * Inflates with attachToRoot false so the root gets layout params from parent while the
     * inflater still returns the root itself. It is attached afterwards only if requested.
     * attachToParent true with a null parent is not allowed.
     */
    @NonNull
    public static AttachDialogExpeditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attach_dialog_expedition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in declaration order. Reaching a missing one breaks out of the labeled block
     * with id still holding it, so only the first absent view is reported even if several are
     * gone. rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static AttachDialogExpeditionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.attachAvatarIv;
            RoundedImageView attachAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (attachAvatarIv == null) {
                break missingId;
            }

            id = R.id.attachCombatPowerHintTxt;
            TextView attachCombatPowerHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (attachCombatPowerHintTxt == null) {
                break missingId;
            }

            id = R.id.attachCombatPowerTxt;
            TextView attachCombatPowerTxt = ViewBindings.findChildViewById(rootView, id);
            if (attachCombatPowerTxt == null) {
                break missingId;
            }

            id = R.id.attachExpeditionBgIv;
            ImageView attachExpeditionBgIv = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionBgIv == null) {
                break missingId;
            }

            id = R.id.attachExpeditionCloseIv;
            ImageView attachExpeditionCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionCloseIv == null) {
                break missingId;
            }

            id = R.id.attachExpeditionConfirmIv;
            ImageView attachExpeditionConfirmIv = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionConfirmIv == null) {
                break missingId;
            }

            id = R.id.attachExpeditionEmptyIv;
            ImageView attachExpeditionEmptyIv = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionEmptyIv == null) {
                break missingId;
            }

            id = R.id.attachExpeditionHeaderGroup;
            Group attachExpeditionHeaderGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionHeaderGroup == null) {
                break missingId;
            }

            id = R.id.attachExpeditionPetView;
            RendaLorImageView attachExpeditionPetView = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionPetView == null) {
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
            TextView attachExpeditionTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (attachExpeditionTitleTxt == null) {
                break missingId;
            }

            id = R.id.attachNameTxt;
            TextView attachNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (attachNameTxt == null) {
                break missingId;
            }

            // Argument order must match the constructor. Several neighbours share ImageView or
            // TextView, so a misplaced one would bind the wrong view without any error.
            return new AttachDialogExpeditionBinding((ConstraintLayout) rootView, attachAvatarIv,
                    attachCombatPowerHintTxt, attachCombatPowerTxt, attachExpeditionBgIv,
                    attachExpeditionCloseIv, attachExpeditionConfirmIv, attachExpeditionEmptyIv,
                    attachExpeditionHeaderGroup, attachExpeditionPetView, attachExpeditionTitleBgIv0,
                    attachExpeditionTitleBgIv1, attachExpeditionTitleBgIv2, attachExpeditionTitleTxt,
                    attachNameTxt);
        }
        // Maps the numeric id of the first missing view to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
