/*
 * Plays gift animations on the seats of a voice room, one gift at a time per user. Gifts are kept
 * in a first-in, first-out queue per uid, and playingUsers blocks a seat while a gift is showing.
 * Plain gifts show an icon that scales for one second. A main-thread message then hides the icon
 * and moves to the next gift. MAGIC gifts play an SVGA animation and move on when
 * GiftSvgaCallback.onFinished runs; a sub-animation URL is handed on to the other seated users.
 * Call release when done to drop pending messages, queues and animators.
 */
package lantaren.interact

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.dialog.popup.EmotionSeatPopup
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.sweet.R

import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.GiftBean

import lantaren.performance.loadLantaRenSvga

import callback.SvgaLoadListener

import app.media.view.SimpleAnimationCallback

import filter.ContributionFilter

import java.util.HashMap
import java.util.LinkedList

/**
 * Handles gift animation on voice-room seats.
 */
class SeatGiftHelper(private var seatLayout: SeatViewListener) {

    /**
     * Not used anywhere in this class.
     */
    val TAG = "SeatGiftHelper"

    companion object {
        const val MSG_CLEAR_GIFT = 1
        const val animDuration = 1000L
        const val MSG_QUEUE_GIFT = 2
        private fun newGiftMap() = HashMap<Long, LinkedList<GiftBean>>()
        private fun newAnimatorMap() = HashMap<Int, AnimatorSet>()
    }

    /**
     * Pending gifts per uid, kept in arrival order; playGiftOnSeat takes from the head.
     */
    private val pendingGifts by lazy { newGiftMap() }
    /**
     * One cached scale animation per seat index, built on first use and then restarted for later
     * plain gifts on that seat.
     */
    private val scaleAnimators = newAnimatorMap()
    /**
     * True while a gift is showing for that uid; playGiftOnSeat returns early while it is set.
     */
    private val playingUsers = HashMap<Long, Boolean>()

    /**
     * Runs on the main looper. MSG_QUEUE_GIFT carries Pair(uid, gift) for the sub-animation
     * dispatch; MSG_CLEAR_GIFT carries arrayOf(view, uid), which hides the icon, clears the
     * playing flag and moves to the next queued gift.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_QUEUE_GIFT -> {
                    val giftPair = msg.obj as Pair<Long, GiftBean>
                    dispatchGift(giftPair.first, giftPair.second)
                }
                MSG_CLEAR_GIFT -> {
                    val result = msg.obj
                    if (result is Array<*>) {
                        val view = result[0] as? View
                        view?.let {
                            ImageLoader.getInstance().clearView(view.context, view)
                            view.visibility = View.GONE
                        }
                        val uid = result[1] as? Long
                        uid?.let {
                            playingUsers[it] = false
                            playNextGift(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the seat of uid, queues the gift and tries to play it now. If uid has no seat, its
     * whole queue is dropped.
     */
    fun addGift(uid: Long, giftBean: GiftBean) {
        val seatList = seatLayout.getSeatList() ?: return
        for ((index, listener) in seatList.withIndex()) {
            if (listener?.user?.uid == uid) {
                // An ELIMINATE gift is never queued; it only stops a MAGIC gift that is showing on
                // that seat.
                if (TextUtils.equals(giftBean.type, "ELIMINATE")) {
                    clearMagicGift(listener.index)
                    return
                }
                // Adds to the existing queue, or creates a queue holding just this gift.
                pendingGifts[uid]?.offer(giftBean)
                    ?: pendingGifts.apply {
                        this[uid] = LinkedList()
                        this[uid]?.offer(giftBean)
                    }
                playGiftOnSeat(uid, listener.index)
                return
            }
        }
        pendingGifts.remove(uid)
    }

    /**
     * Same as addGift but adds the whole list in order, with no ELIMINATE handling.
     */
    fun addGifts(uid: Long, giftBeans: List<GiftBean>) {
        val seatList = seatLayout.getSeatList() ?: return
        for ((index, listener) in seatList.withIndex()) {
            if (listener?.user?.uid == uid) {
                pendingGifts[uid]?.addAll(giftBeans) ?: pendingGifts.apply {
                    this[uid] = LinkedList()
                    this[uid]?.addAll(giftBeans)
                }
                playGiftOnSeat(uid, listener.index)
                return
            }
        }
        pendingGifts.remove(uid)
    }

    /**
     * Keeps only the queues whose uid is still found in the seat list.
     */
    private fun removeGiftsOfLeftUsers() {
        val seatList = seatLayout.getSeatList() ?: return
        val userList = mutableListOf<Long>()
        for ((index, listener) in seatList.withIndex()) {
            listener?.user?.apply { userList.add(uid) }
        }
        val iterator = pendingGifts.entries.iterator()
        while (iterator.hasNext()) {
            if (!userList.contains(iterator.next().key)) {
                iterator.remove()
            }
        }
    }

    private fun clearMagicGift(index: Int) {
        val view = seatLayout.getSeatView(index) ?: return
        val gift = view.findViewById<SVGAImageView>(R.id.magic_gift_svga) ?: return
        val currentGift = gift.getTag(R.id.current_gift)
        if (currentGift is GiftBean && TextUtils.equals(currentGift.type, "MAGIC")) {
            gift.z()
        }
    }

    /**
     * Takes the next gift from uid's queue and shows it on seat index. If the head gift cannot be
     * shown (no icon or icon view for a plain gift, no aniUrl or SVGA view for MAGIC), that gift
     * is discarded and the method calls itself for the next one, until the queue is empty.
     */
    private fun playGiftOnSeat(uid: Long, index: Int) {
        // The gift stays queued; playNextGift picks it up when the current one ends.
        if (playingUsers[uid] == true) {
            return
        }
        val seat = seatLayout.getSeatView(index) ?: return
        val giftIcon = seat.findViewById<NetImageView>(R.id.gift_iv)
        val gift = seat.findViewById<SVGAImageView>(R.id.magic_gift_svga)
        val avatarView = seat.findViewById<View>(R.id.iv_avatar)
        giftIcon?.let { it.visibility = View.GONE }
        gift?.let { it.visibility = View.GONE }
        // queueing gift
        val playGifts = pendingGifts[uid]
        if (playGifts.isNullOrEmpty()) {
            return
        }
        // play one by one
        val playGift = playGifts.poll() ?: run {
            this@SeatGiftHelper.playGiftOnSeat(uid, index)
            return
        }
        if (!TextUtils.equals(playGift.type, "MAGIC")) {
            if (playGift.icon.isNullOrEmpty() || giftIcon == null) {
                this@SeatGiftHelper.playGiftOnSeat(uid, index)
                return
            }
        }
        if (TextUtils.equals(playGift.type, "MAGIC")) {
            if (playGift.aniUrl.isNullOrEmpty() || gift == null) {
                this@SeatGiftHelper.playGiftOnSeat(uid, index)
                return
            }
        }
        // do play
        if (!TextUtils.equals(playGift.type, "MAGIC")) {
            giftIcon.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(giftIcon.context, giftIcon, playGift.icon)
            playingUsers[uid] = true
            // The clear runs 1100 ms later (animDuration 1000 + 100), after the scale animation
            // has ended.
            val msg = Message.obtain(this@SeatGiftHelper.handler, MSG_CLEAR_GIFT)
            msg.obj = arrayOf(giftIcon, uid)
            this@SeatGiftHelper.handler.sendMessageDelayed(msg, animDuration + 100)
            // play anim
            var animatorSet = scaleAnimators[index]
            if (animatorSet == null) {
                // Keyframes 1.0 → 1.2 → 0.8 → 1.0, spread evenly over 1000 ms by the linear
                // interpolator.
                val scaleX = ObjectAnimator.ofFloat(giftIcon, "ScaleX", 1.0f, 1.2f, 0.8f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(giftIcon, "ScaleY", 1.0f, 1.2f, 0.8f, 1.0f)
                animatorSet = AnimatorSet().apply {
                    duration = animDuration
                    interpolator = LinearInterpolator()
                    play(scaleX).with(scaleY)
                }
                scaleAnimators[index] = animatorSet
            }
            animatorSet.start()
        } else {
            gift.visibility = View.VISIBLE
            playingUsers[uid] = true
            // The view keeps its existing callback. The uid is updated on it only when it is a
            // GiftSvgaCallback, so the right user is released when playback finishes.
            val cb = gift.callback ?: GiftSvgaCallback(gift).apply { gift.callback = this }
            (cb as? GiftSvgaCallback)?.apply { this.uid = uid }
            // With TIMES the gift plays playLimit loops, with a minimum of one: playLimit 3 gives
            // 3 loops, and 0 or less gives 1.
            if (TextUtils.equals(playGift.playLimitType, "TIMES")) {
                gift.setLoops(if (playGift.playLimit > 0) playGift.playLimit else 1)
            } else {
                gift.setLoops(1)
            }
            // Append the seat index to the animation URL
            val finalUrl = UriUtils.setKeyIfAbsentOrEmpty(playGift.aniUrl, "new_index", index.toString())
            ImageLoader.getInstance().loadLantaRenSvga(
                gift.context, gift, finalUrl, null,
                object : SvgaLoadListener<com.opensource.svgaplayer.e_2>() {
                    override fun onLoadReady(entity: com.opensource.svgaplayer.e_2) {
                    }

                    // Clears the flag and moves on to the next queued gift through a post, not a
                    // direct call.
                    override fun onLoadFailed() {
                        playingUsers[uid] = false
                        handler.post { playGiftOnSeat(uid, index) }
                    }
                }
            )
            // Read back by clearMagicGift to decide whether an ELIMINATE gift applies.
            gift.setTag(R.id.current_gift, playGift)
            // After 50 ms the gift is sent on to dispatchGift for the other seats; the copies
            // there have an empty subAniUrl, so they do not send it on again.
            if (!playGift.subAniUrl.isNullOrEmpty()) {
                val msg = Message.obtain(this@SeatGiftHelper.handler, MSG_QUEUE_GIFT)
                msg.obj = Pair(uid, playGift)
                this@SeatGiftHelper.handler.sendMessageDelayed(msg, 50)
            }
        }
        if (avatarView != null) {
            // Any emotion popup tied to the avatar is dismissed while a gift plays.
            val tag = avatarView.getTag(R.id.emotion_tag)
            if (tag is EmotionSeatPopup.OnDismissCallback) {
                tag.onDismiss()
            }
        }
    }

    /**
     * Gets a bean from parcelDeepCopy and sets its aniUrl to subAniUrl, then queues it for every
     * seated user other than the sender who is not already playing. The same bean is queued for
     * all of those users. If parcelDeepCopy returns null, nothing is dispatched.
     */
    private fun dispatchGift(uid: Long, giftBean: GiftBean) {
        val seatList = seatLayout.getSeatList() ?: return
        val subGift = CommonUtils2.parcelDeepCopy(giftBean, ContributionFilter())
        if (subGift != null) {
            subGift.aniUrl = subGift.subAniUrl
            subGift.subAniUrl = ""
            for ((index, listener) in seatList.withIndex()) {
                val user = listener?.user
                if (listener != null && user != null && user.uid != uid && playingUsers[user.uid] != true) {
                    pendingGifts[user.uid]?.let { it.offer(subGift) } ?: pendingGifts.apply {
                        this[user.uid] = LinkedList()
                        this[user.uid]!!.offer(subGift)
                    }
                    playGiftOnSeat(user.uid, listener.index)
                }
            }
        }
    }

    /**
     * Plays uid's next gift on the seat it now holds; if uid is no longer seated, its queue is
     * dropped.
     */
    private fun playNextGift(uid: Long) {
        val seatList = seatLayout.getSeatList() ?: return
        for ((index, listener) in seatList.withIndex()) {
            if (listener?.user?.uid == uid) {
                playGiftOnSeat(uid, listener.index)
                return
            }
        }
        pendingGifts.remove(uid)
    }

    fun release() {
        // Removing pending messages means no scheduled clear or sub-gift dispatch runs after
        // release.
        handler.removeCallbacksAndMessages(null)
        playingUsers.clear()
        pendingGifts.clear()
        for (entry in scaleAnimators) {
            entry.value.cancel()
        }
    }

    fun isPlaying(uid: Long): Boolean {
        return playingUsers[uid] == true
    }

    /**
     * Later seat lookups use the new layout; queues and playing flags are kept.
     */
    fun updateSeatLayout(newSeatLayout: SeatViewListener) {
        seatLayout = newSeatLayout
    }

    /**
     * Ends a MAGIC gift: clears and hides the SVGA view, marks the user as not playing and
     * continues that user's queue.
     */
    inner class GiftSvgaCallback(val svgaView: SVGAImageView?) : SimpleAnimationCallback() {
        var uid = 0L
        override fun onFinished() {
            svgaView?.let {
                ImageLoader.getInstance().clearView(it.context, it)
                svgaView.visibility = View.GONE
            }
            playingUsers[uid] = false
            playNextGift(uid)
        }

        override fun onPause() {
        }
    }
}
