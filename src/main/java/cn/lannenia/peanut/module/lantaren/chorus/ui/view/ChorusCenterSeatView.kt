/*
 * Shows nine chorus seat slots in tagged frames, with slot 0 for the singer and the later slots
 * for chorus members. bindNormalKtvQueue must run first, because it rebuilds the seats, creates
 * one ChorusSeatViewHolder per slot and attaches each holder's view to its frame. setChorusQueue,
 * updateSeat and updateCombo only redraw slots that already have a holder. Seat objects come from
 * LantaRenManager by uid, and list position doubles as holder key. Tapping a slot opens that seat
 * user's info dialog, and detaching resets seats and drops holders.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import activitystack.ActivityStackManager
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.lannenia.im.custom.ktv.chorus.ChorusComboAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusQueueBean
import cn.lannenia.peanut.module.lantaren.chorus.ui.seat.func.ChorusSeatViewHolder
import cn.lannenia.peanut.module.lantaren.normalktv.bean.NormalKTVQueueBean
import cn.lannenia.peanut.module.lantaren.rob.bean.HitCallPAGBean
import com.ft.sdk.FTAutoTrack
import databinding.ChorusCenterSeatViewBinding
import databinding.ChorusSeatItemBinding
import pag.HitCallPagPlayer
import seatbinder.SeatBinder
import seatfunc.SeatFunc
import userinfo.UserInfoDialog

class ChorusCenterSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kept at nine entries, so a list position is both the slot number and the holder key.
     */
    private val seats: MutableList<LantaRenSeat> = mutableListOf()
    /**
     * Empty until bindNormalKtvQueue fills it, so any update that arrives earlier stores data but
     * draws nothing.
     */
    private val seatViewHolders = SparseArray<ChorusSeatViewHolder>()
    private val binding: ChorusCenterSeatViewBinding
    private var normalKTVQueueBean: NormalKTVQueueBean? = null
    private var chorusQueueBean: ChorusQueueBean? = null

    init {
        binding = ChorusCenterSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Placeholder seats let index lookups work before any queue arrives.
        for (count in 0 until 9) {
            seats.add(LantaRenSeat(count))
        }
    }

    private var pagPlayer: HitCallPagPlayer? = null
    fun playHitCallAnimation() {
        // The player is created on first use and reused after that; after a detach releases it,
        // the next call builds a new one.
        if (pagPlayer == null) {
            pagPlayer = HitCallPagPlayer(context, binding.pagContainer)
        }
        pagPlayer?.play(
            HitCallPAGBean(
                "https://oss.example/client/animation/common/2.15.0/fit_call_Pro_BMP.pag",
                "TOGETHER_KTV",
            )
        )
    }


    /**
     * Only opens when the top activity is a LantaRenActivity. A null uid becomes 0.
     */
    fun showUserInfo(uid: Long? = 0L) {
        val context = ActivityStackManager.getInstance().getLastActivity()
        if (context is LantaRenActivity) {
            UserInfoDialog.show(context.supportFragmentManager, uid ?: 0L, null)
        }
    }

    fun setChorusQueue(chorusQueueBean: ChorusQueueBean) {
        this.chorusQueueBean = chorusQueueBean
        // Seat 0 holds the singer, chorus members take the seats after it.
        chorusQueueBean.members?.forEachIndexed { index, uid ->
            if (uid > 0) {
                val seat = LantaRenManager.getInstance().findSeatByUid(uid)
                if (seat != null) {
                    // In both branches the seat found by uid goes into slot index + 1, and its
                    // index is renumbered when it differs, so members[0] ends up in slot 1 with
                    // index 1.
                    if (seats[index + 1].index != seat.index) {
                        seats[index + 1] = seat
                        seats[index + 1].index = index + 1
                    } else {
                        seats[index + 1] = seat
                    }
                }
            } else {
                // A uid of 0 or below empties the slot with a fresh placeholder seat.
                seats[index + 1] = LantaRenSeat(index + 1)
            }
            // Only slots that already have a holder are redrawn, and the frame is hidden when the
            // seat is not on.
            if (seatViewHolders.indexOfKey(index + 1) >= 0) {
                val seatViewHolder = seatViewHolders.get(index + 1)
                findViewWithTag<FrameLayout>("chorusSeatFl_${index + 1}")?.visibility =
                    if (seats[index + 1].isOn()) View.VISIBLE else View.GONE
                SeatBinder.bindSeat(context, seatViewHolder, seats[index + 1], index + 1, seatViewHolder.getSeatFunc())
            }

        }
    }

    fun updateSeat(seat: LantaRenSeat) {
        // Matches by user uid rather than by slot, so when both uids are null the first seat
        // without a user matches.
        seats.firstOrNull { it.user?.uid == seat.user?.uid }?.let {
            // Only status and volume are copied, and every other field of the incoming seat is
            // ignored.
            if (it.status != seat.status) {
                it.status = seat.status
            }
            if (it.volume != seat.volume) {
                it.volume = seat.volume
            }
            val seatViewHolder = seatViewHolders.get(it.index)
            if (seatViewHolder != null) {
                // The refresh goes through the holder's SeatFunc and does nothing when that func
                // is null.
                seatViewHolder.getSeatFunc()?.refreshSeat(context, seatViewHolders.get(it.index), it)
            }
        }

    }

    fun updateCombo(attachment: ChorusComboAttachment?) {
        seats.firstOrNull { it.user?.uid == attachment?.uid }?.let {
            // With a null attachment, the null uid matches the first seat without a user, and its
            // score and count become 0.
            it.comboScore = attachment?.score ?: 0
            it.comboScoreCount = attachment?.count ?: 0
            // Without a holder the new score is stored but not drawn.
            val seatViewHolder = seatViewHolders.get(it.index) ?: return@let
            SeatBinder.bindSeat(context, seatViewHolder, it, 0, seatViewHolder.getSeatFunc())
        }
    }

    fun bindNormalKtvQueue(
        canChooseSong: Boolean, normalKTVQueueBean: NormalKTVQueueBean
    ) {
        // When the user cannot choose songs, the call changes nothing and the previous seats and
        // holders stay as they are.
        if (!canChooseSong) return
        this.normalKTVQueueBean = normalKTVQueueBean
        // Everything is rebuilt on each call, so members placed by an earlier setChorusQueue are
        // dropped until the next queue update.
        seats.clear()
        seatViewHolders.clear()
        for (count in 0 until 9) {
            seats.add(LantaRenSeat(count))
        }
        for (count in seats.indices) {
            // Right after the clear every slot is missing, so nine new holders are inflated on
            // each call.
            if (seatViewHolders.indexOfKey(count) < 0) {
                val root =
                    ChorusSeatItemBinding.inflate(LayoutInflater.from(context), this, false).root
                seatViewHolders.append(
                    count,
                    ChorusSeatViewHolder(root, SeatFunc())
                )
            }
        }
        // A missing singer uid is looked up as 0, and if no seat is found, slot 0 keeps its
        // placeholder.
        val seat = LantaRenManager.getInstance()
            .findSeatByUid(normalKTVQueueBean.singer?.uid ?: 0L)
        if (seat != null) {
            seats[0] = seat
            if (seats[0].index != 0) {
                seats[0].index = 0
            }
        }
        seats.forEachIndexed { index, lantaRenSeat ->
            if (seatViewHolders.indexOfKey(index) >= 0) {
                val seatViewHolder = seatViewHolders.get(index)
                findViewWithTag<FrameLayout>("chorusSeatFl_${index}")?.let { parent ->
                    if (parent.childCount == 0 || parent.getChildAt(0) !== seatViewHolder.itemView) {
                        // Any earlier holder's view is replaced by the current holder's view.
                        parent.removeAllViews()
                        parent.addView(seatViewHolders.get(index).itemView)
                    }
                    // The listener reads seats only at tap time, so it sees slots that
                    // setChorusQueue changed later.
                    parent.setOnClickListener {
                        onSeatClicked(index, this, it)
                    }
                    parent.visibility =
                        if (seats[index].isOn()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                SeatBinder.bindSeat(context, seatViewHolder, lantaRenSeat, index, seatViewHolder.getSeatFunc())
            }
        }
    }

    /**
     * Releases the PAG player, resets seats to empty slots and drops holders. Later queue updates are not drawn until
     * bindNormalKtvQueue runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pagPlayer?.release()
        pagPlayer = null
        seats.clear()
        for (count in 0 until 9) {
            seats.add(LantaRenSeat(count))
        }
        seatViewHolders.clear()
    }

    private fun onSeatClicked(index: Int, view: ChorusCenterSeatView, v: View) {
        FTAutoTrack.trackViewOnClick(v)
        // Guards against taps on an index outside the seat list.
        if (index >= view.seats.size) {
            return
        }
        // An empty slot has no user, so a null uid is passed, which showUserInfo turns into 0.
        val seat = view.seats[index]
        view.showUserInfo(seat.user?.uid)
    }

}
