/*
 * Typed view holder for dialog_contract_limit_lift. The layout holds title, content, cancel and
 * confirm texts, plus an avatar and name text for both mine and other. Either inflate overload
 * builds the layout and calls bind. bind resolves eight children one at a time and throws before
 * any binding exists, naming the first missing ID. Every field is final, so a binding refers to
 * one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ContractLimitLiftBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts it to ConstraintLayout, and both root getters return it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under limitLiftCancelTxt and first in lookup order, so it is the one reported when all
     * views are missing.
     */
    @NonNull
    public final TextView limitLiftCancelTxt;

    @NonNull
    public final TextView limitLiftConfirmTxt;

    @NonNull
    public final TextView limitLiftContentTxt;

    @NonNull
    public final TextView limitLiftTitleTxt;

    /**
     * Found under mineAvatarIv; the two avatar fields share the RoundedImageView type but come
     * from different IDs.
     */
    @NonNull
    public final RoundedImageView mineAvatarIv;

    /**
     * Text found under mineCpNikeTxt; the field name matches that ID as it stands.
     */
    @NonNull
    public final TextView mineCpNikeTxt;

    @NonNull
    public final RoundedImageView otherAvatarIv;

    /**
     * Found under otherCpNikeTxt and checked last, so its absence is reported only when the other
     * seven views are present.
     */
    @NonNull
    public final TextView otherCpNikeTxt;

    /**
     * Assigns the arguments without checking them; nulls are kept out only when the binding comes
     * from bind.
     */
    public ContractLimitLiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView limitLiftCancelTxt, @NonNull TextView limitLiftConfirmTxt,
            @NonNull TextView limitLiftContentTxt, @NonNull TextView limitLiftTitleTxt,
            @NonNull RoundedImageView mineAvatarIv, @NonNull TextView mineCpNikeTxt,
            @NonNull RoundedImageView otherAvatarIv, @NonNull TextView otherCpNikeTxt) {
        this.rootView = rootView;
        this.limitLiftCancelTxt = limitLiftCancelTxt;
        this.limitLiftConfirmTxt = limitLiftConfirmTxt;
        this.limitLiftContentTxt = limitLiftContentTxt;
        this.limitLiftTitleTxt = limitLiftTitleTxt;
        this.mineAvatarIv = mineAvatarIv;
        this.mineCpNikeTxt = mineCpNikeTxt;
        this.otherAvatarIv = otherAvatarIv;
        this.otherCpNikeTxt = otherCpNikeTxt;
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
    public static ContractLimitLiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractLimitLiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a given parent still supplies layout params,
        // and attachment happens below if requested.
        View root = inflater.inflate(R.layout.dialog_contract_limit_lift, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractLimitLiftBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.limitLiftCancelTxt;
            TextView limitLiftCancelTxt = ViewBindings.findChildViewById(rootView, id);
            if (limitLiftCancelTxt == null) {
                break missingId;
            }

            id = R.id.limitLiftConfirmTxt;
            TextView limitLiftConfirmTxt = ViewBindings.findChildViewById(rootView, id);
            if (limitLiftConfirmTxt == null) {
                break missingId;
            }

            id = R.id.limitLiftContentTxt;
            TextView limitLiftContentTxt = ViewBindings.findChildViewById(rootView, id);
            if (limitLiftContentTxt == null) {
                break missingId;
            }

            id = R.id.limitLiftTitleTxt;
            TextView limitLiftTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (limitLiftTitleTxt == null) {
                break missingId;
            }

            id = R.id.mineAvatarIv;
            RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (mineAvatarIv == null) {
                break missingId;
            }

            id = R.id.mineCpNikeTxt;
            TextView mineCpNikeTxt = ViewBindings.findChildViewById(rootView, id);
            if (mineCpNikeTxt == null) {
                break missingId;
            }

            id = R.id.otherAvatarIv;
            RoundedImageView otherAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatarIv == null) {
                break missingId;
            }

            id = R.id.otherCpNikeTxt;
            TextView otherCpNikeTxt = ViewBindings.findChildViewById(rootView, id);
            if (otherCpNikeTxt == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, after every child
            // lookup has already passed.
            return new ContractLimitLiftBinding((ConstraintLayout) rootView, limitLiftCancelTxt,
                    limitLiftConfirmTxt, limitLiftContentTxt, limitLiftTitleTxt, mineAvatarIv,
                    mineCpNikeTxt, otherAvatarIv, otherCpNikeTxt);
        }
        // Reached only through a break, so id is the ID of the missing view and the message names
        // just that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
