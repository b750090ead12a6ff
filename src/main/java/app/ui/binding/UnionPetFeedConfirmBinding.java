/*
 * Binds layout dialog_union_pet_feed_confirm into a holder of six required children under a
 * ConstraintLayout root. inflate produces the view tree and delegates to bind. bind looks the
 * children up in alphabetical field order, bgImg through titleTv, and constructs the holder only
 * when all are found. Any absent child raises an exception naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionPetFeedConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgImg;

    @NonNull
    public final AppCompatTextView cancelTv;

    @NonNull
    public final AppCompatTextView confirmTv;

    @NonNull
    public final AppCompatTextView contentTv;

    /**
     * Typed as plain View, so the layout may use any widget class for this ID.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Direct construction skips every lookup check, so callers that pass views themselves must
     * keep the non-null contract.
     */
    public UnionPetFeedConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgImg, @NonNull AppCompatTextView cancelTv,
            @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView contentTv,
            @NonNull View lineView, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.contentTv = contentTv;
        this.lineView = lineView;
        this.titleTv = titleTv;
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
    public static UnionPetFeedConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionPetFeedConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters; attaching manually afterwards lets bind
        // receive the new root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_union_pet_feed_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionPetFeedConfirmBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup returns null the break exits with id
        // identifying the missing view.
        int id;
        missingId: {
            id = R.id.bgImg;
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

            id = R.id.contentTv;
            AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.lineView;
            // Because the target type is View, this lookup cannot fail by class, only by absence.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens last, after all six lookups.
            return new UnionPetFeedConfirmBinding((ConstraintLayout) rootView, bgImg, cancelTv,
                    confirmTv, contentTv, lineView, titleTv);
        }
        // For example, a layout lacking confirmTv leaves id equal to R.id.confirmTv, and
        // contentTv, lineView and titleTv are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
