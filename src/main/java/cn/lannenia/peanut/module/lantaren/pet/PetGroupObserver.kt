/*
 * Keeps the room's pet group panel in step with PetManager's queue. onChanged handles the
 * "SWITCH_UI" and "PET_CHANGE" events by showing, folding, unfolding or hiding the panel. Each
 * queue index gets a PetSeatHolder in petSeats, and its view goes into the container tagged
 * PET_SEAT_<index>. isFolded holds the fold state: folding drops every holder and unfolding
 * rebuilds them from the queue. resetAll tears the panel down on a null event, on a special room
 * mode during SWITCH_UI, when the handler removes the last seat, on activity destruction, or on
 * release.
 */
package cn.lannenia.peanut.module.lantaren.pet

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import jd.ActivityLantaRenBinding
import jd.PetFoldBinding
import jd.PetSeatBinding
import l00.PetManager
import l00.PetQueueEvent
import l00.PetSeatHolder
import l8.FastClickChecker

class PetGroupObserver(
    val activity: LantaRenActivity,
    val roomInfo: LantaRenCombineInfo?,
    val lantaRenBinding: ActivityLantaRenBinding
) : LantaRenPetObserver() {
    /**
     * Keyed by the queue's seat index. Holders exist only while the panel is unfolded.
     */
    private val petSeats: SparseArray<PetSeatHolder> = SparseArray()
    private val handler = object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 removes the seat given in arg1. Each holder receives this handler, and
            // once the last seat is gone the whole panel is reset.
            if (msg.what == 1) {
                val seatIndex = msg.arg1
                removePetSeat(seatIndex)
                if (petSeats.size() == 0) resetAll()
            }
        }
    }
    private var petVipObserver: PetVIPObserver? = null
    private var isFolded = false

    init {
        // Registered at construction so that onStateChanged receives ON_DESTROY and can tear the
        // panel down.
        activity.lifecycle.addObserver(this)
    }

    override fun onChanged(event: Pair<String, Any>?) {
        // A null event is treated as a full reset.
        val e = event ?: run {
            resetAll()
            return
        }

        // Without room info, every non-null event is ignored.
        roomInfo ?: return

        when (e.first) {
            "SWITCH_UI" -> {
                // Any special room mode (PK, game, blind date, auction, KTV or CP) clears the
                // panel during a UI switch.
                if (isBusy()) {
                    resetAll()
                    return
                }
                if (!hasPetWithOwner()) return
                // canShowGroup always returns true, so a UI switch always leads to the folded
                // state: a new panel starts folded with no seats, and an unfolded panel gets
                // folded.
                val shouldFold = canShowGroup()
                val existing =
                    lantaRenBinding.root.findViewById<View>(R.id.pet_group_root)
                if (existing == null) {
                    isFolded = shouldFold
                    showPetGroup()
                    if (!isFolded) {
                        addPetSeatsFromQueue()
                    }
                } else if (isFolded != shouldFold) {
                    isFolded = shouldFold
                    toggleFold(shouldFold, PetFoldBinding.bind(existing))
                }
            }

            "PET_CHANGE" -> {
                // Unlike SWITCH_UI, a busy room only makes this event be ignored; it does not
                // reset the panel.
                if (isBusy()) return

                // The first pet change that arrives before any panel exists starts it folded.
                if (canShowGroup() && lantaRenBinding.root.findViewById<View>(R.id.pet_group_root) == null) {
                    isFolded = true
                }

                // While folded, only the container's visibility follows the queue; no seat holders
                // are created or removed.
                if (isFolded) {
                    if (hasPetWithOwner()) {
                        showPetGroup()
                    } else {
                        hidePetGroup()
                    }
                    return
                }

                // Payloads other than PetQueueEvent are dropped.
                val queueEvent = e.second as? PetQueueEvent ?: return
                handleQueue(queueEvent)
                val hadPet = queueEvent.isRemoved
                // Only additions animate, and only within 200 ms of the event's creation. For
                // example, with createTime 1000 and a current time of 1150, the difference is 150,
                // so it animates; at 1250 it does not.
                val animate = !hadPet && isRecentlyQueued(queueEvent)
                updatePetInfo(queueEvent.petInfo.index, animate)
            }
        }
    }

    private fun isBusy(): Boolean {
        val manager = LantaRenManager.getInstance()
        return manager.isInPkMode() || manager.isInGameMode() || manager.isInBlindDateMode() ||
            manager.isInAuctionMode() || manager.isInKtvMode() || manager.isInCpMode()
    }

    /**
     * Compares against elapsedRealtime, so createTime must come from the same clock.
     */
    private fun isRecentlyQueued(queue: PetQueueEvent): Boolean {
        return android.os.SystemClock.elapsedRealtime() - queue.createTime < 200L
    }

    private fun handleQueue(queueEvent: PetQueueEvent) {
        val seatIndex = queueEvent.petInfo.index
        // An entry that has both info and owner, or one that is not marked removed, is treated as
        // an addition. It is added only if its index is still in the queue; otherwise the seat is
        // removed.
        if ((queueEvent.petInfo.info != null && queueEvent.petInfo.owner != null)
            || !queueEvent.isRemoved
        ) {
            val petQueue = PetManager.getPetQueue()
            if (petQueue.indexOfKey(seatIndex) >= 0) {
                showPetGroup()
                addPetSeat(seatIndex)
            }
        } else {
            removePetSeat(seatIndex)
        }
    }

    /**
     * Returns false for an empty queue and true as soon as one entry has both an owner and info.
     */
    private fun hasPetWithOwner(): Boolean {
        val queue = PetManager.getPetQueue()
        if (queue.size() == 0) return false
        for (petInfo in queue.valueIterator()) {
            if (petInfo.owner != null && petInfo.info != null) return true
        }
        return false
    }

    private fun canShowGroup(): Boolean = true

    private fun showPetGroup() {
        lantaRenBinding.petGroupContainer.setVisibility(View.VISIBLE)
        lantaRenBinding.petGroupSpace.setVisibility(View.VISIBLE)

        // The fold layout is inflated only while the container is empty. Its initial state is
        // posted, so it runs after the root is added below.
        if (lantaRenBinding.petGroupContainer.childCount == 0) {
            val binding = PetFoldBinding.inflate(activity.layoutInflater)
            postFoldState(isFolded, binding)
            binding.ivFoldBottom.setOnClickListener {
                onFoldClick(binding)
            }
            lantaRenBinding.petGroupContainer.addView(binding.root)
        }
    }

    /**
     * Hiding also unregisters any pet VIP observer.
     */
    private fun hidePetGroup() {
        lantaRenBinding.petGroupContainer.removeAllViews()
        lantaRenBinding.petGroupContainer.setVisibility(View.GONE)
        lantaRenBinding.petGroupSpace.setVisibility(View.GONE)
        togglePetVip(false)
    }

    private fun addPetSeatsFromQueue() {
        val queue = PetManager.getPetQueue()
        // Only entries with both info and owner get a seat, bound without animation.
        for (i in queue.keyIterator()) {
            val petInfo = queue.get(i)
            if (petInfo.info != null && petInfo.owner != null) {
                addPetSeat(i)
                updatePetInfo(i, false)
            }
        }
    }

    private fun removeAllSeats() {
        // removing shifts the array, so iterate over a copy of the keys
        val keys = IntArray(petSeats.size()) { petSeats.keyAt(it) }
        for (key in keys) {
            removePetSeat(key)
        }
    }

    private fun addPetSeat(seatIndex: Int) {
        // A seat index that already exists is ignored. If no slot carries the tag, the holder is
        // kept but its view is not attached.
        if (petSeats.indexOfKey(seatIndex) < 0) {
            val binding = PetSeatBinding.inflate(activity.layoutInflater)
            val petInfo = PetManager.getPetQueue().get(seatIndex)
            val holder = PetSeatHolder(activity, binding, petInfo, handler)
            petSeats.put(seatIndex, holder)
            lantaRenBinding.petGroupContainer.findViewWithTag<ViewGroup>("PET_SEAT_$seatIndex")
                ?.addView(binding.root)
        }
    }

    private fun updatePetInfo(seatIndex: Int, animate: Boolean) {
        val petQueue = PetManager.getPetQueue()
        val petSeat = petSeats.get(seatIndex)
        // Binding needs both a holder and a queue entry; if either is missing, nothing happens.
        if (petSeat != null && petQueue.indexOfKey(seatIndex) >= 0) {
            val petInfo = petQueue.get(seatIndex)
            petSeat.bind(petInfo, animate)
        }
    }

    /**
     * Calling this with an absent index only clears the tagged slot, if there is one.
     */
    private fun removePetSeat(seatIndex: Int) {
        val seat = petSeats.get(seatIndex)
        seat?.release()
        petSeats.remove(seatIndex)
        lantaRenBinding.petGroupContainer.findViewWithTag<ViewGroup>("PET_SEAT_$seatIndex")
            ?.removeAllViews()
    }

    private fun togglePetVip(shouldShow: Boolean) {
        if (shouldShow) {
            // Reuses the existing observer when there is one; the hide branch unregisters it and
            // forgets it.
            val observer =
                petVipObserver ?: PetVIPObserver(activity, roomInfo, lantaRenBinding).also {
                    petVipObserver = it
                }
            PetManager.addObserver(activity, observer)
        } else {
            petVipObserver?.let { PetManager.removeObserver(it) }
            petVipObserver = null
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Removes itself before resetting, so it does not keep a reference to the destroyed
        // activity's lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.lifecycle.removeObserver(this)
            resetAll()
        }
    }

    /**
     * Runs the same teardown as ON_DESTROY, for callers that need to drop the panel earlier.
     */
    fun release() {
        activity.lifecycle.removeObserver(this)
        resetAll()
    }

    private fun toggleFold(shouldFold: Boolean, binding: PetFoldBinding) {
        // The visual change is posted, but the seats are removed or rebuilt right away.
        postFoldState(shouldFold, binding)
        if (shouldFold) {
            removeAllSeats()
        } else {
            addPetSeatsFromQueue()
        }
    }

    private fun postFoldState(shouldFold: Boolean, binding: PetFoldBinding) {
        binding.root.post {
            applyFoldState(shouldFold, binding, this)
        }
    }

    private fun onFoldClick(binding: PetFoldBinding) {
        // Returns without toggling when isFastClick(1000) reports true.
        if (FastClickChecker.isFastClick(1000)) return
        isFolded = !isFolded
        toggleFold(isFolded, binding)
    }

    private fun resetAll() {
        // Each holder is released before the map is cleared. Removing pending handler messages
        // stops a queued seat removal from running after the reset.
        for (seat in petSeats.valueIterator()) {
            seat.release()
        }
        isFolded = false
        petSeats.clear()
        handler.removeCallbacksAndMessages(null)
        hidePetGroup()
    }

    companion object {
        /**
         * Folded sizes are a 50 dp root, a 35 dp background and a 20 dp spacer, with the seat row
         * hidden. Unfolded sizes are 143 dp for both root and background and a 113 dp spacer. Both
         * states use an 8 dp bottom margin, and the label is selected only when folded.
         */
        private fun applyFoldState(
            isFolded: Boolean,
            binding: PetFoldBinding,
            observer: PetGroupObserver
        ) {
            if (isFolded) {
                binding.ivFoldBg.setImageResource(R.drawable.ssy_bg_fold)
                binding.ivFoldBottom.setImageResource(R.drawable.ssy_bg_fold_bottom)
                binding.ivFoldBg.getLayoutParams().height = ToastUtils.dp2px(35)
                val topParams =
                    binding.ivFoldBottom.getLayoutParams() as ViewGroup.MarginLayoutParams
                topParams.bottomMargin = ToastUtils.dp2px(8)
                binding.root.getLayoutParams()?.height = ToastUtils.dp2px(50)
                observer.lantaRenBinding.petGroupSpace.layoutParams.height = ToastUtils.dp2px(20)
                binding.petSeatsLayout.setVisibility(View.GONE)
                binding.tvFold.setText(R.string.un_fold)
                binding.tvFold.setSelected(true)
            } else {
                binding.ivFoldBg.getLayoutParams().height = ToastUtils.dp2px(143)
                binding.root.getLayoutParams()?.height = ToastUtils.dp2px(143)
                (binding.ivFoldBottom.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin = ToastUtils.dp2px(8)
                observer.lantaRenBinding.petGroupSpace.layoutParams.height = ToastUtils.dp2px(113)
                binding.petSeatsLayout.setVisibility(View.VISIBLE)
                binding.ivFoldBg.setImageResource(R.drawable.ssy_bg_un_fold)
                binding.ivFoldBottom.setImageResource(R.drawable.ssy_bg_un_fold_bottom)
                binding.tvFold.setText(R.string.fold)
                binding.tvFold.setSelected(false)
            }
        }
    }
}
