/*
 * Wraps the dialog_pet_v2_change layout in a ViewBinding that holds typed, final references to
 * twelve required descendant views plus the ConstraintLayout root. Callers either inflate, which
 * builds the view tree from the layout and hands it to bind, or call bind on a tree they already
 * have. bind looks up each view in a fixed order. It either returns an instance whose twelve view
 * fields are all non-null or throws naming the first id it could not find. The constructor itself
 * does no lookups and no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonPetView;
import cn.lannenia.sweet.R;

public final class PetV2ChangeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView bgImg;
    @NonNull
    public final AppCompatTextView cancelTv;
    @NonNull
    public final AppCompatTextView confirmTv;
    /**
     * A ConstraintLayout Group is a View like the others, so it is found by id in the same way and
     * must carry the contentGroup id in the layout.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final AppCompatTextView descTv;
    @NonNull
    public final AppCompatTextView freeNumTv;
    @NonNull
    public final RecyclerView petListRv;
    @NonNull
    public final CommonPetView petPreviewPagView;
    @NonNull
    public final AppCompatImageView petV2SwitchNextIv;
    @NonNull
    public final AppCompatImageView petV2SwitchUpIv;
    /**
     * Typed as plain View, so whatever view carries the topBgView id satisfies the lookup, and the
     * assignment can never fail on type.
     */
    @NonNull
    public final View topBgView;
    @NonNull
    public final AppCompatImageView topTitleBg;

    public PetV2ChangeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgImg,
            @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
            @NonNull Group contentGroup, @NonNull AppCompatTextView descTv, @NonNull AppCompatTextView freeNumTv,
            @NonNull RecyclerView petListRv, @NonNull CommonPetView petPreviewPagView,
            @NonNull AppCompatImageView petV2SwitchNextIv, @NonNull AppCompatImageView petV2SwitchUpIv,
            @NonNull View topBgView, @NonNull AppCompatImageView topTitleBg) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.contentGroup = contentGroup;
        this.descTv = descTv;
        this.freeNumTv = freeNumTv;
        this.petListRv = petListRv;
        this.petPreviewPagView = petPreviewPagView;
        this.petV2SwitchNextIv = petV2SwitchNextIv;
        this.petV2SwitchUpIv = petV2SwitchUpIv;
        this.topBgView = topBgView;
        this.topTitleBg = topTitleBg;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the root as ConstraintLayout rather than plain View, a covariant override of
     * ViewBinding.getRoot. getRootLayout returns the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static PetV2ChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetV2ChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the new root rather than the
        // parent, which bind needs. A parent, when given, only supplies layout params, and
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_pet_v2_change, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetV2ChangeDialogBinding bind(@NonNull View rootView) {
        // id holds the first view id that was not found, for the error message.
        int id;
        // The labeled block lets any failed lookup jump to the error path below with id still set.
        // Reaching the return inside it means all twelve views were found.
        missingId: {
            id = R.id.bgImg;
            // findChildViewById searches the subtrees of rootView's children, not rootView itself.
            // It returns null when rootView is not a ViewGroup, in which case bgImg is the one
            // reported missing.
            AppCompatImageView bgImg = ViewBindings.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.cancelTv;
            AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirmTv;
            AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.descTv;
            AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.freeNumTv;
            AppCompatTextView freeNumTv = ViewBindings.findChildViewById(rootView, id);
            if (freeNumTv == null) {
                break missingId;
            }

            id = R.id.petListRv;
            RecyclerView petListRv = ViewBindings.findChildViewById(rootView, id);
            if (petListRv == null) {
                break missingId;
            }

            id = R.id.petPreviewPagView;
            CommonPetView petPreviewPagView = ViewBindings.findChildViewById(rootView, id);
            if (petPreviewPagView == null) {
                break missingId;
            }

            id = R.id.petV2SwitchNextIv;
            AppCompatImageView petV2SwitchNextIv = ViewBindings.findChildViewById(rootView, id);
            if (petV2SwitchNextIv == null) {
                break missingId;
            }

            id = R.id.petV2SwitchUpIv;
            AppCompatImageView petV2SwitchUpIv = ViewBindings.findChildViewById(rootView, id);
            if (petV2SwitchUpIv == null) {
                break missingId;
            }

            id = R.id.topBgView;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.topTitleBg;
            AppCompatImageView topTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBg == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here even when every child was found.
            return new PetV2ChangeDialogBinding((ConstraintLayout) rootView, bgImg, cancelTv, confirmTv,
                    contentGroup, descTv, freeNumTv, petListRv, petPreviewPagView, petV2SwitchNextIv,
                    petV2SwitchUpIv, topBgView, topTitleBg);
        }
        // getResourceName gives the package:type/entry form. If only freeNumTv were absent, the
        // message would end in id/freeNumTv after the package name. Lookups run in alphabetical
        // order of id name, so when several views are absent only the first in that order is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
