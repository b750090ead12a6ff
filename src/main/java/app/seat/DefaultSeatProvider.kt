/*
 * Renders one voice-room seat cell as a view type in a multi-type list adapter. A full bind hands
 * the seat to CommonSeatProvider.bindSeat, passing this provider in as the SeatRenderer. Partial
 * refreshes arrive as string payloads, and each one maps to a narrower CommonSeatProvider update,
 * so only part of the cell is redrawn. This class's own bindSeat draws the family tag and, in
 * boss-seat mode, the seat-state image and the bezel around the seat. FiveModeSeatProvider
 * subclasses it to get a compact layout.
 */
package app.seat

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.image2.ImageLoader
import cn.ralvitor.image.ImageLoader as EtouchImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * seatClickListener is called with the holder and adapter position after each full bind and after
 * each payload refresh, so callers can re-wire per-seat behaviour whenever the cell is redrawn.
 */
open class DefaultSeatProvider(
    @JvmField val seatClickListener: ((helper: DefaultViewHolder, position: Int) -> Unit)? = null
) : BaseItemProvider<LantaRenSeat, DefaultViewHolder>(), SeatRenderer {

    override fun layout() = R.layout.item_voice_room_seat
    /**
     * View type 0 keeps this layout apart from FiveModeSeatProvider, which returns 1 in the same
     * adapter.
     */
    override fun viewType() = 0
    override fun isHeartEnabled() = true
    /**
     * Every subclass except the compact FiveModeSeatProvider reports the full layout.
     */
    override fun isFullLayout() = this !is FiveModeSeatProvider

    /**
     * Full bind: shared seat binding first, then the listener, then child-click registration, so
     * taps reach the adapter's item-child click callback.
     */
    override fun convert(viewHolder: DefaultViewHolder, seat: LantaRenSeat, position: Int) {
        CommonSeatProvider.bindSeat(mContext, viewHolder, seat, position, this)
        seatClickListener?.invoke(viewHolder, position)
        viewHolder.addOnClickListener(
            R.id.iv_avatar,
            R.id.iv_seat_state,
            R.id.lantaRenSeatPreviewChatTxt,
            R.id.heart_view,
            R.id.tv_heart_beat_value
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: LantaRenSeat,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, item, position, payloads)
        var isNotify = false
        // Payloads are handled in list order; unknown strings are ignored, and a repeated string
        // redoes its update.
        for (payload in payloads) {
            when (payload) {
                "ALL_INFO" -> {
                    convert(helper, item, position)
                    // A lone ALL_INFO already ran the listener inside convert, so the trailing
                    // call is skipped; ALL_INFO mixed with other payloads does not set the flag.
                    if (payloads.size == 1) {
                        isNotify = true
                    }
                }
                "GIFT_TITLE" -> {
                    //更新礼物标题
                    CommonSeatProvider.updateNickAndSeatNumber(
                        mContext,
                        helper,
                        item,
                        position
                    )
                }
                "SINGER" -> {
                    //刷新K歌头像
                    CommonSeatProvider.updateSingerIcon(
                        helper,
                        item
                    )
                }
                "REFRESH_HEART_RATE" -> {
                    // REFRESH_HEART_RATE and REFRESH_HEART_RATE_NINE_DEFAULT both call
                    // updateHeartBeatMvp; only REFRESH_HEART_RATE_NINE uses updateHeartBeatView.
                    CommonSeatProvider.updateHeartBeatMvp(
                        item.index,
                        helper
                    )
                }
                "REFRESH_HEART_RATE_NINE" -> {
                    CommonSeatProvider.updateHeartBeatView(item.index, helper)
                }
                "REFRESH_HEART_RATE_NINE_DEFAULT" -> {
                    CommonSeatProvider.updateHeartBeatMvp(item.index, helper)
                }
                "REFRESH_COUNTDOWN" -> {
                    CommonSeatProvider.updateCountDown(item, helper)
                }
                "REFRESH_VOLUME" -> {
                    refreshVolume(helper, item)
                }
                "REFRESH_CRUSH_CALLING" -> {
                    CommonSeatProvider.updateCrushCallingIcon(item, helper)
                }
                "REFRESH_SEAT_STATUS" -> {
                    CommonSeatProvider.bindSeatOverlays(mContext, helper, item)
                }
                "LIMIT_RELATION_LINE" -> {
                    CommonSeatProvider.updateLimitRelationMikeIcon(item, helper)
                }
            }
        }
        // Example: ["SINGER"] runs the listener once here; ["ALL_INFO"] runs it once inside
        // convert; ["ALL_INFO","SINGER"] runs it twice, once in convert and once here.
        if (!isNotify) {
            seatClickListener?.invoke(helper, position)
        }
    }

    fun refreshVolume(helper: DefaultViewHolder, data: LantaRenSeat) {
        CommonSeatProvider.updateSeatWaveSvga(mContext, helper, data)
    }

    override fun bindSeat(
        context: Context,
        viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        position: Int
    ) {
        // The view is looked up as nullable because a layout may not contain it; every step for
        // that view is skipped when it is absent.
        val familyTagIv = viewHolder.getView<RoundedImageView?>(R.id.family_tag_iv)
        familyTagIv?.let { iv ->
            if (TextUtils.isEmpty(seat.user?.family_tag_icon)) {
                // Clearing the image before hiding it keeps a recycled holder from showing the
                // previous seat's tag.
                iv.setImageResource(0)
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                EtouchImageLoader.getInstance().loadInto(
                    context, iv, seat.user?.family_tag_icon, ImageLoader.ImageOptions(
                        0, 0, ImageView.ScaleType.FIT_CENTER
                    )
                )
            }
        }
        // The bezel resource stays 0, and the bezel stays hidden, unless boss-seat mode is on and
        // the seat is not a user-empty seat.
        var overlayResId = 0
        if (LantaRenManager.getInstance().isBossSeatEnabled && !seat.isUserEmptySeat) {
            val seatStateResId: Int
            when {
                // Status 3 picks the closed variants. Example: index 10000 with status 3 gives
                // c_boss_zw_closed plus the boss bezel; index 5 with any status gets no bezel.
                seat.status == 3 -> {
                    when {
                        seat.index == 0 -> {
                            seatStateResId = R.drawable.c_show_zw_closed
                            overlayResId = R.drawable.icon_seat_bezel_zc
                        }
                        seat.index == 10000 -> {
                            seatStateResId = R.drawable.c_boss_zw_closed
                            overlayResId = R.drawable.icon_seat_bezel_boss
                        }
                        else -> {
                            seatStateResId = R.drawable.close_seat_bg
                            overlayResId = 0
                        }
                    }
                }
                seat.index == 0 -> {
                    seatStateResId = R.drawable.c_show_zw
                    overlayResId = R.drawable.icon_seat_bezel_zc
                }
                seat.index == 10000 -> {
                    seatStateResId = R.drawable.c_boss_zw
                    overlayResId = R.drawable.icon_seat_bezel_boss
                }
                else -> {
                    seatStateResId = R.drawable.empty_seat_bg
                    overlayResId = 0
                }
            }
            // The state image is only set when the seat is not on, but the bezel chosen above
            // still applies when it is on.
            if (!seat.isOn) {
                viewHolder.setImageResource(R.id.iv_seat_state, seatStateResId)
            }
            //boss的包含开关麦位都显示头像框
        }
        val decorImageView = viewHolder.getView<ImageView?>(R.id.seatBezel)
        decorImageView?.let { iv ->
            if (overlayResId == 0 || (!seat.user?.avatar_dress.isNullOrEmpty())) {
                iv.setImageResource(0)
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                iv.setImageResource(overlayResId)
            }
        }
    }
}
