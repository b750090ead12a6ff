/*
 * A contract for a PK seat display. Callers get its child views through the getters and drive it
 * through update methods such as setSeats, updateScores and updateTimer. Getters marked non-null
 * must always return a view. The many nullable ones let a layout leave a part out, so callers must
 * check each one before use. The interface declares no default methods, so each implementation has
 * to define every member. The nested PKSeatViewKt gives null-returning or empty bodies that an
 * implementation can forward to for the parts it lacks.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.pkview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.peanut.bean.pk.PKSeat;

import com.opensource.svgaplayer.SVGAImageView;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.List;
import java.util.Map;

public interface PKSeatView {

    /**
     * The fold view and the empty view are non-null, so every implementation must supply both, and
     * no helper below covers them.
     */
    @NonNull2
    View getFoldView();

    @NonNull2
    View getEmptyView();

    /**
     * From here the getters are nullable. A null result means the implementation has no such view,
     * and callers must check for it before touching the view.
     */
    @Nullable2
    ViewGroup getContentContainer();

    @Nullable2
    RendaLorImageView getPagImageView();

    @Nullable2
    RendaLorImageView getPagEffect();

    @Nullable2
    RendaLorImageView getPagAvatar();

    @Nullable2
    RendaLorImageView getPagBadge();

    @Nullable2
    View getContainerView();

    @Nullable2
    View getMaskView();

    @Nullable2
    ConstraintLayout getSeatLayout();

    @Nullable2
    CardView getCardView();

    @Nullable2
    View getBgIcon();

    @Nullable2
    View getFrameView();

    @Nullable2
    RendaLorImageView getRightPagView();

    @Nullable2
    View getLeftView();

    @Nullable2
    TextView getNameText();

    @Nullable2
    TextView getScoreText();

    @Nullable2
    TextView getRankText();

    @Nullable2
    ImageView getPortrait();

    @Nullable2
    ImageView getHeadFrame();

    @Nullable2
    ImageView getGiftIcon();

    @Nullable2
    TextView getTitleText();

    @Nullable2
    TextView getSubtitleText();

    @Nullable2
    LinearLayout getLeftContainer();

    @Nullable2
    RendaLorImageView getLeftPagView();

    @Nullable2
    TextView getLeftScoreText();

    @Nullable2
    ImageView getAvatarFrame();

    @Nullable2
    LinearLayout getRightContainer();

    @Nullable2
    TextView getRankNumText();

    @Nullable2
    TextView getNickText();

    @Nullable2
    TextView getCountText();

    @Nullable2
    TextView getAmountText();

    @Nullable2
    ImageView getHelpIcon();

    @Nullable2
    View getSpaceView();

    @Nullable2
    SVGAImageView getSvgaView();

    @Nullable2
    SVGAImageView getCrownSvga();

    @Nullable2
    SVGAImageView getWinSvga();

    @Nullable2
    View getAnimView();

    @Nullable2
    View getFlagView();

    @Nullable2
    TextView getValueText();

    @Nullable2
    View getDividerView();

    @Nullable2
    TextView getTimeText();

    @Nullable2
    View getCoverView();

    @Nullable2
    TextView getLabelText();

    @Nullable2
    TextView getIndexText();

    @Nullable2
    SVGAImageView getEffectSvga();

    @Nullable2
    RendaLorImageView getVictoryPag();

    @Nullable2
    View getBottomView();

    @Nullable2
    TextView getInfoText();

    @Nullable2
    ImageView getPortraitImageView();

    @Nullable2
    View getPlaceholderView();

    @Nullable2
    ImageView getLevelIcon();

    @Nullable2
    TextView getHintText();

    @Nullable2
    TextView getTipText();

    @Nullable2
    TextView getWealthText();

    /**
     * This run of getters is non-null again, so the lock view, these icons and the status text
     * must exist in every implementation.
     */
    @NonNull2
    View getLockView();

    @NonNull2
    ImageView getMicIcon();

    @NonNull2
    ImageView getAddIcon();

    @NonNull2
    ImageView getCloseIcon();

    @NonNull2
    ImageView getHeartIcon();

    @NonNull2
    ImageView getStatusIcon();

    @NonNull2
    TextView getStatusText();

    @NonNull2
    ImageView getSeatIcon();

    /**
     * These last getters are nullable again and may return null like the earlier optional ones.
     */
    @Nullable2
    ImageView getAvatarView();

    @Nullable2
    ImageView getBadgeIcon();

    @Nullable2
    ImageView getMuteIcon();

    @Nullable2
    AvatarView getAvatar();

    @Nullable2
    ImageView getExpandIcon();

    /**
     * The update methods follow. The interface fixes only their signatures, so what each one shows
     * is up to the implementation.
     */
    void updateTimer(boolean isRunning, long timeMs);

    /**
     * The seat list must not be null, and its elements may be any PKSeat subtype.
     */
    void setSeats(@NonNull2 List<? extends PKSeat> list);

    /**
     * The uid may be null, so implementations have to handle a call that carries no user id.
     */
    void updateMuteState(boolean isMicMute, @Nullable2 String uid);

    /**
     * The message may be null, so implementations must cope with a status update that has no text.
     */
    void setStatus(@Nullable2 String msg, boolean isLoading);

    /**
     * Keys are Long and values are Integer. Looking up a key the map lacks gives null, and
     * unboxing that into an int would throw.
     */
    void updateScores(@NonNull2 Map<Long, Integer> map);

    void startAnimation();

    void clearAnimation();

    void hideContent();

    void refresh();

    /**
     * The state string is nullable, so implementations must handle a call with no state.
     */
    void showInvite(@Nullable2 String state, boolean isLoading);

    void resetViews();


    // Default implementations: no view, nothing to refresh.
    final class PKSeatViewKt {

        /**
         * Each helper ignores $this and returns null, which matches the nullable return of the
         * getter it backs. An implementation can return PKSeatViewKt.getPagImageView(this) to
         * report that it has no such view.
         */
        @Nullable2
        public static RendaLorImageView getPagImageView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getPagEffect(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getPagAvatar(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getPagBadge(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static View getContainerView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static ConstraintLayout getSeatLayout(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static CardView getCardView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getRightPagView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static View getLeftView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getNameText(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getScoreText(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getRankText(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static ImageView getPortrait(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getTitleText(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getSubtitleText(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static LinearLayout getLeftContainer(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getLeftPagView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static LinearLayout getRightContainer(@NonNull2 PKSeatView $this) {
            return null;
        }

        /**
         * The refresh helper has an empty body, so an implementation that forwards to it makes
         * refresh a no-op.
         */
        public static void refresh(@NonNull2 PKSeatView $this) {
        }

        @Nullable2
        public static ImageView getLevelIcon(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static RendaLorImageView getVictoryPag(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static TextView getValueText(@NonNull2 PKSeatView $this) {
            return null;
        }

        /**
         * These helpers come after refresh but work the same way: each one returns null for a view
         * the implementation does not have.
         */
        @Nullable2
        public static View getMaskView(@NonNull2 PKSeatView $this) {
            return null;
        }

        @Nullable2
        public static View getFlagView(@NonNull2 PKSeatView $this) {
            return null;
        }

    }
}
