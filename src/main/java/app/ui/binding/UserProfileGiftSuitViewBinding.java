/*
 * Binds the user_profile_gift_suit_view layout. Its ConstraintLayout root holds two text views, a
 * RecyclerView, a RoundedImageView, a nested ConstraintLayout and eight Guideline views. inflate
 * creates the view and hands it to bind. bind looks up these thirteen required descendants in a
 * fixed order and builds the instance only when all of them are found. If any is missing, it
 * throws a NullPointerException carrying the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

public final class UserProfileGiftSuitViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView giftGroupNumberTxt;

    @NonNull
    public final GradientDazzlingTextView giftGroupTxt;

    @NonNull
    public final RecyclerView giftGroupWallRv;

    @NonNull
    public final RoundedImageView giftSuitBg;

    /**
     * A second ConstraintLayout nested below the root. It is a different view from root and is
     * found by its own id.
     */
    @NonNull
    public final ConstraintLayout giftSuitContentOverlay;

    /**
     * The eight Guideline fields use a giftGroup prefix while their ids begin with gift_suit_.
     * bind pairs each field with its id explicitly, so renaming one side does not rename the
     * other.
     */
    @NonNull
    public final Guideline giftGroupHglRvBottom;

    @NonNull
    public final Guideline giftGroupHglRvTop;

    @NonNull
    public final Guideline giftGroupHglTitleBottom;

    @NonNull
    public final Guideline giftGroupHglTitleTop;

    @NonNull
    public final Guideline giftGroupVglNumberEnd;

    @NonNull
    public final Guideline giftGroupVglRvEnd;

    @NonNull
    public final Guideline giftGroupVglRvStart;

    @NonNull
    public final Guideline giftGroupVglTitleStart;

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static UserProfileGiftSuitViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static UserProfileGiftSuitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, so the inflated view
        // is what gets returned. attachToParent true requires a non-null parent.
        final View view = inflater.inflate(R.layout.user_profile_gift_suit_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Create a view binding with the root and all children.
     */
    public UserProfileGiftSuitViewBinding(@NonNull ConstraintLayout root,
            @NonNull TextView giftGroupNumberTxt,
            @NonNull GradientDazzlingTextView giftGroupTxt,
            @NonNull RecyclerView giftGroupWallRv,
            @NonNull RoundedImageView giftSuitBg,
            @NonNull ConstraintLayout giftSuitContentOverlay,
            @NonNull Guideline giftGroupHglRvBottom,
            @NonNull Guideline giftGroupHglRvTop,
            @NonNull Guideline giftGroupHglTitleBottom,
            @NonNull Guideline giftGroupHglTitleTop,
            @NonNull Guideline giftGroupVglNumberEnd,
            @NonNull Guideline giftGroupVglRvEnd,
            @NonNull Guideline giftGroupVglRvStart,
            @NonNull Guideline giftGroupVglTitleStart
    ) {
        this.root = root;
        this.giftGroupNumberTxt = giftGroupNumberTxt;
        this.giftGroupTxt = giftGroupTxt;
        this.giftGroupWallRv = giftGroupWallRv;
        this.giftSuitBg = giftSuitBg;
        this.giftSuitContentOverlay = giftSuitContentOverlay;
        this.giftGroupHglRvBottom = giftGroupHglRvBottom;
        this.giftGroupHglRvTop = giftGroupHglRvTop;
        this.giftGroupHglTitleBottom = giftGroupHglTitleBottom;
        this.giftGroupHglTitleTop = giftGroupHglTitleTop;
        this.giftGroupVglNumberEnd = giftGroupVglNumberEnd;
        this.giftGroupVglRvEnd = giftGroupVglRvEnd;
        this.giftGroupVglRvStart = giftGroupVglRvStart;
        this.giftGroupVglTitleStart = giftGroupVglTitleStart;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static UserProfileGiftSuitViewBinding bind(@NonNull View view) {
        // Each lookup records its id so that a missing child can be reported by name.
        int id;
        missingId: {
            // Children are looked up in the order their fields are declared, and the first miss
            // stops the block.
            id = R.id.giftGroupNumberTxt;
            TextView giftGroupNumberTxt = ViewBindings.findChildViewById(view, id);
            if (giftGroupNumberTxt == null) {
                break missingId;
            }

            id = R.id.giftGroupTxt;
            // findChildViewById returns a generic type, so if this id points at a view of another
            // class, the assignment fails with a ClassCastException rather than returning null.
            // The same holds for every lookup here.
            GradientDazzlingTextView giftGroupTxt = ViewBindings.findChildViewById(view, id);
            if (giftGroupTxt == null) {
                break missingId;
            }

            id = R.id.giftGroupWallRv;
            RecyclerView giftGroupWallRv = ViewBindings.findChildViewById(view, id);
            if (giftGroupWallRv == null) {
                break missingId;
            }

            id = R.id.giftSuitBg;
            RoundedImageView giftSuitBg = ViewBindings.findChildViewById(view, id);
            if (giftSuitBg == null) {
                break missingId;
            }

            id = R.id.giftSuitContentOverlay;
            ConstraintLayout giftSuitContentOverlay = ViewBindings.findChildViewById(view, id);
            if (giftSuitContentOverlay == null) {
                break missingId;
            }

            // From here the ids switch to gift_suit_ snake case, while the local names keep the
            // giftGroup prefix.
            id = R.id.gift_suit_hgl_rv_bottom;
            Guideline giftGroupHglRvBottom = ViewBindings.findChildViewById(view, id);
            if (giftGroupHglRvBottom == null) {
                break missingId;
            }

            id = R.id.gift_suit_hgl_rv_top;
            Guideline giftGroupHglRvTop = ViewBindings.findChildViewById(view, id);
            if (giftGroupHglRvTop == null) {
                break missingId;
            }

            id = R.id.gift_suit_hgl_title_bottom;
            Guideline giftGroupHglTitleBottom = ViewBindings.findChildViewById(view, id);
            if (giftGroupHglTitleBottom == null) {
                break missingId;
            }

            id = R.id.gift_suit_hgl_title_top;
            Guideline giftGroupHglTitleTop = ViewBindings.findChildViewById(view, id);
            if (giftGroupHglTitleTop == null) {
                break missingId;
            }

            id = R.id.gift_suit_vgl_number_end;
            Guideline giftGroupVglNumberEnd = ViewBindings.findChildViewById(view, id);
            if (giftGroupVglNumberEnd == null) {
                break missingId;
            }

            id = R.id.gift_suit_vgl_rv_end;
            Guideline giftGroupVglRvEnd = ViewBindings.findChildViewById(view, id);
            if (giftGroupVglRvEnd == null) {
                break missingId;
            }

            id = R.id.gift_suit_vgl_rv_start;
            Guideline giftGroupVglRvStart = ViewBindings.findChildViewById(view, id);
            if (giftGroupVglRvStart == null) {
                break missingId;
            }

            id = R.id.gift_suit_vgl_title_start;
            Guideline giftGroupVglTitleStart = ViewBindings.findChildViewById(view, id);
            if (giftGroupVglTitleStart == null) {
                break missingId;
            }

            // All eight Guideline arguments share one type, so the compiler would not catch two of
            // them being swapped. Their order must match the constructor's parameter list exactly.
            return new UserProfileGiftSuitViewBinding((ConstraintLayout) view, giftGroupNumberTxt, giftGroupTxt, giftGroupWallRv, giftSuitBg, giftSuitContentOverlay, giftGroupHglRvBottom, giftGroupHglRvTop, giftGroupHglTitleBottom, giftGroupHglTitleTop, giftGroupVglNumberEnd, giftGroupVglRvEnd, giftGroupVglRvStart, giftGroupVglTitleStart);
        }
        // Reached only after a break, with id holding the first id that was not found. For
        // example, if gift_suit_hgl_rv_top and gift_suit_vgl_rv_end are both absent, only
        // gift_suit_hgl_rv_top is named.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
