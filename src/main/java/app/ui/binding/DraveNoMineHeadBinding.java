/*
 * Gives typed, non-null references to the sixteen child views of the layout_tree_hole_mine_head
 * layout, whose root must be a ConstraintLayout. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind looks the children up by ID in a fixed order,
 * stops at the first one it cannot find and throws with that ID's resource name. It builds the
 * binding only if every lookup succeeds. The fields are final, so the object keeps pointing at the
 * views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.view.DraveNoVoiceView;
import cn.lannenia.sweet.R;

public final class DraveNoMineHeadBinding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to ConstraintLayout; every other field is a view beneath
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final Barrier baseInfoBottomBarrier;

    @NonNull
    public final ImageView bgTop;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LinearLayoutCompat contentView;

    @NonNull
    public final TextView findTaButton;

    @NonNull
    public final ImageView hugButton;

    @NonNull
    public final TextView hugNumberTv;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nickTv;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so hiding or
     * showing the group overrides visibility set on those views one by one.
     */
    @NonNull
    public final Group ownerGroup;

    @NonNull
    public final TextView relayNumberTv;

    @NonNull
    public final TextView sexTv;

    @NonNull
    public final TextView tagTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final DraveNoVoiceView voiceView;

    /**
     * Stores the arguments without checks; only bind guarantees each one was found in the layout.
     * Parameters follow field order, and the call in bind passes them in that same order.
     */
    public DraveNoMineHeadBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView avatarView, @NonNull Barrier baseInfoBottomBarrier,
            @NonNull ImageView bgTop, @NonNull TextView contentTv,
            @NonNull LinearLayoutCompat contentView, @NonNull TextView findTaButton,
            @NonNull ImageView hugButton, @NonNull TextView hugNumberTv, @NonNull View lineView,
            @NonNull TextView nickTv, @NonNull Group ownerGroup,
            @NonNull TextView relayNumberTv, @NonNull TextView sexTv, @NonNull TextView tagTv,
            @NonNull TextView timeTv, @NonNull DraveNoVoiceView voiceView) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.baseInfoBottomBarrier = baseInfoBottomBarrier;
        this.bgTop = bgTop;
        this.contentTv = contentTv;
        this.contentView = contentView;
        this.findTaButton = findTaButton;
        this.hugButton = hugButton;
        this.hugNumberTv = hugNumberTv;
        this.lineView = lineView;
        this.nickTv = nickTv;
        this.ownerGroup = ownerGroup;
        this.relayNumberTv = relayNumberTv;
        this.sexTv = sexTv;
        this.tagTv = tagTv;
        this.timeTv = timeTv;
        this.voiceView = voiceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout_width, layout_height and other layout_ attributes are not
     * turned into LayoutParams, so whatever container later adds the view falls back to its own
     * defaults.
     */
    @NonNull
    public static DraveNoMineHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraveNoMineHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and bind needs that root to cast it. A non-null parent still lets the inflater
        // build matching LayoutParams.
        View root = inflater.inflate(R.layout.layout_tree_hole_mine_head, parent, false);
        // A true attachToParent needs a non-null parent. The view is added before bind runs, so it
        // is already in parent if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraveNoMineHeadBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the ID that was not found.
        int id;
        // Leaves the block with the ID of the first child view that is missing.
        missingId: {
            id = R.id.avatarView;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null on no match. Its result is cast to the variable's type, so a view of
            // another class with this ID throws ClassCastException instead of the missing-view
            // error.
            RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.baseInfoBottomBarrier;
            Barrier baseInfoBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (baseInfoBottomBarrier == null) {
                break missingId;
            }

            id = R.id.bg_top;
            ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.findTaButton;
            TextView findTaButton = ViewBindings.findChildViewById(rootView, id);
            if (findTaButton == null) {
                break missingId;
            }

            id = R.id.hugButton;
            ImageView hugButton = ViewBindings.findChildViewById(rootView, id);
            if (hugButton == null) {
                break missingId;
            }

            id = R.id.hugNumberTv;
            TextView hugNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (hugNumberTv == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nickTv;
            TextView nickTv = ViewBindings.findChildViewById(rootView, id);
            if (nickTv == null) {
                break missingId;
            }

            id = R.id.ownerGroup;
            Group ownerGroup = ViewBindings.findChildViewById(rootView, id);
            if (ownerGroup == null) {
                break missingId;
            }

            id = R.id.relayNumberTv;
            TextView relayNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (relayNumberTv == null) {
                break missingId;
            }

            id = R.id.sexTv;
            TextView sexTv = ViewBindings.findChildViewById(rootView, id);
            if (sexTv == null) {
                break missingId;
            }

            id = R.id.tagTv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.voiceView;
            DraveNoVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; a root of any class other than
            // ConstraintLayout passes every lookup yet fails this cast.
            return new DraveNoMineHeadBinding((ConstraintLayout) rootView, avatarView,
                    baseInfoBottomBarrier, bgTop, contentTv, contentView, findTaButton, hugButton,
                    hugNumberTv, lineView, nickTv, ownerGroup, relayNumberTv, sexTv, tagTv, timeTv,
                    voiceView);
        }
        // Example: if avatarView and baseInfoBottomBarrier are found but bg_top is not, id holds
        // R.id.bg_top and the message names bg_top in package:type/entry form. Later views are
        // never checked, so only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
