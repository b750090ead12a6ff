/*
 * Picks one status line for a room list row and shows it in a TextView, with an optional 20dp
 * leading icon and, for timed events, a CountDownTimer that refreshes the text. showRoomStatus
 * resets the view, asks resolveRoomStatus for a RoomStatusDisplay, sets the view's plain tag to
 * that display's key and then schedules a timer and loads the icon. Every delayed callback (timer
 * tick, timer finish, image load) first checks that the view's tag still equals the key it started
 * with, so a view that has since been bound to another room ignores stale results. The running
 * timer is kept in the view's keyed tag R.id.room_desc_tv so the next bind can cancel it.
 */
package app.roomstatus

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation4.AvatarUrlUtils
import app.datetime.DateUtils
import app.image2.ImageLoader
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.utils.clearFixedSizeDrawableLoad
import cn.lannenia.common.utils.loadDrawableWithFixedSize
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.module.homev3.recommend.bean.RedPacketV3ItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

object RoomListV3StatusHelper {
    private const val helperTag = "RoomListV3StatusHelper"
    /**
     * Length of the window after a packet's local_time during which a gift or a "coming" red
     * packet notice is shown.
     */
    private const val windowMillis = 10_000L

    /**
     * One resolved status: source selects the timer behaviour in scheduleCountdown, key identifies
     * the event for the tag checks, and only one of transitionAtMillis or countdownEndMillis is
     * set for timed sources.
     */
    data class RoomStatusDisplay(
        val source: String,
        val key: String,
        val text: String,
        val localIconRes: Int? = null,
        val remoteIconUrl: String? = null,
        val eventLocalTime: Long? = null,
        val transitionAtMillis: Long? = null,
        val countdownEndMillis: Long? = null
    )

    fun showRoomStatus(roomDescView: TextView, room: LantaRenListBean, requirePublicName: Boolean = true) {
        val status = resolveRoomStatus(roomDescView.context, room, requirePublicName)
        logRoomFields(room, status, requirePublicName)
        /**
         * Cancels the previous timer and image load before the new key is written, so callbacks
         * from an earlier bind cannot reach this one.
         */
        clearStatusDisplay(roomDescView)
        /**
         * The tag is set before scheduleCountdown, so a timer that is already due and finishes at
         * once still passes the key check.
         */
        roomDescView.tag = status?.key
        roomDescView.text = status?.text ?: ""
        roomDescView.visibility = if (status == null) View.GONE else View.VISIBLE
        /**
         * Drops any icon left over from the previous bind; an icon is only added below if this
         * status has one.
         */
        roomDescView.setCompoundDrawables(null, null, null, null)
        if (status == null) {
            return
        }
        scheduleCountdown(roomDescView, room, status, requirePublicName)
        /**
         * A local icon wins over a remote one; only the red packet statuses set localIconRes.
         */
        if (status.localIconRes != null) {
            ContextCompat.getDrawable(roomDescView.context, status.localIconRes)?.let { icon ->
                icon.setBounds(0, 0, UiUtils.dpToPx(20), UiUtils.dpToPx(20))
                roomDescView.setCompoundDrawables(icon, null, null, null)
            }
            return
        }
        if (status.remoteIconUrl.isNullOrEmpty()) {
            return
        }
        ImageLoaderProvider.getInstance().loadDrawableWithFixedSize(
            roomDescView,
            AvatarUrlUtils.resizeUrl(
                status.remoteIconUrl,
                UiUtils.dpToPx(20)
            ) ?: "",
            UiUtils.dpToPx(20),
            UiUtils.dpToPx(20),
            ImageLoader.ImageOptions(
                0,
                0,
                ImageView.ScaleType.FIT_CENTER
            ),
            { drawable: Drawable ->
                if (roomDescView.tag == status.key) {
                    drawable.setBounds(0, 0, UiUtils.dpToPx(20), UiUtils.dpToPx(20))
                    roomDescView.setCompoundDrawables(drawable, null, null, null)
                }
            }
        )
    }

    private fun logRoomFields(
        room: LantaRenListBean,
        status: RoomStatusDisplay?,
        requirePublicName: Boolean
    ) {
        @Suppress("UNUSED_VARIABLE")
        val logRoomName = room.voice_room_id
        @Suppress("UNUSED_VARIABLE")
        val logSelectedSource = status?.source
        @Suppress("UNUSED_VARIABLE")
        val logSelectedLocalIconRes = status?.localIconRes
        room.red_packets?.joinToString(prefix = "[", postfix = "]") { packet ->
            "{type=${packet.type}, id=${packet.id}, start=${packet.start_mills}, end=${packet.end_millis}, local=${packet.local_time}}"
        }
        @Suppress("UNUSED_VARIABLE")
        val logRoomTagImage = room.room_tag_image
        @Suppress("UNUSED_VARIABLE")
        val logRoomTagText = room.room_tag_text
        @Suppress("UNUSED_VARIABLE")
        val logRoomDesc = room.room_desc
        @Suppress("UNUSED_VARIABLE")
        val logRoomDescIcon = room.room_desc_icon
    }

    /**
     * Can be called by itself to stop a row's timer and pending icon load, for example when the
     * row is recycled.
     */
    fun clearStatusDisplay(textView: TextView) {
        (textView.getTag(R.id.room_desc_tv) as? CountDownTimer)?.cancel()
        textView.setTag(R.id.room_desc_tv, null)
        ImageLoaderProvider.getInstance().clearFixedSizeDrawableLoad(textView)
    }

    private fun resolveRoomStatus(
        context: Context,
        room: LantaRenListBean,
        requirePublicName: Boolean
    ): RoomStatusDisplay? {
        // Packets whose type is 3 or 4 are dropped from the room's list itself (not a copy),
        // before the first packet is chosen.
        room.red_packets?.removeIf { packet -> isRedPacketType(packet) }
        room.red_packets?.let { packets ->
            val nearestPacket = packets.firstOrNull()
            if (nearestPacket != null) {
                val now = System.currentTimeMillis()
                if (nearestPacket.type == 2) {
                    // A missing local_time counts as now, which gives a full 10s window from this
                    // call.
                    val giftLocalTime = nearestPacket.local_time ?: now
                    val giftTransitionAt = giftLocalTime + windowMillis
                    // Example: local_time 1000 gives a transition at 11000; at now 12000 the gift
                    // has expired, so it and every packet with the same local_time are removed and
                    // the status is resolved again. Each pass removes at least the first packet,
                    // because it always matches its own local_time (null included), so the
                    // recursion ends.
                    if (giftTransitionAt <= now) {
                        room.red_packets?.removeIf { packet ->
                            RoomListV3StatusHelper.isSameLocalTime(nearestPacket, packet)
                        }
                        return resolveRoomStatus(context, room, requirePublicName)
                    }
                    return RoomStatusDisplay(
                        source = "gift",
                        key = "gift_${nearestPacket.local_time}_${nearestPacket.id}",
                        text = context.getString(R.string.txt_gift_coming),
                        remoteIconUrl = nearestPacket.icon,
                        eventLocalTime = nearestPacket.local_time,
                        transitionAtMillis = giftTransitionAt
                    )
                }
                if (RedPacketV3ItemBean.isRedPacket(nearestPacket.type)) {
                    val startAt = nearestPacket.start_mills ?: 0L
                    val localTime = nearestPacket.local_time ?: now
                    val eventTransitionAt = localTime + windowMillis
                    // Example with local_time 1000 and start_mills 60000: at now 5000 it is
                    // "coming" until min(11000, 60000) = 11000; at now 20000 it shows a countdown
                    // of 40000 ms ending at 60000; at now 70000 it shows available.
                    val isRedPacketStarted = startAt > now
                    val isComing = isRedPacketStarted && eventTransitionAt > now
                    val text = when {
                        isComing -> context.getString(R.string.txt_red_packet_coming)
                        isRedPacketStarted -> DateUtils.formatCountdown(startAt - now)
                        else -> context.getString(R.string.txt_available)
                    }
                    val statusSource = when {
                        isComing -> "red_packet_coming"
                        isRedPacketStarted -> "red_packet_countdown"
                        else -> "red_packet_available"
                    }
                    return RoomStatusDisplay(
                        source = statusSource,
                        key = "red_${nearestPacket.local_time}_${nearestPacket.id}",
                        text = text,
                        localIconRes = R.drawable.ic_home_item_red_packet,
                        transitionAtMillis = if (isComing) minOf(eventTransitionAt, startAt) else null,
                        countdownEndMillis = if (!isComing && isRedPacketStarted) startAt else null
                    )
                }
            }
        }
        // With no packet status, the room tag (source "pk") is used when either its image or its
        // text is set; otherwise the room description is tried.
        if (
            room.room_tag_image.isNullOrEmpty() &&
            room.room_tag_text.isNullOrEmpty()
        ) {
            // The description is used when it has an icon, or when requirePublicName is true and
            // the description text is not empty; otherwise no status is shown.
            val isRoomDescStyle =
                !room.room_desc_icon.isNullOrEmpty() || (requirePublicName && !room.room_desc.isNullOrEmpty())
            if (!isRoomDescStyle) {
                return null
            }
            return RoomStatusDisplay(
                source = "room_desc",
                key = "desc_${room.room_desc_icon}_${room.room_desc}",
                text = room.room_desc ?: "",
                remoteIconUrl = room.room_desc_icon
            )
        }
        return RoomStatusDisplay(
            source = "pk",
            key = "pk_${room.room_tag_image}_${room.room_tag_text}",
            text = room.room_tag_text ?: "",
            remoteIconUrl = room.room_tag_image
        )
    }

    private fun scheduleCountdown(
        view: TextView,
        room: LantaRenListBean,
        status: RoomStatusDisplay,
        requirePublicName: Boolean
    ) {
        // The "pk", "room_desc" and "red_packet_available" statuses get no timer.
        when {
            status.source == "gift" && status.transitionAtMillis != null -> {
                startCountdown(view, status.transitionAtMillis - System.currentTimeMillis()) {
                    // When the gift window ends, the gift's packets are removed and the whole row
                    // is shown again.
                    RoomListV3StatusHelper.updateStatusIfTagged(view, status, room, requirePublicName)
                }
            }

            status.source == "red_packet_coming" && status.transitionAtMillis != null -> {
                startCountdown(view, status.transitionAtMillis - System.currentTimeMillis()) {
                    // When the "coming" window ends, the row is resolved again without removing
                    // anything, so the same packet then comes back as a countdown or as available.
                    RoomListV3StatusHelper.applyStatusIfTagged(
                        view,
                        status,
                        room,
                        requirePublicName
                    )
                }
            }

            status.source == "red_packet_countdown" && status.countdownEndMillis != null -> {
                // Ticks only rewrite the text; the row is not resolved again until the countdown
                // ends.
                startCountdown(view, status.countdownEndMillis - System.currentTimeMillis(), { millisUntilFinished ->
                    RoomListV3StatusHelper.setCountdownIfTagged(view, status, millisUntilFinished)
                }) {
                    RoomListV3StatusHelper.setAvailableIfTagged(view, status)
                }
            }
        }
    }

    private fun updateStatusIfTagged(
        view: TextView,
        status: RoomStatusDisplay,
        room: LantaRenListBean,
        requirePublicName: Boolean
    ) {
        if (view.tag == status.key) {
            room.red_packets?.removeIf { packet -> packet.local_time == status.eventLocalTime }
            showRoomStatus(view, room, requirePublicName)
        }
    }

    private fun applyStatusIfTagged(
        view: TextView,
        status: RoomStatusDisplay,
        room: LantaRenListBean,
        requirePublicName: Boolean
    ) {
        if (view.tag == status.key) {
            showRoomStatus(view, room, requirePublicName)
        }
    }

    private fun setCountdownIfTagged(
        view: TextView,
        status: RoomStatusDisplay,
        millisUntilFinished: Long
    ) {
        if (view.tag == status.key) {
            // Rewrites the text only. The key still matches, so later callbacks keep applying.
            view.text = DateUtils.formatCountdown(millisUntilFinished)
        }
    }

    /**
     * Shows the available text once the red packet countdown reaches its start time.
     */
    private fun setAvailableIfTagged(view: TextView, status: RoomStatusDisplay) {
        if (view.tag == status.key) {
            view.text = view.context.getString(R.string.txt_available)
        }
    }

    private fun isRedPacketType(packet: RedPacketV3ItemBean): Boolean {
        return packet.type == 3 || packet.type == 4
    }

    private fun isSameLocalTime(base: RedPacketV3ItemBean, packet: RedPacketV3ItemBean): Boolean {
        return packet.local_time == base.local_time
    }

    private fun startCountdown(
        view: TextView,
        millisUntilFinished: Long,
        onTick: ((Long) -> Unit)? = null,
        onFinish: () -> Unit
    ) {
        // A time already reached or passed calls onFinish at once, on the caller's thread, and no
        // timer is stored.
        if (millisUntilFinished <= 0L) {
            onFinish()
            return
        }

        // Ticks come about once a second, with the time left passed to onTick.
        val timer = object : CountDownTimer(millisUntilFinished, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                onTick?.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }
        // Stored so clearStatusDisplay can cancel it on the next bind.
        view.setTag(R.id.room_desc_tv, timer)
        timer.start()
    }
}
