/*
 * Binds LantaRenSeat items in one of two looks: a default look with selection dot, avatar and seat
 * number, or an all-seats mode with its own avatar, number, host badge and SVGA selection ring.
 * setGiftAllSeatsMode allows all-seats mode only with the item_send_gift_seat layout. Full binds
 * size the row and pick views by mode; partial binds either restyle selection or rerun the ring
 * after a new selection video. Each ring passed through bindSelection goes into a weak set that
 * stopAllSvga and releaseAllSvga walk.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.u_2;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class SeatAdapter extends BaseQuickAdapter<LantaRenSeat, BaseViewHolder> {
    /**
     * Partial-bind payload that restyles selection; in all-seats mode it also pulses the avatar
     * when selected or clears its animation otherwise.
     */
    public static final String PAYLOAD_SELECT = "NOTIFY_SELECT";
    /**
     * Sent to every row by setSelectionVideo; only all-seats mode reacts, by rerunning
     * bindSelection.
     */
    public static final String PAYLOAD_SELECTION_ANIMATION_READY = "NOTIFY_SELECTION_ANIMATION_READY";
    /**
     * Tag put on a ring after a fallback; it never equals a video, so the next bindSelection with
     * a video reloads it.
     */
    public static final Object SELECTED_STATE_TAG = new Object();
    public static final float SELECTED_SCALE = 0.9f;
    public static final long SELECTION_ANIM_DURATION = 300L;
    /**
     * True only for the item_send_gift_seat layout; it gates row sizing, the all-seats group and
     * all-seats mode.
     */
    public final boolean giftPanelLayout;
    /**
     * Overwritten by the constructor. When false, convert hides the number and skips the host
     * badge logic, and selection styling leaves the number alone.
     */
    public boolean showSeatNumber = true;
    /**
     * When true (gift panel layout only), seats use the all-seats views instead of
     * the selection dot, the small avatar and the plain seat number.
     */
    public boolean giftAllSeatsMode;
    /**
     * One video shared by all rows; null means selected rows show the static image. releaseAllSvga
     * clears it.
     */
    @Nullable
    public e_2 selectionVideo;
    /**
     * When true, selected rows show the static image even if a video is set.
     */
    public boolean selectionAnimated;
    /**
     * Weakly held, so rings whose views are garbage-collected drop out without explicit removal.
     */
    public final Set<SVGAImageView> svgaViews = Collections.newSetFromMap(new WeakHashMap<>());

    public SeatAdapter(@Nullable List<LantaRenSeat> data, @LayoutRes int layoutResId, boolean showSeatNumber) {
        super(layoutResId, data);
        this.showSeatNumber = showSeatNumber;
        giftPanelLayout = layoutResId == R.layout.item_send_gift_seat;
    }

    /**
     * Full bind order: size and mode visibility, then avatar, then selection style, then seat
     * number or host badge.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull BaseViewHolder helper, LantaRenSeat item) {
        applySeatSize(helper);
        if (giftAllSeatsMode) {
            // A recycled holder may still be running a pulse from an earlier NOTIFY_SELECT bind.
            helper.getView(R.id.giftAllSeatsNewAvatarIv).clearAnimation();
        }
        NetImageView seatIv = helper.getView(giftAllSeatsMode ? R.id.giftAllSeatsNewAvatarIv : R.id.iv_avatar);
        if (item.getUser() != null) {
            ImageLoader.getInstance().displayImage(mContext, seatIv, UiUtils.formatImageUrl(item.getUser().avatar), UiUtils.defaultImageOption());
        } else {
            // Empty seats get the placeholder so a reused holder never keeps another user's
            // avatar.
            seatIv.setImageResource(R.drawable.shape_gift_seat_empty);
        }

        TextView seatNoTv = helper.getView(giftAllSeatsMode ? R.id.giftAllSeatsNewSeatNoTv : R.id.tv_seat_no);
        // Selection styling runs before the showSeatNumber return, so rows without numbers still
        // show their selection.
        bindSelectionStyle(seatNoTv, helper, item);
        if (!showSeatNumber) {
            seatNoTv.setVisibility(View.GONE);
            if (giftAllSeatsMode) {
                View host = helper.getView(R.id.giftAllSeatsNewHostIv);
                host.setVisibility(View.GONE);
            }
            return;
        }
        int index = item.getIndex();
        // Example: index 0 in all-seats mode shows the host badge and hides the text. In default
        // mode bindHostBadge returns false, so index 0 shows the host string from seatLabel. Index
        // 3 gets seatLabel(3).
        if (bindHostBadge(helper, index)) {
            seatNoTv.setVisibility(View.GONE);
        } else {
            seatNoTv.setText(seatLabel(index));
            seatNoTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reruns bindSelection when an all-seats row comes back on screen, so a ring handled on detach
     * is set up again. NO_POSITION and positions past the item count are skipped, and a null item
     * is ignored.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (!giftAllSeatsMode || position == RecyclerView.NO_POSITION || position >= getItemCount()) {
            return;
        }
        LantaRenSeat item = getItem(position);
        if (item != null) {
            bindSelection(holder, item.getSelect());
        }
    }

    /**
     * Payloads are handled in order after super; anything other than the two string payloads is
     * ignored, and no full bind happens here.
     */
    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, LantaRenSeat item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof String && payload.equals(PAYLOAD_SELECT)) {
                TextView seatNoTv = helper.getView(giftAllSeatsMode ? R.id.giftAllSeatsNewSeatNoTv : R.id.tv_seat_no);
                bindSelectionStyle(seatNoTv, helper, item);
                if (giftAllSeatsMode) {
                    if (item.getSelect()) {
                        playPulseAnimation(helper.getView(R.id.giftAllSeatsNewAvatarIv));
                    } else {
                        helper.getView(R.id.giftAllSeatsNewAvatarIv).clearAnimation();
                    }
                }
                continue;
            }
            if (payload instanceof String && payload.equals(PAYLOAD_SELECTION_ANIMATION_READY)) {
                if (giftAllSeatsMode) {
                    // Default mode ignores this payload, since its selection dot does not use the
                    // video.
                    bindSelection(helper, item.getSelect());
                }
            }
        }
    }

    /**
     * This step leaves the ring's tag untouched, so on reattach bindSelection skips the reload as
     * long as the drawable is still present.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        stopSvgaIfPlaying(holder);
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Recycled rows get a full ring reset and leave the tracked set; layouts without a ring yield
     * null and skip this.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        SVGAImageView selectSvga = holder.getView(R.id.giftAllSeatsNewSelectSvga);
        if (selectSvga != null) {
            resetSvga(selectSvga);
            svgaViews.remove(selectSvga);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Static, and null-safe for layouts without the ring.
     */
    public static void stopSvgaIfPlaying(@NonNull BaseViewHolder holder) {
        SVGAImageView selectSvga = holder.getView(R.id.giftAllSeatsNewSelectSvga);
        if (selectSvga != null && selectSvga.c) {
            selectSvga.o();
        }
    }

    /**
     * Iterates a copy of the set, so changes to it during the loop cannot disturb the iteration.
     */
    public void stopAllSvga() {
        for (SVGAImageView selectSvga : new ArrayList<>(svgaViews)) {
            if (selectSvga.c) {
                selectSvga.o();
            }
        }
    }

    /**
     * Resets every tracked ring, empties the set and drops the shared video. Nothing is notified,
     * so rows already bound are not redrawn here.
     */
    public void releaseAllSvga() {
        for (SVGAImageView selectSvga : new ArrayList<>(svgaViews)) {
            resetSvga(selectSvga);
        }
        svgaViews.clear();
        selectionVideo = null;
    }

    /**
     * Resolves to false unless giftPanelLayout is set; for example, passing true on any other
     * layout keeps the mode off. A real change forces a full rebind, since row size and visible
     * views depend on the mode.
     */
    public void setGiftAllSeatsMode(boolean giftAllSeatsMode) {
        boolean resolved = giftAllSeatsMode && giftPanelLayout;
        if (this.giftAllSeatsMode == resolved) {
            return;
        }
        this.giftAllSeatsMode = resolved;
        notifyDataSetChanged();
    }

    public void setSelectionVideo(@Nullable e_2 video, boolean animated) {
        // Returns without notifying when both values are unchanged; otherwise every row gets the
        // animation-ready payload instead of a full rebind.
        if (selectionVideo == video && selectionAnimated == animated) {
            return;
        }
        selectionVideo = video;
        selectionAnimated = animated;
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_ANIMATION_READY);
    }

    public final void applySeatSize(@NonNull BaseViewHolder helper) {
        // Only the gift panel layout is resized: 35 by 35 dp in all-seats mode, otherwise 30 dp
        // wide by 40 dp tall.
        if (!giftPanelLayout) {
            return;
        }
        View root = helper.getView(R.id.cs_root);
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.width = mContext.getResources().getDimensionPixelSize(
                giftAllSeatsMode ? R.dimen.dimen_35_dp : R.dimen.dimen_30_dp);
        lp.height = mContext.getResources().getDimensionPixelSize(
                giftAllSeatsMode ? R.dimen.dimen_35_dp : R.dimen.dimen_40_dp);
        root.setLayoutParams(lp);
        // In default mode the dot starts INVISIBLE and tv_seat_no starts VISIBLE; convert later
        // shows the dot for selected seats and may hide the number again.
        helper.getView(R.id.view_select).setVisibility(giftAllSeatsMode ? View.GONE : View.INVISIBLE);
        helper.getView(R.id.iv_avatar).setVisibility(giftAllSeatsMode ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_seat_no).setVisibility(giftAllSeatsMode ? View.GONE : View.VISIBLE);
        updateAllSeatsGroup(helper);
    }

    public final void updateAllSeatsGroup(@NonNull BaseViewHolder helper) {
        if (!giftPanelLayout) {
            return;
        }
        View group = helper.getView(R.id.giftAllSeatsNewGroup);
        if (group != null) {
            group.setVisibility(giftAllSeatsMode ? View.VISIBLE : View.GONE);
        }
    }

    /** @return true when host/broadcaster icon is shown and the plain seat No. text should hide. */
    public final boolean bindHostBadge(@NonNull BaseViewHolder helper, int seatIndex) {
        // Default mode returns false without touching the host icon, leaving the seat text to
        // seatLabel.
        if (!giftAllSeatsMode) {
            return false;
        }
        // Index 0 shows the host badge, index 10000 the boss tag; other seats hide the icon.
        View hostIv = helper.getView(R.id.giftAllSeatsNewHostIv);
        boolean isHostSeat = seatIndex == 0 || seatIndex == 10000;
        if (!isHostSeat) {
            hostIv.setVisibility(View.GONE);
            return false;
        }
        helper.setImageResource(R.id.giftAllSeatsNewHostIv,
                seatIndex == 10000
                        ? R.drawable.icon_boss_tag
                        : R.drawable.gift_seat_host_badge_new);
        hostIv.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * All-seats mode also runs bindSelection and picks the number's drawable and text color by
     * selection; default mode toggles view_select instead. Number styling is skipped when
     * showSeatNumber is false.
     */
    private void bindSelectionStyle(TextView seatNoTv, BaseViewHolder helper, LantaRenSeat item) {
        if (giftAllSeatsMode) {
            bindSelection(helper, item.getSelect());
            if (showSeatNumber) {
                seatNoTv.setBackgroundResource(item.getSelect()
                        ? R.drawable.shape_white_b0_5_black15_r6
                        : R.drawable.shape_black_b0_5_white15_r6);
                seatNoTv.setTextColor(ContextCompat.getColor(mContext, item.getSelect()
                        ? R.color.color_181818 : R.color.white));
            }
        } else {
            helper.setVisible(R.id.view_select, item.getSelect());
            if (showSeatNumber) {
                seatNoTv.setBackgroundResource(item.getSelect()
                        ? R.drawable.shape_gift_seat_selected_bg : R.drawable.shape_white_r8);
                helper.setTextColor(R.id.tv_seat_no, item.getSelect()
                        ? Color.WHITE : Color.BLACK);
            }
        }
    }

    /**
     * Each call adds the ring to the tracked set, where duplicates are ignored, and resets its
     * clear flags. An unselected seat hides both views. A selected seat shows the static image
     * when selectionAnimated is set or no video exists, and shows the ring when a video is set.
     */
    public final void bindSelection(@NonNull BaseViewHolder helper, boolean selected) {
        View selectStatic = helper.getView(R.id.giftAllSeatsNewSelectIv);
        SVGAImageView selectSvga = helper.getView(R.id.giftAllSeatsNewSelectSvga);
        svgaViews.add(selectSvga);
        selectSvga.setClearsAfterDetached(false);
        selectSvga.setClearsAfterStop(false);
        selectSvga.k(true);

        if (!selected) {
            if (selectSvga.c) {
                selectSvga.o();
            }
            selectSvga.setVisibility(View.INVISIBLE);
            selectStatic.setVisibility(View.INVISIBLE);
            return;
        }

        e_2 video = selectionVideo;
        if (selectionAnimated) {
            selectSvga.setVisibility(View.INVISIBLE);
            selectStatic.setVisibility(View.VISIBLE);
        } else if (video != null) {
            // Reload the video only when the view holds another one or lost its drawable.
            if (selectSvga.getTag(R.id.gift_seat_selection_svga_state) != video || selectSvga.getDrawable() == null) {
                selectSvga.A(false);
                selectSvga.setVideoItem(video);
                selectSvga.setTag(R.id.gift_seat_selection_svga_state, video);
                selectSvga.setLoops(-1);
                selectSvga.k(true);
            }
            selectStatic.setVisibility(View.INVISIBLE);
            selectSvga.setVisibility(View.VISIBLE);
            startSvgaSelection(selectSvga, selectStatic, video);
        } else {
            selectSvga.setVisibility(View.INVISIBLE);
            selectStatic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls s() unless c is already true, then posts hideStaleSelection so the check runs after
     * the current message. A RuntimeException from either call falls back through
     * resetSvgaSelection.
     */
    public static void startSvgaSelection(@NonNull SVGAImageView selectSvga, @NonNull View selectStatic,
                                          @NonNull e_2 requestedVideo) {
        try {
            if (!selectSvga.c) {
                selectSvga.s();
            }
            selectSvga.post(() -> hideStaleSelection(selectSvga, requestedVideo, selectStatic));
        } catch (RuntimeException e) {
            resetSvgaSelection(selectSvga, selectStatic);
        }
    }

    /**
     * Acts only if the ring still holds the same video, is still visible and c is false; a newer
     * video, a hidden ring or a true c leaves it alone. Otherwise it falls back to the static
     * image.
     */
    public static void hideStaleSelection(SVGAImageView selectSvga, e_2 requestedVideo, View selectStatic) {
        if (selectSvga.getTag(R.id.gift_seat_selection_svga_state) != requestedVideo
                || selectSvga.getVisibility() != View.VISIBLE || selectSvga.c) {
            return;
        }
        resetSvgaSelection(selectSvga, selectStatic);
    }

    /**
     * The static image appears only if the ring was visible before; when called from
     * hideStaleSelection the ring was visible, so the static image shows. The placeholder tag
     * makes the next bind reload.
     */
    public static void resetSvgaSelection(@NonNull SVGAImageView selectSvga, @NonNull View selectStatic) {
        boolean svgaWasHidden = selectSvga.getVisibility() != View.VISIBLE;
        selectSvga.A(false);
        selectSvga.setTag(R.id.gift_seat_selection_svga_state, SELECTED_STATE_TAG);
        selectSvga.setVisibility(View.INVISIBLE);
        selectStatic.setVisibility(svgaWasHidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Clears the tag and the video item, so no pending hideStaleSelection matches and the next
     * bind reloads from scratch.
     */
    public final void resetSvga(@NonNull SVGAImageView selectSvga) {
        selectSvga.setTag(R.id.gift_seat_selection_svga_state, null);
        selectSvga.A(false);
        selectSvga.setVisibility(View.INVISIBLE);
        selectSvga.clearAnimation();
        selectSvga.setVideoItem(null);
    }

    /**
     * Shrinks to SELECTED_SCALE over 150 ms, then one reversed repeat returns it to full size, 300
     * ms in all. Any earlier animation is cleared first.
     */
    public static void playPulseAnimation(@NonNull View view) {
        view.clearAnimation();
        android.view.animation.ScaleAnimation pulse = new android.view.animation.ScaleAnimation(
                1f, SELECTED_SCALE, 1f, SELECTED_SCALE,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(android.view.animation.Animation.REVERSE);
        view.startAnimation(pulse);
    }

    /**
     * Index 0 gives the host string, 10000 the boss title, and other positive indices
     * u_2.a(seatIndex, ""). Negative indices give an empty string.
     */
    public static String seatLabel(int seatIndex) {
        if (seatIndex == 0) {
            return CommonUtils2.getFormattedString(R.string.host);
        }
        if (seatIndex == 10000) {
            return CommonUtils2.getFormattedString(R.string.center_seat_title_boss);
        }
        return seatIndex > 0 ? u_2.a(seatIndex, "") : "";
    }
}
