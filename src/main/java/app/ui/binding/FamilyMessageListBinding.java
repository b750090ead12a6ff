/*
 * Wraps one inflated item_family_message_list row and gives callers typed references to its
 * avatar, name, apply time, tag, processor, result and the two action text views. Callers either
 * inflate the layout through one of the inflate overloads, which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by ID in a fixed order. It
 * then either builds the binding from all of them or throws an exception naming the first ID it
 * could not find. All fields are final, so the binding keeps the same view instances for its whole
 * life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.sweet.R;

public final class FamilyMessageListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView applyTimeText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView processorText;

    @NonNull
    public final FamilyGradientTextView refuseText;

    @NonNull
    public final TextView resultText;

    /**
     * Same object as rootLayout: bind casts the root view again instead of looking up a child, so
     * both fields point at the layout itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat tagLayout;

    @NonNull
    public final RoundedImageView userAvatarIcon;

    /**
     * Inflates <code>item_family_message_list</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link FamilyMessageListBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static FamilyMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes have no parent to resolve
        // against, so the returned view carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>item_family_message_list</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link FamilyMessageListBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static FamilyMessageListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row root rather than the parent, while
        // a non-null parent still supplies layout params; attaching is left to the explicit
        // addView below.
        final View root = inflater.inflate(
                R.layout.item_family_message_list, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static FamilyMessageListBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so a failed lookup leaves the block
        // with that ID ready for the message below. For example, if agreeTv is found but
        // applyTimeTv is not, the exception names applyTimeTv and no later IDs are checked.
        int id;
        missingId: {
            id = R.id.agreeTv;
            TextView agreeText = ViewBindings.findChildViewById(view, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.applyTimeTv;
            TextView applyTimeText = ViewBindings.findChildViewById(view, id);
            if (applyTimeText == null) {
                break missingId;
            }

            id = R.id.nickNameTv;
            TextView nickNameText = ViewBindings.findChildViewById(view, id);
            if (nickNameText == null) {
                break missingId;
            }

            id = R.id.processorTv;
            TextView processorText = ViewBindings.findChildViewById(view, id);
            if (processorText == null) {
                break missingId;
            }

            id = R.id.refuseTv;
            FamilyGradientTextView refuseText = ViewBindings.findChildViewById(view, id);
            if (refuseText == null) {
                break missingId;
            }

            id = R.id.resultTv;
            TextView resultText = ViewBindings.findChildViewById(view, id);
            if (resultText == null) {
                break missingId;
            }

            // Not a child lookup: the root itself is cast, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than with the missing-view
            // message.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.tagLayout;
            LinearLayoutCompat tagLayout = ViewBindings.findChildViewById(view, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.userAvatarIv;
            RoundedImageView userAvatarIcon = ViewBindings.findChildViewById(view, id);
            if (userAvatarIcon == null) {
                break missingId;
            }

            return new FamilyMessageListBinding((ConstraintLayout) view,
                    agreeText,
                    applyTimeText,
                    nickNameText,
                    processorText,
                    refuseText,
                    resultText,
                    contentLayout,
                    tagLayout,
                    userAvatarIcon);
        }
        // Reached only through break; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FamilyMessageListBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TextView agreeText,
                                    @NonNull TextView applyTimeText,
                                    @NonNull TextView nickNameText,
                                    @NonNull TextView processorText,
                                    @NonNull FamilyGradientTextView refuseText,
                                    @NonNull TextView resultText,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull LinearLayoutCompat tagLayout,
                                    @NonNull RoundedImageView userAvatarIcon) {
        this.rootLayout = rootLayout;
        this.agreeText = agreeText;
        this.applyTimeText = applyTimeText;
        this.nickNameText = nickNameText;
        this.processorText = processorText;
        this.refuseText = refuseText;
        this.resultText = resultText;
        this.contentLayout = contentLayout;
        this.tagLayout = tagLayout;
        this.userAvatarIcon = userAvatarIcon;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
