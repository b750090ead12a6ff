/*
 * Binds the views of the dialog_truth_send_gift layout to typed fields. Several of these fields
 * carry names that differ from the ids they are looked up under. inflate creates the view tree and
 * passes it to bind, which checks eleven ids in a fixed order and builds the binding only when all
 * eleven are found. A missing id ends the chain with a NullPointerException that names it, and the
 * root must be a ConstraintLayout for the final cast to pass.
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

public final class TruthSendGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names here do not always match layout ids. This one is filled from R.id.mcAvatarIv, so
     * map fields to ids by reading bind.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final View mcAvatarView;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView confirmSendText;

    @NonNull
    public final TextView diamondText;

    @NonNull
    public final TextView truthGiftHintTxt;

    @NonNull
    public final ImageView giftIconImage;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final View truthGiftSpaceView;

    @NonNull
    public final ImageView truthSendGiftBgIv;

    /**
     * Takes the views in bind's lookup order and stores them unchecked.
     */
    public TruthSendGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarImage, @NonNull View mcAvatarView,
            @NonNull TextView nicknameText, @NonNull TextView backText,
            @NonNull TextView confirmSendText, @NonNull TextView diamondText,
            @NonNull TextView truthGiftHintTxt, @NonNull ImageView giftIconImage,
            @NonNull TextView giftNameText, @NonNull View truthGiftSpaceView,
            @NonNull ImageView truthSendGiftBgIv) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.mcAvatarView = mcAvatarView;
        this.nicknameText = nicknameText;
        this.backText = backText;
        this.confirmSendText = confirmSendText;
        this.diamondText = diamondText;
        this.truthGiftHintTxt = truthGiftHintTxt;
        this.giftIconImage = giftIconImage;
        this.giftNameText = giftNameText;
        this.truthGiftSpaceView = truthGiftSpaceView;
        this.truthSendGiftBgIv = truthSendGiftBgIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TruthSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TruthSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies LayoutParams. Attaching
        // is done below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_truth_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, root stays attached to parent when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static TruthSendGiftBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, which is the id the exception reports.
        int id;
        id = R.id.mcAvatarIv;
        // findChildViewById is generic, so each local's declared type sets the cast. A view of
        // another class under this id would throw ClassCastException at this assignment.
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.mcAvatarView;
            View mcAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (mcAvatarView != null) {
                id = R.id.mcNikeNameTxt;
                // nicknameText comes from R.id.mcNikeNameTxt. The ids from here on follow the
                // layout spellings, not the field names.
                TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
                if (nicknameText != null) {
                    id = R.id.truthBackTxt;
                    TextView backText = ViewBindings.findChildViewById(rootView, id);
                    if (backText != null) {
                        id = R.id.truthConfirmSendTxt;
                        TextView confirmSendText = ViewBindings.findChildViewById(rootView, id);
                        if (confirmSendText != null) {
                            id = R.id.truthGiftDiamondTxt;
                            TextView diamondText = ViewBindings.findChildViewById(rootView, id);
                            if (diamondText != null) {
                                id = R.id.truthGiftHintTxt;
                                TextView truthGiftHintTxt = ViewBindings.findChildViewById(rootView, id);
                                if (truthGiftHintTxt != null) {
                                    id = R.id.truthGiftIconIv;
                                    ImageView giftIconImage = ViewBindings.findChildViewById(rootView, id);
                                    if (giftIconImage != null) {
                                        id = R.id.truthGiftNameTxt;
                                        TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                                        if (giftNameText != null) {
                                            id = R.id.truthGiftSpaceView;
                                            View truthGiftSpaceView = ViewBindings.findChildViewById(rootView, id);
                                            if (truthGiftSpaceView != null) {
                                                id = R.id.truthSendGiftBgIv;
                                                ImageView truthSendGiftBgIv = ViewBindings.findChildViewById(rootView, id);
                                                if (truthSendGiftBgIv != null) {
                                                    // Cast and construction run only after all eleven
                                                    // lookups return views. A root that is not a
                                                    // ConstraintLayout fails here with
                                                    // ClassCastException.
                                                    return new TruthSendGiftBinding((ConstraintLayout) rootView, avatarImage,
                                                            mcAvatarView, nicknameText, backText, confirmSendText,
                                                            diamondText, truthGiftHintTxt, giftIconImage,
                                                            giftNameText, truthGiftSpaceView, truthSendGiftBgIv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null. With mcAvatarView and backText both
        // absent, only mcAvatarView is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
        return rootView;
    }
}
