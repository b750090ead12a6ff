/*
 * Binds item_wz_invite_user, a ConstraintLayout row with an avatar, an info LinearLayout, an
 * invite TypeFontTextView, name, status and relation-tag texts, an online dot and a subtitle
 * LinearLayout. Both inflate overloads end in bind, and bind is also the entry point for a root
 * inflated elsewhere. bind finds the eight children one after another and builds the binding only
 * when all of them are found, so every field is non-null on a returned binding.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class InviteUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TypeFontTextView inviteText;

    @NonNull
    public final TextView nameText;

    /**
     * Declared as a plain View, so bind accepts any view type under onlineDotIv, and callers can
     * use only View methods on it without a cast.
     */
    @NonNull
    public final View onlineDot;

    @NonNull
    public final TextView relationTagText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout subtitleLayout;

    /**
     * Takes the views already found by bind. Several parameters are TextViews, so passing
     * nameText, relationTagText and statusText in the wrong order compiles and binds the wrong
     * views.
     */
    public InviteUserItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView avatarImage,
            @NonNull LinearLayout infoLayout, @NonNull TypeFontTextView inviteText, @NonNull TextView nameText,
            @NonNull View onlineDot, @NonNull TextView relationTagText, @NonNull TextView statusText,
            @NonNull LinearLayout subtitleLayout) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.inviteText = inviteText;
        this.nameText = nameText;
        this.onlineDot = onlineDot;
        this.relationTagText = relationTagText;
        this.statusText = statusText;
        this.subtitleLayout = subtitleLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static InviteUserItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with no parent and attachToRoot false.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static InviteUserItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        // Passing false keeps the inflater from attaching, so bind gets the item root; the parent,
        // when given, still supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.item_wz_invite_user, viewGroup, false);
        // When true, viewGroup must be non-null because addView is called on it directly.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteUserItemBinding bind(@NonNull View rootView) {
        // i mirrors the ID being looked up. If avatarIv and infoLayout are found but inviteTxt is
        // missing, the chain stops with i equal to inviteTxt and the message names that resource.
        int i = R.id.avatarIv;
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarIv);
        if (avatarImage != null) {
            i = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.infoLayout);
            if (infoLayout != null) {
                i = R.id.inviteTxt;
                TypeFontTextView inviteText = ViewBindings.findChildViewById(rootView, R.id.inviteTxt);
                if (inviteText != null) {
                    i = R.id.nameTxt;
                    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameTxt);
                    if (nameText != null) {
                        i = R.id.onlineDotIv;
                        View onlineDot = ViewBindings.findChildViewById(rootView, R.id.onlineDotIv);
                        if (onlineDot != null) {
                            i = R.id.relationTagTxt;
                            TextView relationTagText = ViewBindings.findChildViewById(rootView, R.id.relationTagTxt);
                            if (relationTagText != null) {
                                i = R.id.statusTxt;
                                TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusTxt);
                                if (statusText != null) {
                                    i = R.id.subtitleLayout;
                                    LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, R.id.subtitleLayout);
                                    if (subtitleLayout != null) {
                                        // Casting rootView assumes a ConstraintLayout root; any
                                        // other root type throws ClassCastException here.
                                        return new InviteUserItemBinding((ConstraintLayout) rootView, avatarImage, infoLayout,
                                                inviteText, nameText, onlineDot, relationTagText, statusText,
                                                subtitleLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns i into the full resource name
        // used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
