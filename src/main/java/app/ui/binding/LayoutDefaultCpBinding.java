/*
 * Binds R.layout.layout_default_cp, whose root is a CPConstraintLayout holding a VideoGiftView
 * background, text and image views, spacing placeholders for seat groups, and two included
 * layouts. bind checks fifteen children by ID in a fixed order. For the two included layouts it
 * finds the include's root view and hands it to that layout's own binding class, nesting
 * LantaRenCpConfessionBinding and ItemLantaRenSeatCpHostBinding inside this holder. The root is
 * stored twice, as rootView and as layoutDefaultCpContent. If any lookup misses, bind stops there
 * and throws with that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.lantaren.cp.CPConstraintLayout;
import cn.lannenia.sweet.R;

import com.lannenia.work.video.VideoGiftView;

public final class LayoutDefaultCpBinding implements ViewBinding {
    @NonNull
    public final CPConstraintLayout rootView;

    @NonNull
    public final VideoGiftView bgView;

    /**
     * Not a view but the binding of an included layout. Its views are reached through this object,
     * which is created from the include's root during bind.
     */
    @NonNull
    public final LantaRenCpConfessionBinding confessionLayout;

    @NonNull
    public final Space contentSpace;

    @NonNull
    public final TextView cpProcessTv;

    @NonNull
    public final ImageView cpTitleIv;

    @NonNull
    public final TextView hostControlFinishView;

    @NonNull
    public final TextView hostStepControlView;

    /**
     * Refers to the same CPConstraintLayout as rootView; both fields are filled from the one root
     * in bind.
     */
    @NonNull
    public final CPConstraintLayout layoutDefaultCpContent;

    @NonNull
    public final Space part3SeatGroup1Holder;

    @NonNull
    public final Space part3SeatGroup2Holder;

    /**
     * Typed as View, unlike the other holders, so any view class under part3_seat_group3_holder is
     * accepted. The Space-typed holders fail with ClassCastException if the layout puts another
     * class there.
     */
    @NonNull
    public final View part3SeatGroup3Holder;

    /**
     * Nested binding for the included host seat layout, built from the include's root found under
     * seat0_view.
     */
    @NonNull
    public final ItemLantaRenSeatCpHostBinding seat0View;

    @NonNull
    public final Space seatGroup1Holder;

    @NonNull
    public final Space seatGroup2Holder;

    @NonNull
    public final Space seatGroup3Holder;

    @NonNull
    public final Space topSpace;

    public LayoutDefaultCpBinding(@NonNull CPConstraintLayout rootView, @NonNull VideoGiftView bgView,
        @NonNull LantaRenCpConfessionBinding confessionLayout, @NonNull Space contentSpace,
        @NonNull TextView cpProcessTv, @NonNull ImageView cpTitleIv, @NonNull TextView hostControlFinishView,
        @NonNull TextView hostStepControlView, @NonNull CPConstraintLayout layoutDefaultCpContent,
        @NonNull Space part3SeatGroup1Holder, @NonNull Space part3SeatGroup2Holder,
        @NonNull View part3SeatGroup3Holder, @NonNull ItemLantaRenSeatCpHostBinding seat0View,
        @NonNull Space seatGroup1Holder, @NonNull Space seatGroup2Holder, @NonNull Space seatGroup3Holder,
        @NonNull Space topSpace) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.confessionLayout = confessionLayout;
        this.contentSpace = contentSpace;
        this.cpProcessTv = cpProcessTv;
        this.cpTitleIv = cpTitleIv;
        this.hostControlFinishView = hostControlFinishView;
        this.hostStepControlView = hostStepControlView;
        this.layoutDefaultCpContent = layoutDefaultCpContent;
        this.part3SeatGroup1Holder = part3SeatGroup1Holder;
        this.part3SeatGroup2Holder = part3SeatGroup2Holder;
        this.part3SeatGroup3Holder = part3SeatGroup3Holder;
        this.seat0View = seat0View;
        this.seatGroup1Holder = seatGroup1Holder;
        this.seatGroup2Holder = seatGroup2Holder;
        this.seatGroup3Holder = seatGroup3Holder;
        this.topSpace = topSpace;
    }

    @NonNull
    public CPConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDefaultCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDefaultCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater returns the new root because attachToRoot is false. parent, if given, only
        // informs layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_default_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDefaultCpBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            id = R.id.bg_view;
            VideoGiftView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.confessionLayout;
            // The include is fetched as a plain View because only its root is needed here; a
            // missing include is reported under confessionLayout like any other child.
            View confessionLayout = ViewBindings.findChildViewById(rootView, id);
            if (confessionLayout == null) {
                break missingId;
            }
            // The include's own children are looked up by LantaRenCpConfessionBinding.bind against
            // this view, not by this method.
            LantaRenCpConfessionBinding binding_confessionLayout = LantaRenCpConfessionBinding.bind(confessionLayout);

            id = R.id.content_space;
            Space contentSpace = ViewBindings.findChildViewById(rootView, id);
            if (contentSpace == null) {
                break missingId;
            }

            id = R.id.cp_process_tv;
            TextView cpProcessTv = ViewBindings.findChildViewById(rootView, id);
            if (cpProcessTv == null) {
                break missingId;
            }

            id = R.id.cp_title_iv;
            ImageView cpTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (cpTitleIv == null) {
                break missingId;
            }

            id = R.id.host_control_finish_view;
            TextView hostControlFinishView = ViewBindings.findChildViewById(rootView, id);
            if (hostControlFinishView == null) {
                break missingId;
            }

            id = R.id.host_step_control_view;
            TextView hostStepControlView = ViewBindings.findChildViewById(rootView, id);
            if (hostStepControlView == null) {
                break missingId;
            }

            // The content view is the root itself, so it is taken by cast instead of a lookup;
            // findChildViewById searches only the root's descendants and would not return the
            // root.
            CPConstraintLayout layoutDefaultCpContent = (CPConstraintLayout) rootView;

            id = R.id.part3_seat_group1_holder;
            Space part3SeatGroup1Holder = ViewBindings.findChildViewById(rootView, id);
            if (part3SeatGroup1Holder == null) {
                break missingId;
            }

            id = R.id.part3_seat_group2_holder;
            Space part3SeatGroup2Holder = ViewBindings.findChildViewById(rootView, id);
            if (part3SeatGroup2Holder == null) {
                break missingId;
            }

            id = R.id.part3_seat_group3_holder;
            View part3SeatGroup3Holder = ViewBindings.findChildViewById(rootView, id);
            if (part3SeatGroup3Holder == null) {
                break missingId;
            }

            id = R.id.seat0_view;
            View seat0View = ViewBindings.findChildViewById(rootView, id);
            if (seat0View == null) {
                break missingId;
            }
            // Same pattern as the confession include: the host seat's inner views are resolved by
            // ItemLantaRenSeatCpHostBinding.bind on the found root.
            ItemLantaRenSeatCpHostBinding binding_seat0View = ItemLantaRenSeatCpHostBinding.bind(seat0View);

            id = R.id.seat_group1_holder;
            Space seatGroup1Holder = ViewBindings.findChildViewById(rootView, id);
            if (seatGroup1Holder == null) {
                break missingId;
            }

            id = R.id.seat_group2_holder;
            Space seatGroup2Holder = ViewBindings.findChildViewById(rootView, id);
            if (seatGroup2Holder == null) {
                break missingId;
            }

            id = R.id.seat_group3_holder;
            Space seatGroup3Holder = ViewBindings.findChildViewById(rootView, id);
            if (seatGroup3Holder == null) {
                break missingId;
            }

            // This is the last lookup, so when every earlier child is present, a missing top_space
            // is the one the error names.
            id = R.id.top_space;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Many neighbouring parameters
            // share the Space type, so transposing seatGroup1Holder and seatGroup2Holder would
            // compile and silently bind the wrong placeholders.
            return new LayoutDefaultCpBinding((CPConstraintLayout) rootView, bgView, binding_confessionLayout,
                contentSpace, cpProcessTv, cpTitleIv, hostControlFinishView, hostStepControlView,
                layoutDefaultCpContent, part3SeatGroup1Holder, part3SeatGroup2Holder, part3SeatGroup3Holder,
                binding_seat0View, seatGroup1Holder, seatGroup2Holder, seatGroup3Holder, topSpace);
        }
        // id is the last value set before the break. For example, when only the seat0_view include
        // is missing, the message ends in id/seat0_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
