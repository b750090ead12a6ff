/*
 * Wraps the inflated layout_seat_pk_mode layout: a ConstraintLayout root whose field names pair
 * blue- and red-prefixed views (group background and icon, heart score text, progress view, result
 * icon, animation view). Alongside these are seat rows, a countdown group, a time text, a start
 * animation and an included arena section held through its own binding class. Both inflate
 * overloads end in bind. bind walks the required children in a fixed order, stops at the first one
 * missing and reports its id; otherwise it passes every found view to the constructor in that same
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.layout_seat_pk_mode
 */
public final class SeatPkModeBinding implements ViewBinding {
    /**
     * Root of the layout, and the view beneath which every lookup in bind searches.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the binding that IncludePkArenaContestBinding.bind returned for the arenaContestLayout
     * child, not that child view itself.
     */
    @NonNull
    public final IncludePkArenaContestBinding arenaContest;

    /**
     * The blue, red and start animations share the RendaLorImageView type, so only the lookup id
     * in bind tells them apart.
     */
    @NonNull
    public final RendaLorImageView blueAnimator;

    @NonNull
    public final RoundedImageView blueGroupBg;

    @NonNull
    public final ImageView blueGroupIcon;

    @NonNull
    public final TextView blueHeartScoreText;

    /**
     * blueProgressView and redProgressView are typed as plain View, so their lookups accept any
     * widget under those ids.
     */
    @NonNull
    public final View blueProgressView;

    @NonNull
    public final ImageView blueResultIcon;

    @NonNull
    public final LinearLayout bottomSeatLayout;

    @NonNull
    public final ImageView centerIcon;

    /**
     * A ConstraintLayout child found by pk_center_seat_view, distinct from rootView even though
     * both have the same type.
     */
    @NonNull
    public final ConstraintLayout centerSeatView;

    @NonNull
    public final ImageView countDownIndexIcon;

    @NonNull
    public final LinearLayout countDownLayout;

    /**
     * Typed as TypeFontTextView, unlike the plain TextView fields, so the view with id
     * pkCountDownTimerTxt must be that class for bind to succeed.
     */
    @NonNull
    public final TypeFontTextView countDownText;

    @NonNull
    public final LinearLayout mcView;

    @NonNull
    public final LinearLayout progressParentLayout;

    @NonNull
    public final ImageView progressSpaceIcon;

    @NonNull
    public final RoundedImageView redGroupBg;

    @NonNull
    public final ImageView redGroupIcon;

    @NonNull
    public final TextView redHeartScoreText;

    @NonNull
    public final View redProgressView;

    @NonNull
    public final ImageView redResultIcon;

    @NonNull
    public final LinearLayout seatLayout;

    /**
     * A Space widget, found and held like the others even though Space draws nothing.
     */
    @NonNull
    public final Space spaceView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout topSeatLayout;

    @NonNull
    public final RendaLorImageView redAnimator;

    @NonNull
    public final RendaLorImageView startPkAnimator;

    /**
     * Many parameters share a type: seven ImageView, six LinearLayout, three TextView, three
     * RendaLorImageView, two RoundedImageView and two View. Swapping any two of the same type still
     * compiles, so this order must be kept in step with the call in bind by hand.
     */
    public SeatPkModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludePkArenaContestBinding arenaContest,
            @NonNull RendaLorImageView blueAnimator, @NonNull RoundedImageView blueGroupBg,
            @NonNull ImageView blueGroupIcon, @NonNull TextView blueHeartScoreText,
            @NonNull View blueProgressView, @NonNull ImageView blueResultIcon,
            @NonNull LinearLayout bottomSeatLayout, @NonNull ImageView centerIcon,
            @NonNull ConstraintLayout centerSeatView, @NonNull ImageView countDownIndexIcon,
            @NonNull LinearLayout countDownLayout, @NonNull TypeFontTextView countDownText,
            @NonNull LinearLayout mcView, @NonNull LinearLayout progressParentLayout,
            @NonNull ImageView progressSpaceIcon, @NonNull RoundedImageView redGroupBg,
            @NonNull ImageView redGroupIcon, @NonNull TextView redHeartScoreText,
            @NonNull View redProgressView, @NonNull ImageView redResultIcon,
            @NonNull LinearLayout seatLayout, @NonNull Space spaceView, @NonNull TextView timeText,
            @NonNull LinearLayout topSeatLayout, @NonNull RendaLorImageView redAnimator,
            @NonNull RendaLorImageView startPkAnimator) {
        // Each field is final and assigned once here, so a binding never changes which views it
        // points at.
        this.rootView = rootView;
        this.arenaContest = arenaContest;
        this.blueAnimator = blueAnimator;
        this.blueGroupBg = blueGroupBg;
        this.blueGroupIcon = blueGroupIcon;
        this.blueHeartScoreText = blueHeartScoreText;
        this.blueProgressView = blueProgressView;
        this.blueResultIcon = blueResultIcon;
        this.bottomSeatLayout = bottomSeatLayout;
        this.centerIcon = centerIcon;
        this.centerSeatView = centerSeatView;
        this.countDownIndexIcon = countDownIndexIcon;
        this.countDownLayout = countDownLayout;
        this.countDownText = countDownText;
        this.mcView = mcView;
        this.progressParentLayout = progressParentLayout;
        this.progressSpaceIcon = progressSpaceIcon;
        this.redGroupBg = redGroupBg;
        this.redGroupIcon = redGroupIcon;
        this.redHeartScoreText = redHeartScoreText;
        this.redProgressView = redProgressView;
        this.redResultIcon = redResultIcon;
        this.seatLayout = seatLayout;
        this.spaceView = spaceView;
        this.timeText = timeText;
        this.topSeatLayout = topSeatLayout;
        this.redAnimator = redAnimator;
        this.startPkAnimator = startPkAnimator;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, typed as ConstraintLayout to spare callers a cast.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatPkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container supplies layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatPkModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns this layout's root rather than the
        // parent. bind needs that root, and the lines below do the attaching.
        View root = inflater.inflate(R.layout.layout_seat_pk_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatPkModeBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The included section is first looked up as a plain View, so a missing one goes
            // through the same null path as every other child.
            id = R.id.arenaContestLayout;
            View arenaContest = ViewBindings.findChildViewById(rootView, id);
            if (arenaContest == null) {
                break missingId;
            }
            // The included section is bound before the remaining lookups, so anything this call
            // throws ends bind before any later id is checked.
            IncludePkArenaContestBinding binding_arenaContest = IncludePkArenaContestBinding.bind(arenaContest);

            id = R.id.blueAnimatorPag;
            // A view with this id that is not a RendaLorImageView throws ClassCastException on
            // assignment rather than taking the null path.
            RendaLorImageView blueAnimator = ViewBindings.findChildViewById(rootView, id);
            if (blueAnimator == null) {
                break missingId;
            }

            // Each lookup from here follows the same pattern: set id, search, and break out on
            // null. id therefore always names the child that was searched for last.
            id = R.id.pk_blue_group_bg_iv;
            RoundedImageView blueGroupBg = ViewBindings.findChildViewById(rootView, id);
            if (blueGroupBg == null) {
                break missingId;
            }

            // pk_blue_group_iv is a plain ImageView, while pk_blue_group_bg_iv above must be a
            // RoundedImageView.
            id = R.id.pk_blue_group_iv;
            ImageView blueGroupIcon = ViewBindings.findChildViewById(rootView, id);
            if (blueGroupIcon == null) {
                break missingId;
            }

            id = R.id.pkBlueHeartScoreTxt;
            TextView blueHeartScoreText = ViewBindings.findChildViewById(rootView, id);
            if (blueHeartScoreText == null) {
                break missingId;
            }

            id = R.id.pkBlueProgressV;
            View blueProgressView = ViewBindings.findChildViewById(rootView, id);
            if (blueProgressView == null) {
                break missingId;
            }

            id = R.id.pkBlueResultIv;
            ImageView blueResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (blueResultIcon == null) {
                break missingId;
            }

            // Three LinearLayout seat rows come from pk_bottom_seat_ll, pk_seat_ll and
            // pk_top_seat_ll, and each must land in its matching constructor slot.
            id = R.id.pk_bottom_seat_ll;
            LinearLayout bottomSeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeatLayout == null) {
                break missingId;
            }

            id = R.id.pk_center_img;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.pk_center_seat_view;
            ConstraintLayout centerSeatView = ViewBindings.findChildViewById(rootView, id);
            if (centerSeatView == null) {
                break missingId;
            }

            // The countdown group is three consecutive lookups: the index image, its LinearLayout
            // and the TypeFontTextView text.
            id = R.id.pkCountDownTimerIndexImg;
            ImageView countDownIndexIcon = ViewBindings.findChildViewById(rootView, id);
            if (countDownIndexIcon == null) {
                break missingId;
            }

            id = R.id.pkCountDownTimerLl;
            LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countDownLayout == null) {
                break missingId;
            }

            id = R.id.pkCountDownTimerTxt;
            TypeFontTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            // mcView and progressParentLayout are two more LinearLayouts, next to each other in
            // both the lookup order and the constructor order.
            id = R.id.pk_mc_view;
            LinearLayout mcView = ViewBindings.findChildViewById(rootView, id);
            if (mcView == null) {
                break missingId;
            }

            id = R.id.pk_progress_parent_ll;
            LinearLayout progressParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressParentLayout == null) {
                break missingId;
            }

            id = R.id.pk_progress_space_iv;
            ImageView progressSpaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressSpaceIcon == null) {
                break missingId;
            }

            // The red-prefixed views mirror the blue-prefixed ones found earlier and are checked
            // in the same relative order: group background, group icon, heart score, progress
            // view, result icon.
            id = R.id.pk_red_group_bg_iv;
            RoundedImageView redGroupBg = ViewBindings.findChildViewById(rootView, id);
            if (redGroupBg == null) {
                break missingId;
            }

            id = R.id.pk_red_group_iv;
            ImageView redGroupIcon = ViewBindings.findChildViewById(rootView, id);
            if (redGroupIcon == null) {
                break missingId;
            }

            id = R.id.pkRedHeartScoreTxt;
            TextView redHeartScoreText = ViewBindings.findChildViewById(rootView, id);
            if (redHeartScoreText == null) {
                break missingId;
            }

            id = R.id.pkRedProgressV;
            View redProgressView = ViewBindings.findChildViewById(rootView, id);
            if (redProgressView == null) {
                break missingId;
            }

            id = R.id.pkRedResultIv;
            ImageView redResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (redResultIcon == null) {
                break missingId;
            }

            id = R.id.pk_seat_ll;
            LinearLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
            if (seatLayout == null) {
                break missingId;
            }

            id = R.id.pk_space_view;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            // timeText is a plain TextView under pk_time_tv, separate from the countdown text
            // above.
            id = R.id.pk_time_tv;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.pk_top_seat_ll;
            LinearLayout topSeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSeatLayout == null) {
                break missingId;
            }

            // These two animation views are checked last, so a layout missing both redAnimatorPag
            // and startPKPag reports redAnimatorPag.
            id = R.id.redAnimatorPag;
            RendaLorImageView redAnimator = ViewBindings.findChildViewById(rootView, id);
            if (redAnimator == null) {
                break missingId;
            }

            id = R.id.startPKPag;
            RendaLorImageView startPkAnimator = ViewBindings.findChildViewById(rootView, id);
            if (startPkAnimator == null) {
                break missingId;
            }

            // The argument order here is the lookup order above. The root cast happens only at
            // this point, after all children were found, so a root that is not a ConstraintLayout
            // fails with ClassCastException instead of the missing-view message.
            return new SeatPkModeBinding((ConstraintLayout) rootView, binding_arenaContest,
                    blueAnimator, blueGroupBg, blueGroupIcon, blueHeartScoreText, blueProgressView,
                    blueResultIcon, bottomSeatLayout, centerIcon, centerSeatView, countDownIndexIcon,
                    countDownLayout, countDownText, mcView, progressParentLayout, progressSpaceIcon,
                    redGroupBg, redGroupIcon, redHeartScoreText, redProgressView, redResultIcon,
                    seatLayout, spaceView, timeText, topSeatLayout, redAnimator, startPkAnimator);
        }
        // Example: if pk_time_tv is the first absent child, the 23 lookups before it succeed, id
        // holds R.id.pk_time_tv, and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
