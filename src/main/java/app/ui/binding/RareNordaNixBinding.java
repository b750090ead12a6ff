/*
 * Gives final, typed references to the thirteen required child views of the layout_rare_gift_pack
 * layout. Either inflate overload ends in bind, which takes the ConstraintLayout root, looks each
 * child up by ID in a fixed order and throws a NullPointerException naming the first missing ID.
 * Field names play no part in the lookup. Each field is filled from the R.id constant named in
 * bind, so renaming a field and renaming an ID are independent changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RareNordaNixBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView bgTimeIv;

    @NonNull
    public final RoundedImageView closeIv;

    @NonNull
    public final RoundedImageView contentBgIv;

    @NonNull
    public final RoundedImageView contentTitleIv;

    @NonNull
    public final NetImageView drawDownBt;

    @NonNull
    public final RecyclerView giftContentRv;

    /**
     * Filled from R.id.gift_pack_hint_tv, so a missing view here is reported under that ID, not
     * under this field's name.
     */
    @NonNull
    public final TextView nordaNixHintTv;

    /**
     * A ConstraintLayout nested under rootLayout; both are typed as ConstraintLayout but they are
     * different views.
     */
    @NonNull
    public final ConstraintLayout layoutCl;

    @NonNull
    public final RoundedImageView popBgIv;

    @NonNull
    public final RoundedImageView ruleIv;

    @NonNull
    public final TextView timeHintTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final NetImageView turnDownBt;

    /**
     * Parameters run in field order, matching the call in bind. Direct callers get no check that
     * the views exist or belong to one tree.
     */
    public RareNordaNixBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView bgTimeIv, @NonNull RoundedImageView closeIv,
            @NonNull RoundedImageView contentBgIv, @NonNull RoundedImageView contentTitleIv,
            @NonNull NetImageView drawDownBt, @NonNull RecyclerView giftContentRv,
            @NonNull TextView nordaNixHintTv, @NonNull ConstraintLayout layoutCl,
            @NonNull RoundedImageView popBgIv, @NonNull RoundedImageView ruleIv,
            @NonNull TextView timeHintTv, @NonNull TextView timeTv, @NonNull NetImageView turnDownBt) {
        this.rootLayout = rootLayout;
        this.bgTimeIv = bgTimeIv;
        this.closeIv = closeIv;
        this.contentBgIv = contentBgIv;
        this.contentTitleIv = contentTitleIv;
        this.drawDownBt = drawDownBt;
        this.giftContentRv = giftContentRv;
        this.nordaNixHintTv = nordaNixHintTv;
        this.layoutCl = layoutCl;
        this.popBgIv = popBgIv;
        this.ruleIv = ruleIv;
        this.timeHintTv = timeHintTv;
        this.timeTv = timeTv;
        this.turnDownBt = turnDownBt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RareNordaNixBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes are not applied as LayoutParams at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RareNordaNixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return this layout's root, which bind needs to
        // cast. A given parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_rare_gift_pack, parent, false);
        // Needs a non-null parent when true. The view is added before bind, so it remains in
        // parent even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RareNordaNixBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the ID of the first child view that is missing.
        missingId: {
            id = R.id.bg_time_iv;
            // findChildViewById looks only beneath rootView and returns null on no match. A root
            // that is not a ViewGroup has nothing beneath it, so this first lookup would report
            // bg_time_iv.
            RoundedImageView bgTimeIv = ViewBindings.findChildViewById(rootView, id);
            if (bgTimeIv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            // Limiting the search to rootView's subtree keeps a view with the same close_iv ID
            // elsewhere in the window from being picked up. A view with this ID that is not a
            // RoundedImageView fails the cast at this assignment with ClassCastException.
            RoundedImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.content_bg_iv;
            RoundedImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
            if (contentBgIv == null) {
                break missingId;
            }

            id = R.id.content_title_iv;
            RoundedImageView contentTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleIv == null) {
                break missingId;
            }

            id = R.id.draw_down_bt;
            NetImageView drawDownBt = ViewBindings.findChildViewById(rootView, id);
            if (drawDownBt == null) {
                break missingId;
            }

            id = R.id.gift_content_rv;
            RecyclerView giftContentRv = ViewBindings.findChildViewById(rootView, id);
            if (giftContentRv == null) {
                break missingId;
            }

            id = R.id.gift_pack_hint_tv;
            TextView nordaNixHintTv = ViewBindings.findChildViewById(rootView, id);
            if (nordaNixHintTv == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCl == null) {
                break missingId;
            }

            id = R.id.pop_bg_iv;
            RoundedImageView popBgIv = ViewBindings.findChildViewById(rootView, id);
            if (popBgIv == null) {
                break missingId;
            }

            id = R.id.rule_iv;
            RoundedImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
            if (ruleIv == null) {
                break missingId;
            }

            id = R.id.time_hint_tv;
            TextView timeHintTv = ViewBindings.findChildViewById(rootView, id);
            if (timeHintTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.turn_down_bt;
            NetImageView turnDownBt = ViewBindings.findChildViewById(rootView, id);
            if (turnDownBt == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; rootView must also be a
            // ConstraintLayout or this cast throws.
            return new RareNordaNixBinding((ConstraintLayout) rootView, bgTimeIv, closeIv,
                    contentBgIv, contentTitleIv, drawDownBt, giftContentRv, nordaNixHintTv,
                    layoutCl, popBgIv, ruleIv, timeHintTv, timeTv, turnDownBt);
        }
        // Example: if layout_cl is missing, the lookups up to gift_pack_hint_tv succeed, the break
        // leaves id on R.id.layout_cl, and the message names layout_cl. pop_bg_iv and later views
        // are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
