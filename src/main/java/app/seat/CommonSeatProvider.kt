/*
 * Binds the views of one seat cell, held in a BaseViewHolder, for a voice-room seat list.
 * Room-wide flags come from the LantaRenManager singleton and per-seat data from a LantaRenSeat.
 * bindSeat is the main path: it sets mute, heart, avatar and empty-seat state, then runs the
 * smaller update helpers in a fixed order and hands off to the SeatRenderer. It may then pass
 * through bindSeatWithFallback for preview seats. Some state lives on the views themselves: a tag
 * on the wave animation caches the last loaded URL, and a tag on the contract icon tells
 * startSeatTagFlipper what to show. releaseSeatViews undoes the image loads and clears that cache,
 * so the next bind starts fresh.
 */
package app.seat

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.Group
import app.animation4.ScopedAnimationHost
import app.anim.SingAnimationHolder
import app.anim.SvgaAssets
import app.h5game.H5GameMode
import app.lottie.LottieHelper
import app.util.JsonParams
import app.util.Logger2
import app.util.ViewUtils
import app.lantaren.game.CountdownManager
import app.lantaren.game.GiftTitleRepo
import app.lantaren.game.HeartInfoRepo
import app.lantaren.game.LantaRenSeatPreviewGuideManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import call.engine.CallManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.cdn.RtcConfigCDNManager
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import com.lannenia.work.view.gradient.GradientMultiView
import lantaren.game.sud.SudGameHelper
import lantaren.helper.RoomPermissionChecker
import lantaren.performance.loadSvgaSequential as loadLantaRenSvgaSequential
import lantaren.performance.loadLantaRenSvga

/**
 * Stateless helper object, so every call reads current state again from the manager, the repos and
 * the view tags. Any of its public methods can be called on its own to refresh a single part of a
 * seat cell.
 */
object CommonSeatProvider {
    const val TAG = "CommonSeatProvider"

    // heat tier thresholds
    const val HEAT_TIER_1_THRESHOLD = 100
    /**
     * Heat thresholds form an ascending ladder used only when the init config has no heat_level
     * list; updateHeartBeatView checks them from the highest down.
     */
    const val HEAT_TIER_2_THRESHOLD = 500
    const val HEAT_TIER_3_THRESHOLD = 1000
    const val HEAT_TIER_4_THRESHOLD = 3000

    /**
     * Tier numbers that updateHeartBeatView's when block maps to an icon and background; they
     * double as list indices when the config list is used.
     */
    const val HEAT_TIER_0 = 0
    const val HEAT_TIER_1 = 1
    const val HEAT_TIER_2 = 2
    const val HEAT_TIER_3 = 3

    /**
     * Returns "" for any negative position. In H5 game mode the title ignores the landscape flag
     * and the room type: 0 and 10000 get fixed titles, and every other position gets the numbered
     * string. Outside that mode, index 10000 keeps its title even in crystal landscape, while
     * position 0 and all numbered seats switch to the waiting text. Example: position 3 in a
     * five-seat room, not landscape, falls through to the silver guardian string; position 1 gets
     * the golden one.
     */
    fun getSeatTitle(context: Context, position: Int, isCrystalLandscape: Boolean): String {
        if (position < 0) return ""
        if (H5GameMode.isModeSet()) {
            return if (position == 0) {
                context.getString(R.string.seat_host)
            } else if (position == 10000) {
                context.getString(R.string.center_seat_title_boss)
            } else {
                context.getString(R.string.seat_num, position)
            }
        }
        val m = LantaRenManager.getInstance()
        return if (position == 0) {
            context.getString(
                if (isCrystalLandscape) R.string.sea_turtle_wait_up_seat_txt
                else R.string.seat_host
            )
        } else if (position == 10000) {
            context.getString(R.string.center_seat_title_boss)
        } else {
            if (isCrystalLandscape) {
                context.getString(R.string.sea_turtle_wait_up_seat_txt)
            } else if (m.isFiveSeat) {
                if (position == 1) context.getString(R.string.txt_golden_guardian_seat) else context.getString(R.string.txt_silver_guardian_seat)
            } else if (m.isBlindDate) {
                // The blind-date branch loads the string through UiUtils rather than the passed
                // context, and it carries no seat number.
                UiUtils.getString(R.string.txt_seat)
            } else {
                context.getString(R.string.seat_num, position)
            }
        }
    }

    /**
     * Fills the nick area with one of three texts, checked in this order: the gift title, when the
     * room mode allows one and GiftTitleRepo has one for this index; otherwise the user's nick for
     * an occupied seat; otherwise the seat's mic_name, falling back to getSeatTitle. The seat
     * number text always shows item.index, not the adapter position.
     */
    fun updateNickAndSeatNumber(context: Context, helper: BaseViewHolder, item: LantaRenSeat, position: Int) {
        val tvNick = helper.getView<GradientMultiView?>(cn.dorlalin.rtc.R.id.tv_nick)
        val fuckSeatNumTxt = helper.getView<TextView?>(R.id.fuckSeatNumTxt)
        fuckSeatNumTxt?.text = item.index.toString()
        val giftTitle = GiftTitleRepo.getGiftTitle(item.index)
        // In five-seat rooms the gift title applies to occupied seats and to adapter position 0.
        // In other rooms it depends only on the normal-game or heart-rate flags, whatever the
        // seat's occupancy.
        val isUnifiedGameMode = if (LantaRenManager.getInstance().isFiveSeat) {
            item.isOn || position == 0
        } else {
            LantaRenManager.getInstance().isNormalGame || LantaRenManager.getInstance().isHeartRateEnabled
        }
        if (isUnifiedGameMode && giftTitle != null) {
            tvNick?.gradientDazzlingTextView?.let { textView ->
                textView.setBackgroundResource(R.drawable.gift_title_bg)
                textView.gravity = Gravity.CENTER
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                // A marquee repeat limit of -1 makes the title scroll without end. TextView
                // marquee runs only while the view is selected, which is why the container is
                // selected below and deselected on the other branch.
                textView.setMarqueeRepeatLimit(-1)
                textView.text = giftTitle.t
                // Clears any gradient colour left from a colourful nick when the view is reused,
                // so the gift title uses the background resource's look.
                textView.setColor(null)
            }
            tvNick?.setSelected(true)
        } else {
            tvNick?.gradientDazzlingTextView?.let { textView ->
                textView.setBackgroundResource(0)
                textView.ellipsize = TextUtils.TruncateAt.END
            }
            tvNick?.setSelected(false)
            val textName: String
            if (item.isOn) {
                textName = item.user?.nick.orEmpty()
            } else {
                // Only empty seats force the nick view visible here; for occupied seats visibility
                // is left to bindSeat.
                tvNick?.setVisibility(View.VISIBLE)
                val micName = item.mic_name
                textName = if (micName.isNullOrBlank()) {
                    getSeatTitle(context, item.index, false)
                } else {
                    micName
                }
            }
            // If tv_nick is absent from the layout, the !! throws and the empty catch swallows it,
            // so this method ends quietly for such layouts.
            try {
                // Colourful nick data is passed only for an occupied seat with a user; any other
                // case passes null, so plain text is drawn.
                if (item.isOn && item.user != null) {
                    UiUtils.setColorfulNick(
                        tvNick!!, textName,
                        UserColorfulNickNameInfoBean(
                            item.user?.colorful_list, item.user?.type, item.user?.ani
                        )
                    )
                } else {
                    UiUtils.setColorfulNick(tvNick!!, textName, null as UserColorfulNickNameInfoBean?)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Shows the countdown only when the seat has a user and CountdownManager returns a positive
     * value for that uid. Null, zero or negative values hide the view, and layouts without the
     * view are skipped.
     */
    fun updateCountDown(seat: LantaRenSeat?, viewHolder: BaseViewHolder) {
        if (viewHolder.getView<View?>(R.id.tv_count_down) == null) return
        val user = seat?.user
        if (user != null) {
            val time = CountdownManager.getCountdown(user.uid)
            if (time != null && time > 0) {
                viewHolder.setVisible(R.id.tv_count_down, true)
                    .setText(R.id.tv_count_down, time.toString())
            } else {
                viewHolder.setVisible(R.id.tv_count_down, false)
            }
        } else {
            viewHolder.setVisible(R.id.tv_count_down, false)
        }
    }

    /**
     * Lighter refresh than bindSeat that only touches the mute icon and the speaking wave, for
     * updates where only those can change.
     */
    fun bindSeatOverlays(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat) {
        updateMuteStatus(viewHolder, seat)
        updateSeatWaveSvga(context, viewHolder, seat)
    }

    /**
     * The auction icon wins over the muted icon when both flags are set. The view shows only on
     * seat index 0 with a user and a non-zero resource; when res is 0 the old image stays but is
     * hidden.
     */
    private fun updateMcIcon(holder: BaseViewHolder, m: LantaRenManager, seat: LantaRenSeat) {
        val res = when {
            m.isAuctionRoom -> R.drawable.icon_seat_mc_auction
            m.isAnyMuted -> R.drawable.icon_seat_mc
            else -> 0
        }
        holder.getView<ImageView?>(R.id.heart_mc_iv)?.let {
            if (res != 0) it.setImageResource(res)
            it.visibility = if (res == 0 || seat.user == null || seat.index != 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs only in blind-date rooms and skips indexes 0 and 10000. An empty seat picks its shape
     * by index (1..4 get the girl shape, others the boy shape); an occupied seat picks by
     * user.sex, where 0 gives the girl shape and any other value the boy shape. The position
     * argument is not read.
     */
    private fun updateLorsaLorSex(m: LantaRenManager, position: Int, seat: LantaRenSeat, holder: BaseViewHolder) {
        if (!m.isBlindDate) return
        if (seat.index == 0 || seat.index == 10000) return
        val res = if (seat.user == null) {
            if (seat.index in 1..4) R.drawable.shape_seat_blind_girl else R.drawable.shape_seat_blind_boy
        } else {
            if (seat.user?.sex == 0) R.drawable.shape_seat_blind_girl else R.drawable.shape_seat_blind_boy
        }
        holder.getView<TextView?>(R.id.blind_seat_sex_txt)?.let {
            it.text = seat.index.toString()
            it.setBackgroundResource(res)
        }
    }

    /**
     * Hides the singer icon and clears its image for non-singers, so a recycled cell does not keep
     * the drawable. It then always refreshes the game-playing badge.
     */
    fun updateSingerIcon(viewHolder: BaseViewHolder, seat: LantaRenSeat, isPk: Boolean = false) {
        viewHolder.getView<ImageView?>(R.id.singer_iv)?.let {
            it.visibility = if (seat.isSinger) View.VISIBLE else View.GONE
            it.setImageResource(if (seat.isSinger) R.drawable.singer_small_icon else 0)
        }
        updateSudPlayingIcon(viewHolder, seat, isPk)
    }

    /**
     * The badge shows only in the five listed room types; a missing room type becomes "" and
     * matches none, so the badge hides. Inside those types every condition must hold: not PK, not
     * H5 mode, PK available, not five-seat, seat occupied, not a singer, and the user flagged
     * isPlayingGame == 1. Example: a SING room with such a user shows the badge, unless it is an
     * alliance room and the user's member type is OWNER.
     */
    fun updateSudPlayingIcon(holder: BaseViewHolder, seat: LantaRenSeat, isPk: Boolean = false) {
        val sudSeatPlayingCl = holder.getView<View?>(R.id.sudSeatPlayingCl) ?: return
        val m = LantaRenManager.getInstance()
        val sceneUserInfoBean = seat.user
        var show = false
        val vrType: String = m.combineInfo?.voice_room?.voice_room_type ?: ""
        when {
            TextUtils.equals("EXTENSION", vrType) ||
            TextUtils.equals("ALLIANCE", vrType) ||
            TextUtils.equals("SING", vrType) ||
            TextUtils.equals("GODDESS", vrType) ||
            TextUtils.equals("MALEGOD", vrType) -> {
                if (!isPk && !H5GameMode.isModeSet() && m.isPkAvailable() &&
                    !m.isFiveSeat && seat.isOn && !seat.isSinger &&
                    sceneUserInfoBean != null && sceneUserInfoBean.isPlayingGame == 1
                ) {
                    val isAllianceMemberRoom = m.isAllianceRoom &&
                        TextUtils.equals("OWNER", sceneUserInfoBean.alliance_member_type)
                    show = !isAllianceMemberRoom
                }
            }
        }
        sudSeatPlayingCl.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The limit icon wins over the contract icon when both are allowed and non-blank. The result
     * is stored as a Boolean tag on the SVGA view under its own id, which startSeatTagFlipper
     * reads afterwards. That is why the flipper call comes last and runs even when the SVGA view
     * is missing.
     */
    fun updateContractIcon(context: Context, seat: LantaRenSeat, viewHolder: BaseViewHolder) {
        val user = seat.user
        var show = false
        viewHolder.getView<SVGAImageView?>(R.id.iv_contract_svga)?.let {
            val hasContractIcon = RoomPermissionChecker.INSTANCE.isAllowed(
                seat.user?.contract_hide, seat.user?.contract_uids
            ) && !user?.contractIcon.isNullOrBlank()
            val hasLimitIcon = RoomPermissionChecker.INSTANCE.isAllowed(
                seat.user?.limit_hide, seat.user?.limit_uids
            ) && !user?.limit_icon.isNullOrBlank()

            if (seat.isOn) {
                if (hasLimitIcon) {
                    loadSvgaSequential(it, context, user?.limit_icon)
                } else if (hasContractIcon) {
                    loadSvgaSequential(it, context, user?.contractIcon)
                }
                show = hasContractIcon || hasLimitIcon
                it.setTag(R.id.iv_contract_svga, show)

                // When the layout has a flipper, the flipper alone decides what is visible, so the
                // icon's own visibility is only set in flipper-less layouts.
                if (viewHolder.itemView.findViewById<View>(R.id.seat_tag_flipper) == null) {
                    it.visibility = if (show) View.VISIBLE else View.GONE
                }
            } else {
                // An empty seat must reset the tag to false; otherwise a recycled cell would still
                // report an icon to the flipper.
                it.setTag(R.id.iv_contract_svga, false)
                if (viewHolder.itemView.findViewById<View>(R.id.seat_tag_flipper) == null) {
                    it.visibility = View.GONE
                }
            }
        }
        startSeatTagFlipper(viewHolder.itemView)
    }

    /**
     * Drives the speaking wave animation. It stops and hides the wave when the seat is empty, when
     * a werewolf game is running and operable, when the seat is locally muted, or when the volume
     * is below the CDN threshold for the room title. Otherwise it shows the wave and reloads it
     * only when the URL differs from the one cached in the view tag. A null notice value does not
     * count as a running game. Example: threshold 20, volume 15 means stopped; volume 30 with the
     * same URL as last time skips the reload.
     */
    fun updateSeatWaveSvga(context: Context, helper: BaseViewHolder, seat: LantaRenSeat) {
        val lottieActive = helper.getView<SVGAImageView?>(R.id.lottie_active) ?: return
        val m = LantaRenManager.getInstance()
        val isGameRunning = SudGameHelper.getNoticeLiveData()?.value == false
        val isWerewolfRunning = m.canOperate() && m.isWerewolfGame() && isGameRunning
        val last = lottieActive.getTag(R.id.seat_wave_render_state) as? String
        val volumeThreshold = RtcConfigCDNManager.getVolume(LantaRenManager.getInstance().roomTitle)
        // stopSvga does not clear the cached URL tag, so when speaking resumes with the same halo
        // the wave takes the else branch instead of loading again.
        if (!seat.isOn || isWerewolfRunning) { stopSvga(lottieActive); return }
        if (seat.isMuteLocal || seat.volume < volumeThreshold) { stopSvga(lottieActive); return }
        val svgaUrl = getSeatSvgaUrl(seat)
        lottieActive.visibility = View.VISIBLE
        if (last != svgaUrl) {
            val startTime = System.currentTimeMillis()
            Logger2.logVerbose("room_opt_tag", "[Timing] loadSVGA start: position=${seat.index}, src=$svgaUrl")
            ImageLoader.getInstance().loadLantaRenSvgaSequential(context, lottieActive, svgaUrl, Priority.NORMAL)
            // The tag is written right after the load request, so later binds with the same URL
            // skip loading even while the request is still in progress.
            lottieActive.setTag(R.id.seat_wave_render_state, svgaUrl)
            // The measured duration covers only issuing the load call, not the download or decode.
            val duration = System.currentTimeMillis() - startTime
            Logger2.logVerbose("room_opt_tag", "[Timing] loadSVGA complete: position=${seat.index}, duration=${duration}ms")
        } else if (!lottieActive.c) { lottieActive.s() }
    }

    /**
     * Resolves the heart entry through handleBossSeatIndex rather than using the raw position.
     * Layouts with the value view but no heart_view fall back to the simpler MVP rendering. A
     * non-empty rate shows the value plus a tier icon and background; otherwise both are hidden
     * and the icon image is cleared.
     */
    fun updateHeartBeatView(position: Int, viewHolder: BaseViewHolder) {
        val m = LantaRenManager.getInstance()
        viewHolder.getView<View?>(R.id.tv_heart_beat_value) ?: return
        val level = LantaRenHelper.Companion.handleBossSeatIndex(m.seatList, position)
        val detailInfoBean = HeartInfoRepo.getSeatHeartInfo(level)
        // layouts without heart_view only show the plain heart value
        if (viewHolder.getView<View?>(R.id.heart_view) == null) {
            updateHeartBeatMvp(position, viewHolder, false)
            return
        }
        val value = detailInfoBean?.rateStr
        if (detailInfoBean != null && !value.isNullOrEmpty()) {
            viewHolder.setVisible(R.id.heart_view, true).setVisible(R.id.tv_heart_beat_value, true)
                .setText(R.id.tv_heart_beat_value, detailInfoBean.rateStr)
            val itemLevel = viewHolder.getView<LottieAnimationView?>(R.id.heart_icon)
            var userId = -1
            val background: Int
            // Only max entries get a tier badge; other entries hide the icon and use the plain
            // dark background.
            if (detailInfoBean.max) {
                val config = InitInfoHolder.loadInitInfo()
                val list = config?.heat_level
                if (list != null && list.isNotEmpty()) {
                    // The last index whose threshold the rate reaches wins, so an ascending list
                    // gives the highest tier reached. Example: list [100, 500, 1000, 3000] and
                    // rate 700 match i = 0 and 1, so the tier is 1. A rate below every entry
                    // leaves -1, and lists longer than four entries can yield indices above
                    // HEAT_TIER_3. Both cases fall into the else branch of the when below.
                    for (i in list.indices) if (detailInfoBean.rateLong >= list[i]) userId = i
                } else {
                    when {
                        // The fallback ladder shifts one step down: a rate of at least 3000 maps
                        // to HEAT_TIER_3, and a rate under 100 keeps -1. Example: rate 1200 gives
                        // HEAT_TIER_2.
                        detailInfoBean.rateLong >= HEAT_TIER_4_THRESHOLD -> userId = HEAT_TIER_3
                        detailInfoBean.rateLong >= HEAT_TIER_3_THRESHOLD -> userId = HEAT_TIER_2
                        detailInfoBean.rateLong >= HEAT_TIER_2_THRESHOLD -> userId = HEAT_TIER_1
                        detailInfoBean.rateLong >= HEAT_TIER_1_THRESHOLD -> userId = HEAT_TIER_0
                    }
                }
                itemLevel?.visibility = View.VISIBLE
                when (userId) {
                    HEAT_TIER_0 -> { itemLevel?.setImageResource(R.drawable.home_icon_hg); background = R.drawable.shape_black_20_r10 }
                    HEAT_TIER_1 -> { itemLevel?.setImageResource(R.drawable.home_icon_hg); background = R.drawable.shape_eb0202_r10 }
                    HEAT_TIER_2 -> { itemLevel?.setImageResource(R.drawable.home_icon_hg); background = R.drawable.shape_ff450b_ffba00_r10 }
                    HEAT_TIER_3 -> {
                        // Only the top tier uses an online Lottie animation; the lower tiers set a
                        // static drawable on the same view.
                        itemLevel?.let { LottieHelper.loadOnlineLottie(it, SingAnimationHolder.SingAnimationUrls.heartHg) }
                        background = R.drawable.shape_ff450b_ffba00_r10
                    }
                    else -> { itemLevel?.setImageResource(R.drawable.icon_heart_beat); background = R.drawable.shape_black_20_r10 }
                }
            } else {
                itemLevel?.visibility = View.GONE
                background = R.drawable.shape_black_20_r10
            }
            val isMax = detailInfoBean.max
            viewHolder.getView<TextView?>(R.id.tv_heart_beat_value)?.let { tv ->
                val iconRes = if (m.isHeartRateEnabled) {
                    // With heart rate on, positions 3, 4, 7 and 8 get the blue heart. Max entries
                    // get no compound icon at all, because their tier badge is shown instead.
                    if (position in listOf(3, 4, 7, 8)) { if (!isMax) R.drawable.icon_heart_beat_blue else 0 }
                    else { if (!isMax) R.drawable.icon_heart_beat else 0 }
                } else {
                    if (!isMax) R.drawable.icon_heart_beat else 0
                }
                tv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                // Left padding drops to 0 for max entries because no compound drawable is drawn
                // there; the right padding stays at 8dp.
                tv.setPadding(if (isMax) 0 else UiUtils.dp2px(8), 0, UiUtils.dp2px(8), 0)
            }
            viewHolder.getView<View?>(R.id.heart_view)?.setBackgroundResource(background)
        } else if (m.isSongPlaying && m.isConcertShowing()) {
            viewHolder.setGone(R.id.heart_view, false).setImageResource(R.id.heart_icon, 0)
        } else {
            viewHolder.setVisible(R.id.heart_view, false).setImageResource(R.id.heart_icon, 0)
        }
        // Runs last so that a preview seat's hiding overrides any visibility set above.
        updateSeatHeartFromList(viewHolder, position)
    }

    /**
     * Marks the MVP icon on the manager's max-left and max-right seat indexes when heart rate is
     * on. It then shows the heart value unless there is no data or isPasswordRoom is set; bindSeat
     * passes isPKSpecialSeat into that flag. Unlike updateHeartBeatView, it sets no tier badge or
     * background. The blue icon applies to positions 3, 4, 7 and 8 with heart rate on, and the
     * icon shows for max entries too.
     */
    fun updateHeartBeatMvp(position: Int, viewHolder: BaseViewHolder, isPasswordRoom: Boolean = false) {
        val m = LantaRenManager.getInstance()
        val heartUser = m.isHeartRateEnabled
        val maxLeftIndex = m.maxLeftSeatIndex
        val maxRightIndex = m.maxRightSeatIndex
        val isRankingSeat = heartUser && (position == maxLeftIndex || position == maxRightIndex)
        viewHolder.getView<ImageView?>(R.id.heart_mvp_iv)?.visibility = if (isRankingSeat) View.VISIBLE else View.GONE
        val tvHeartBeatValue = viewHolder.getView<View?>(R.id.tv_heart_beat_value) ?: return
        val level = LantaRenHelper.Companion.handleBossSeatIndex(LantaRenManager.getInstance().seatList, position)
        val detailInfoBean = HeartInfoRepo.getSeatHeartInfo(level)
        if (detailInfoBean == null || detailInfoBean.rateStr.isNullOrEmpty()) {
            tvHeartBeatValue.visibility = View.GONE
        } else {
            if (!isPasswordRoom) {
                viewHolder.setVisible(R.id.tv_heart_beat_value, true)
                    .setText(R.id.tv_heart_beat_value, detailInfoBean.rateStr)
                viewHolder.getView<TextView?>(R.id.tv_heart_beat_value)?.setCompoundDrawablesWithIntrinsicBounds(
                    if (LantaRenManager.getInstance().isHeartRateEnabled &&
                        (position == 3 || position == 4 || position == 7 || position == 8)
                    ) R.drawable.icon_heart_beat_blue else R.drawable.icon_heart_beat, 0, 0, 0
                )
            } else {
                tvHeartBeatValue.visibility = View.GONE
            }
        }
        updateSeatHeartFromList(viewHolder, position)
    }

    /**
     * Looks up the seat by index in the manager's current list, not by the holder's data, and
     * silently does nothing when the list is null, the seat is missing, or the lookup throws.
     */
    private fun updateSeatHeartFromList(holder: BaseViewHolder, position: Int) {
        runCatching {
            LantaRenManager.getInstance().seatList?.find { it.index == position }?.let { seat ->
                hideHeartViews(holder, seat)
            }
        }.onFailure { }
    }

    /**
     * Only hides, never shows: for non-preview seats the heart views stay as the earlier steps
     * left them.
     */
    fun hideHeartViews(viewHolder: BaseViewHolder, seat: LantaRenSeat) {
        runCatching {
            if (LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
                setViewVisible(viewHolder, R.id.heart_view, false)
                setViewVisible(viewHolder, R.id.tv_heart_beat_value, false)
            }
        }.onFailure { }
    }

    /**
     * The status codes choose the mute icon and the wave state; unlisted codes leave both
     * untouched. During an operable werewolf game, when the integer live data equals 2 and the
     * notice value is false, an occupied seat is forced to look muted. The return value tells
     * bindSeat to pass that forced mute to the avatar. Selected state marks a muted seat for its
     * own account, for room managers and in anchor rooms.
     */
    private fun updateMuteStatus(holder: BaseViewHolder, seat: LantaRenSeat): Boolean {
        when (seat.status) {
            0 -> holder.setVisible(R.id.iv_mute_status, false)
            2 -> holder.setVisible(R.id.iv_mute_status, false).setLottieActive(true)
            3, 4 -> holder.setVisible(R.id.iv_mute_status, false).setLottieActive(false)
            5, 6, 7 -> holder.setVisible(R.id.iv_mute_status, true).setLottieActive(false)
        }
        var forceMute = false
        val m = LantaRenManager.getInstance()
        if (m.canOperate() && m.isWerewolfGame() && seat.isOn) {
            val sudGame = SudGameHelper
            if (sudGame.getIntegerLiveData()?.value == 2 &&
                sudGame.getNoticeLiveData()?.value == false
            ) {
                forceMute = true
                holder.setVisible(R.id.iv_mute_status, true).setLottieActive(false)
            }
        }
        val selected = (seat.isMute && (seat.isSameAccount(AccountManager.getAccid2())
            || m.isRoomManager || m.isAnchorRoom))
        holder.getView<View?>(R.id.iv_mute_status)?.isSelected = selected
        return forceMute
    }

    /**
     * INVISIBLE rather than GONE keeps the wave's layout space, so the avatar does not shift when
     * speaking stops.
     */
    private fun BaseViewHolder.setLottieActive(active: Boolean) {
        getView<View?>(R.id.lottie_active)?.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A non-empty personal mike halo wins. Otherwise sex 1 picks the boy wave URL, and any other
     * value, or no user, picks the default one.
     */
    private fun getSeatSvgaUrl(seat: LantaRenSeat): String {
        val halo = seat.user?.mike_halo
        return if (!halo.isNullOrEmpty()) halo
        else if (seat.user?.sex == 1) SvgaAssets.SvgaUrls.liveRoomSeatBoyUrl else SvgaAssets.SvgaUrls.liveRoomSeatWhiteUrl
    }

    private fun loadSvgaSequential(view: SVGAImageView, context: Context, source: String?) {
        ImageLoader.getInstance().loadSequential(context, view, source, priority = Priority.NORMAL)
    }

    /**
     * Shows both icons in rotation when both tags are true. With one tag, it stops rotating and
     * pins the matching child. With none, it hides the flipper and stops it. Missing or
     * non-Boolean tags count as false, and a null view or a layout without a flipper is ignored.
     */
    fun startSeatTagFlipper(view: View?) {
        view?.let {
            val flipper = it.findViewById<ViewFlipper?>(R.id.seat_tag_flipper) ?: return
            val svgaIcon = it.findViewById<View?>(R.id.iv_contract_svga)
            val stageIcon = it.findViewById<View?>(R.id.iv_stage_center_flag)

            val hasSvga = svgaIcon?.getTag(R.id.iv_contract_svga) as? Boolean ?: false
            val hasStage = stageIcon?.getTag(R.id.iv_stage_center_flag) as? Boolean ?: false

            when {
                !hasSvga && !hasStage -> { flipper.visibility = View.GONE; flipper.stopFlipping() }
                hasSvga && hasStage -> { flipper.visibility = View.VISIBLE; if (!flipper.isFlipping) flipper.startFlipping() }
                else -> {
                    flipper.visibility = View.VISIBLE
                    flipper.stopFlipping()
                    if (hasSvga) {
                        val svgaChildIndex = indexOfChildWithId(flipper, R.id.iv_contract_svga)
                        flipper.displayedChild = svgaChildIndex
                    } else {
                        val stageChildIndex = indexOfChildWithId(flipper, R.id.iv_stage_center_flag)
                        flipper.displayedChild = stageChildIndex
                    }
                }
            }
        }
    }

    /**
     * Finds the first direct child that either is the target view or contains it, which supports
     * icons wrapped in containers. It returns 0 when nothing matches, so the first child is
     * displayed.
     */
    private fun indexOfChildWithId(flipper: ViewFlipper, childId: Int): Int {
        return (0 until flipper.childCount).firstOrNull { i ->
            flipper.getChildAt(i).let { it.id == childId || it.findViewById<View>(childId) != null }
        } ?: 0
    }

    /**
     * Hides the SVGA for an empty seat or uid 0. A PK result loads with loops set to 0, even when
     * the URL is null or empty; otherwise it loads once with loops 1, but only for a non-empty
     * URL.
     */
    fun updatePkResultSvga(context: Context, seat: LantaRenSeat?, viewHolder: BaseViewHolder, pkSvgaUrl: String?, isPkResult: Boolean = false) {
        val svga = viewHolder.getView<SVGAImageView?>(R.id.pk_result_svga) ?: return
        if (seat?.user == null || seat?.user?.uid == 0L) { svga.visibility = View.GONE; return }
        if (isPkResult) {
            svga.visibility = View.VISIBLE; svga.setLoops(0)
            ImageLoader.getInstance().loadLantaRenSvga(context, svga, pkSvgaUrl, null, null)
        } else if (pkSvgaUrl?.isNotEmpty() == true) {
            svga.visibility = View.VISIBLE; svga.setLoops(1)
            ImageLoader.getInstance().loadLantaRenSvga(context, svga, pkSvgaUrl, null, null)
        } else { svga.visibility = View.GONE }
    }

    fun updateCrushCallingIcon(seat: LantaRenSeat?, viewHolder: BaseViewHolder) {
        val ivCrushCalling = viewHolder.getView<View?>(R.id.iv_crush_calling) ?: return
        val m = LantaRenManager.getInstance()
        // The icon shows only when the room enables crush calling and CallManager reports the seat
        // user's uid; a null seat or user passes a null uid.
        if (m.isCrushCallingEnabled && CallManager.getInstance().containsUid(seat?.user?.uid)) {
            ViewUtils.setVisible(ivCrushCalling, View.VISIBLE)
        } else {
            ViewUtils.setVisible(ivCrushCalling, View.GONE)
        }
    }

    /**
     * Tries the scoped animation first and falls back to a plain image load when that returns
     * false. With no user or a blank icon, it clears both the animations and the loader's request
     * and empties the image, so a recycled cell shows nothing stale.
     */
    fun updateLimitRelationMikeIcon(seat: LantaRenSeat?, viewHolder: BaseViewHolder) {
        val ivLimitIcon = viewHolder.getView<ImageView?>(R.id.limitRelationMikeIconIv) ?: return
        val user = seat?.user
        val limitMikeIcon = seat?.limitMikeIcon
        var visibility = View.VISIBLE
        if (user != null && !limitMikeIcon.isNullOrBlank()) {
            if (!ScopedAnimationHost.startScopedAnimation(ivLimitIcon, limitMikeIcon)) {
                ImageLoader.getInstance().loadImage(ivLimitIcon.context, ivLimitIcon, limitMikeIcon)
            }
        } else {
            ScopedAnimationHost.clearAllScopedAnimations(ivLimitIcon)
            ImageLoader.getInstance().clearView(ivLimitIcon.context, ivLimitIcon)
            ivLimitIcon.setImageResource(0)
            visibility = View.GONE
        }
        ivLimitIcon.visibility = visibility
    }

    /**
     * Hides with GONE, not INVISIBLE, and ignores any exception from the lookup, so missing ids
     * are harmless.
     */
    private fun setViewVisible(holder: BaseViewHolder, viewId: Int, visible: Boolean) {
        runCatching {
            holder.getView<View?>(viewId)?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The cast throws for any other view type; loadUserAvatar calls this only after checking for
     * AvatarView.
     */
    private fun applyAvatarView(view: View, avatarUrl: String, hatUrl: String, hatAddr: String) {
        (view as AvatarView).setAvatarLayers(
            avatarUrl = avatarUrl,
            dressUpUrl = if (TextUtils.isEmpty(hatUrl)) "" else hatUrl,
            placeholder = R.drawable.default_seat_avatar,
            hatUrl = hatAddr
        )
    }

    /**
     * Second binding pass for special seats. A preview seat is dimmed to 0.6 alpha, stripped of
     * overlays, shown with the current account's avatar, and then fully bound with the preview
     * flag. A normal seat gets full alpha, a full bind and the nick background. If anything
     * throws, bindSeat runs again with isSpecialSeatSign false, so this method is not entered a
     * second time.
     */
    private fun bindSeatWithFallback(
        context: Context,
        holder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int,
        seatFunc: SeatRenderer,
        isPKSpecialSeat: Boolean,
        isCenterSeat: Boolean?
    ) {
        runCatching {
            val tvLantaRenSeatPreviewChatTxt = holder.getView<TextView?>(R.id.lantaRenSeatPreviewChatTxt)
            val ivAvatar = holder.getView<View?>(R.id.iv_avatar)
            val isPreview = LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)
            if (isPreview) {
                ivAvatar?.setAlpha((0.6f))
                setViewVisible(holder, R.id.iv_avatar, true)
                resetSeatState(holder)
                setViewVisible(holder, cn.dorlalin.rtc.R.id.tv_nick, false)
                tvLantaRenSeatPreviewChatTxt?.visibility = View.VISIBLE
                setViewVisible(holder, R.id.heart_view, false)
                setViewVisible(holder, R.id.tv_heart_beat_value, false)
                setViewVisible(holder, R.id.gift_iv, false)
                setViewVisible(holder, R.id.magic_gift_svga, false)
                setViewVisible(holder, R.id.iv_mute_status, false)
                setViewVisible(holder, R.id.iv_crush_calling, false)
                setViewVisible(holder, R.id.family_tag_iv, false)
                setViewVisible(holder, R.id.seatBezel, false)
                setViewVisible(holder, R.id.authorOfflineTxt, false)
                setViewVisible(holder, R.id.tv_count_down, false)
                setViewVisible(holder, R.id.limitRelationMikeIconIv, false)
                setViewVisible(holder, R.id.nick_bg_view, false)
                // The contract tag is reset before the flipper update so the flipper treats the
                // contract icon as absent on a preview seat.
                holder.getView<SVGAImageView?>(R.id.iv_contract_svga)?.let {
                    it.setTag(R.id.iv_contract_svga, false)
                    it.visibility = View.GONE
                }
                startSeatTagFlipper(holder.itemView)
                val avatar = UiUtils.formatImageUrl(AccountManager.getAvatar())
                if (ivAvatar is AvatarView) { ivAvatar.setAvatarLayers(avatar, "", R.drawable.default_seat_avatar) }
                else if (ivAvatar is ImageView) {
                    if (!ScopedAnimationHost.startScopedAnimation(
                        ivAvatar, avatar, UiUtils.getAvatarPlaceholder())
                    ) { ImageLoader.getInstance().loadInto(context, ivAvatar, avatar, UiUtils.getAvatarPlaceholder()) }
                }
                seatFunc.bindSeatFull(context, holder, seat, position, true)
                // tryMarkGuideShown gates the exposure report so it is sent only when that call
                // returns true; any error while building the parameters is ignored.
                if (LantaRenSeatPreviewGuideManager.tryMarkGuideShown()) {
                    try {
                        val params = JsonParams()
                        params.put("room_id", LantaRenManager.getInstance().getLantaRenId())
                        val addr = params.jsonObject.toString()
                        AnalyticsReporter.reportViewFull(context, -7010, 25, "", addr, "", 0)
                    } catch (e: Exception) { }
                }
            } else {
                tvLantaRenSeatPreviewChatTxt?.visibility = View.GONE
                ivAvatar?.setAlpha((1f))
                seatFunc.bindSeatFull(context, holder, seat, position, false)
                showNickBackground(holder)
            }
        }.onFailure {
            runCatching { bindSeat(context, holder, seat, position, seatFunc, isPKSpecialSeat, isCenterSeat, false) }
        }
    }

    /**
     * Hides the state image and clears both it and the seat background image; any exception is
     * ignored.
     */
    fun resetSeatState(holder: BaseViewHolder) {
        runCatching {
            val ivState = holder.getView<ImageView?>(R.id.iv_seat_state)
            ivState?.let { it.visibility = View.GONE; it.setImageResource(0) }
            holder.getView<ImageView?>(R.id.bg_seat_iv)?.let { it.setImageResource(0) }
        }
    }

    /**
     * Re-shows the nick background and the seat background image that the preview path hides.
     */
    private fun showNickBackground(holder: BaseViewHolder) {
        runCatching {
            setViewVisible(holder, R.id.nick_bg_view, true)
            holder.getView<ImageView?>(R.id.bg_seat_iv)?.let { it.visibility = View.VISIBLE }
        }
    }

    /**
     * For AvatarView the layers are applied in a posted runnable, so they run after the current
     * bind and replace the layers set earlier in it. An ImageView tries the scoped animation first
     * and falls back to the loader with the avatar placeholder.
     */
    fun loadUserAvatar(viewHolder: BaseViewHolder, userAvatarUrl: String, hatSvgaUrl: String = "", hatAddrass: String = "") {
        val ivAvatar = viewHolder.getView<View?>(R.id.iv_avatar)
        if (ivAvatar is AvatarView) { ivAvatar.post { applyAvatarView(ivAvatar, userAvatarUrl, hatSvgaUrl, hatAddrass) } }
        else if (ivAvatar is ImageView) {
            if (!ScopedAnimationHost.startScopedAnimation(
                ivAvatar, userAvatarUrl, UiUtils.getAvatarPlaceholder())) {
                ImageLoader.getInstance().loadInto(ivAvatar.context, ivAvatar, userAvatarUrl, UiUtils.getAvatarPlaceholder())
            }
        }
    }

    /**
     * Clears every image or animation load the binders start, each in its own runCatching so one
     * failure does not skip the rest. The wave tag is nulled, so the next updateSeatWaveSvga
     * reloads even for the same URL.
     */
    fun releaseSeatViews(context: Context, holder: BaseViewHolder) {
        holder.getView<View?>(R.id.lottie_active)?.let {
            runCatching { ImageLoader.getInstance().clearView(context, it) }
            it.setTag(R.id.seat_wave_render_state, null)
        }
        holder.getView<View?>(R.id.iv_contract_svga)?.let { runCatching { ImageLoader.getInstance().clearView(context, it) } }
        holder.getView<View?>(R.id.gift_iv)?.let { runCatching { ImageLoader.getInstance().clearView(context, it) } }
        holder.getView<View?>(R.id.magic_gift_svga)?.let { runCatching { ImageLoader.getInstance().clearView(context, it) } }
        holder.getView<View?>(R.id.face_user_svga)?.let { runCatching { ImageLoader.getInstance().clearView(context, it) } }
        val ivAvatar = holder.getView<View?>(R.id.iv_avatar)
        runCatching {
            if (ivAvatar is AvatarView) { ivAvatar.release() }
            else if (ivAvatar != null) { ScopedAnimationHost.clearAllScopedAnimations(ivAvatar); ImageLoader.getInstance().clearView(context, ivAvatar) }
        }
        holder.getView<View?>(R.id.pk_result_svga)?.let { runCatching { ImageLoader.getInstance().clearView(context, it) } }
        holder.getView<LottieAnimationView?>(R.id.heart_icon)?.let {
            runCatching { it.cancelAnimation(); it.clearAnimation(); it.setImageDrawable(null) }
        }
    }

    private fun stopSvga(svga: SVGAImageView) { if (svga.c) svga.o(); svga.visibility = View.INVISIBLE }

    /**
     * Main entry for one cell. Steps: mute state, whose forced mute feeds the avatar; heart
     * rendering, full or MVP depending on the layout; occupied or empty seat visuals; then the
     * helpers in order, the renderer's own bindSeat, and the crush-calling icon. The wave and nick
     * helpers run after the on/off branch, so they override the visibility set inside it.
     * isSpecialSeatSign is set to false when bindSeatWithFallback rebinds after a failure.
     */
    fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int,
        seatFunc: SeatRenderer,
        isPKSpecialSeat: Boolean = false,
        isCenterSeat: Boolean? = false,
        isSpecialSeatSign: Boolean = true
    ) {
        val startTime = System.currentTimeMillis()
        val status = seat.status
        val user = seat.user
        val ivAvatar = viewHolder.getView<View?>(R.id.iv_avatar)
        val userAvatar = UiUtils.formatImageUrl(user?.avatar)
        // Must come before the on/off branch, since it may set the wave visibility that
        // setLottieActive later overwrites, and its return value is needed for the avatar layers.
        val forceMute = updateMuteStatus(viewHolder, seat)
        val m = LantaRenManager.getInstance()
        if (seatFunc.isFullLayout()) { updateHeartBeatView(seat.index, viewHolder) }
        else { updateHeartBeatMvp(seat.index, viewHolder, isPasswordRoom = isPKSpecialSeat) }
        viewHolder.getView<ImageView?>(R.id.heart_mvp_iv)?.let {
            val shouldShowMVP = m.isHeartRateEnabled &&
                (seat.index == m.maxLeftSeatIndex || seat.index == m.maxRightSeatIndex)
            it.visibility = if (shouldShowMVP) View.VISIBLE else View.GONE
        }
        if (seat.isOn) {
            viewHolder.setVisible(R.id.iv_avatar, true).setVisible(cn.dorlalin.rtc.R.id.tv_nick, true)
                .setVisible(R.id.iv_seat_state, false).setImageResource(R.id.iv_seat_state, 0)
            viewHolder.setLottieActive(!seat.isMuteLocal)
            // The avatar dress is used only when the renderer enables hearts; otherwise it is
            // passed as "".
            val avatarDress = if (seatFunc.isHeartEnabled()) user?.avatar_dress else ""
            // In blind-date rooms, a visible target group takes the nick's place, so the nick is
            // hidden for occupied seats.
            if (m.isBlindDate) { viewHolder.getView<Group?>(R.id.blind_seat_target_group)?.let { if (it.visibility == View.VISIBLE) viewHolder.setGone(cn.dorlalin.rtc.R.id.tv_nick, false) } }
            val avatarLoadStart = System.currentTimeMillis()
            if (ivAvatar is AvatarView) {
                Logger2.logVerbose("room_opt_tag", "[Timing] AvatarView loadAvatar start: position=$position, url=$userAvatar")
                ivAvatar.setAvatarLayers(userAvatar, avatarDress, R.drawable.default_seat_avatar, forceMute, Priority.IMMEDIATE, seat.hatUrl ?: "")
                Logger2.logVerbose("room_opt_tag", "[Timing] AvatarView loadAvatar complete: position=$position, duration=${System.currentTimeMillis() - avatarLoadStart}ms")
            } else if (ivAvatar is ImageView) {
                Logger2.logVerbose("room_opt_tag", "[Timing] ImageView load start: position=$position, url=$userAvatar")
                if (!ScopedAnimationHost.startScopedAnimation(
                    ivAvatar, userAvatar, UiUtils.getAvatarPlaceholder())
                ) { ImageLoader.getInstance().loadInto(context, ivAvatar, userAvatar, UiUtils.getAvatarPlaceholder()) }
                Logger2.logVerbose("room_opt_tag", "[Timing] ImageView load complete: position=$position, duration=${System.currentTimeMillis() - avatarLoadStart}ms")
            }
            // authorOfflineTxt is shown only when seat.reason equals "10", and hidden for every
            // other reason.
            viewHolder.setGone(R.id.authorOfflineTxt, seat.reason == "10")
        } else {
            val isPreviewSeat = LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)
            // An empty seat keeps the avatar view visible only when it has a hat URL, so the hat
            // can be drawn on an empty seat. The state image is shown unless this is a preview
            // seat.
            viewHolder.setVisible(R.id.iv_avatar, !seat.hatUrl.isNullOrEmpty())
                .setVisible(R.id.iv_seat_state, !isPreviewSeat).setVisible(R.id.gift_iv, false)
                .setVisible(R.id.magic_gift_svga, false)
            viewHolder.setLottieActive(false)
            if (!seat.hatUrl.isNullOrEmpty()) { viewHolder.setVisible(cn.lannenia.im.R.id.iv_inner_avatar_dress_hat, true) }
            if (ivAvatar is AvatarView) { ivAvatar.setAvatarLayers("", "", hatUrl = seat.hatUrl ?: "") }
            else if (ivAvatar is ImageView) {
                ScopedAnimationHost.clearAllScopedAnimations(ivAvatar)
                ImageLoader.getInstance().clearView(context, ivAvatar)
                ivAvatar.setImageResource(0)
            }
            if (!isPreviewSeat) {
                // Status 3 selects the closed-seat image. Otherwise PK special seats choose by
                // position: the center seat gets the disco background, index 0 the PK host
                // background, and the rest the PK background. All other seats get the plain empty
                // background.
                if (status == 3) { viewHolder.setImageResource(R.id.iv_seat_state, R.drawable.close_seat_bg) }
                else {
                    viewHolder.setImageResource(R.id.iv_seat_state,
                        if (isPKSpecialSeat) { if (isCenterSeat == true) R.drawable.icon_empty_seat_disco_bg else if (seat.index == 0) R.drawable.empty_seat_pk_mc_bg else R.drawable.empty_seat_pk_bg }
                        else { R.drawable.empty_seat_bg })
                }
            } else { resetSeatState(viewHolder) }
            // Empty blind-date seats hide the target group and always show the nick, which then
            // carries the seat title.
            if (m.isBlindDate) { viewHolder.getView<Group?>(R.id.blind_seat_target_group)?.visibility = View.GONE; viewHolder.setVisible(cn.dorlalin.rtc.R.id.tv_nick, true) }
            viewHolder.setGone(R.id.authorOfflineTxt, false)
        }
        updateMcIcon(viewHolder, m, seat)
        updateLorsaLorSex(m, position, seat, viewHolder)
        updateCountDown(seat, viewHolder)
        updateContractIcon(context, seat, viewHolder)
        updateSeatWaveSvga(context, viewHolder, seat)
        updateSingerIcon(viewHolder, seat, isPKSpecialSeat || isCenterSeat == true)
        updateNickAndSeatNumber(context, viewHolder, seat, position)
        seatFunc.bindSeat(context, viewHolder, seat, position)
        updateCrushCallingIcon(seat, viewHolder)
        // The special pass runs after the renderer, so its preview handling has the final say over
        // visibility.
        if (isSpecialSeatSign) {
            bindSeatWithFallback(context, viewHolder, seat, position, seatFunc, isPKSpecialSeat, isCenterSeat)
        }
        val elapsed = System.currentTimeMillis() - startTime
        // The logged duration covers every step above except the hat reload below.
        Logger2.logVerbose("room_opt_tag", "[Timing] staticConvert complete: position=$position, duration=${elapsed}ms, isOn=${seat.isOn}, hasUser=${user != null}")
        // When a hat URL exists, the avatar is loaded again with the user's dress and the hat. For
        // AvatarView this is posted, so it replaces the layers set above, and the dress is not
        // limited by isHeartEnabled.
        if (!seat.hatUrl.isNullOrEmpty()) {
            val avatarDress = user?.avatar_dress ?: ""
            loadUserAvatar(viewHolder, userAvatar, avatarDress, seat.hatUrl!!)
        }
    }
}
