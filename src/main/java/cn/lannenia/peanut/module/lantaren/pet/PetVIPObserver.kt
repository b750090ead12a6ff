/*
 * Shows at most one pet view in the activity's bottom-right group, picked from
 * LantaRenPetManager.petQueues, and removes it again on clear or destroy. onChanged handles
 * "PET_CHANGE" and "SWITCH_UI" only while combineInfo is non-null, and both lead to refreshPets.
 * refreshPets picks the highest-scored queue entry, swaps the view if the owner differs, then
 * updates the view. A null value or ON_DESTROY removes the view and drops pending handler
 * messages. The main-looper handler removes the view when its helper posts MSG_REMOVE_PET.
 */
package cn.lannenia.peanut.module.lantaren.pet

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.ViewGroup
import androidx.core.util.valueIterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.pet.PetQueueInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import performance.PerformanceAnalyzer
import tuple.Pair2
import app.ui.binding.PagChildViewBinding
import app.ui.binding.LantaRenActivityBinding
import app.pet.task.PetQueue
import app.pet.task.PetViewHelper
import app.pet.task.LantaRenPetManager

class PetVIPObserver constructor(
    val activity: LantaRenActivity,
    val combineInfo: LantaRenCombineInfo?,
    val lantaRenBinding: LantaRenActivityBinding
) : LantaRenPetObserver() {
    init {
        // Registering at construction lets ON_DESTROY reach onStateChanged, which unregisters and
        // releases the view.
        activity.lifecycle.addObserver(this)
    }

    // The pet view posts a message when its display is over; only the view still shown is removed.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == LantaRenPetObserver.MSG_REMOVE_PET) {
                val petView = msg.obj as? PetViewHelper
                // A message from a helper that has since been replaced fails the identity check,
                // so it cannot remove the newer view.
                if (petView != null && currentPetView === petView && petView.isCurrentRequest(msg.arg2)) {
                    removePetView()
                }
            }
        }
    }
    /**
     * The one pet view attached now, or null when none is shown.
     */
    private var currentPetView: PetViewHelper? = null

    private fun releaseResources() {
        val removeTrace = PerformanceAnalyzer.startTask("PetVIPObserver_clear_petRemove")
        try {
            removePetView()
        } finally {
            PerformanceAnalyzer.endTask(removeTrace)
        }
        val handlerTrace = PerformanceAnalyzer.startTask("PetVIPObserver_clear_handler")
        try {
            // A null token drops every pending message, so a queued removal cannot fire after
            // release.
            handler.removeCallbacksAndMessages(null)
        } finally {
            PerformanceAnalyzer.endTask(handlerTrace)
        }
    }

    private fun isRecentlyUpdated(petQueue: PetQueue?): Boolean {
        // True only within 200 ms of updateTime on the elapsedRealtime clock, e.g. updateTime
        // 1000: now 1150 gives true, now 1250 gives false.
        return petQueue != null && SystemClock.elapsedRealtime() - petQueue.updateTime < 200
    }

    override fun onDetach() {
        activity.lifecycle.removeObserver(this)
        releaseResources()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDetach()
        }
    }

    private fun removePetView() {
        currentPetView?.let {
            it.reset()
            val parent = it.binding.rootLayout.parent as ViewGroup
            parent.removeView(it.binding.rootLayout)
        }
        // The field is cleared even when no view was shown.
        currentPetView = null
    }

    private fun showPet(index: Int) {
        val petBinding = PagChildViewBinding.inflate(activity.layoutInflater)
        // The `!!` relies on callers passing an index that is a key of petQueues.
        val petView = PetViewHelper(activity, petBinding, LantaRenPetManager.petQueues[index]!!, handler)
        // Inserted at position 0, 40 dp wide.
        lantaRenBinding.groupRightBottomView.addView(
            petBinding.rootLayout, 0,
            ViewGroup.LayoutParams(
                UiUtils.dp2px(40),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        currentPetView = petView
    }

    override fun onChanged(value: Pair2<out String?, out Any?>?) {
        // A null value means clear: the view is released and nothing else runs.
        if (value == null) {
            val clearTrace = PerformanceAnalyzer.startTask("PetVIPObserver_onChanged_clear")
            try {
                releaseResources()
            } finally {
                PerformanceAnalyzer.endTask(clearTrace)
            }
            return
        }
        combineInfo?.also {
            if (value.first == "PET_CHANGE") {
                val petQueue = value.second as? PetQueue
                petQueue?.also {
                    // PET_CHANGE refreshes only while isPetAvailable() is false, but SWITCH_UI
                    // always refreshes.
                    if (!LantaRenPetManager.isPetAvailable()) {
                        refreshPets(it)
                    }
                }

            } else if (value.first == "SWITCH_UI") {
                refreshPets(null)
            }
        }

    }

    private fun refreshPets(petQueue: PetQueue?) {
        var queue: PetQueueInfo? = null
        // Pick the queue entry with the highest score; entries without pet info are skipped.
        LantaRenPetManager.petQueues.valueIterator().forEach {
            val score = it.info?.score
            // Using `>=` lets a later entry win a tie, and null scores are never picked. For
            // example, scores 5, 5, 3 select the second 5. A negative score can never beat the
            // starting 0.
            if (score != null && score >= (queue?.info?.score ?: 0L)) {
                queue = it
            }
        }
        queue?.also {
            val index = it.index
            // True only when the event's queue has the same owner uid as the chosen entry. Two
            // null uids also count as equal. This is always false for SWITCH_UI.
            val isOwnerChange = petQueue != null && petQueue.info.owner?.uid == it.owner?.uid
            val playing = petQueue?.run { pullQueue } ?: false
            applyPetChange(index, it, isOwnerChange && playing)
            updatePetState(
                index,
                isOwnerChange && !playing && isRecentlyUpdated(petQueue)
            )
        }
    }

    private fun updatePetState(index: Int, fromSwitch: Boolean) {
        currentPetView?.also { petView ->
            if (LantaRenPetManager.petQueues.indexOfKey(index) >= 0) {
                petView.updatePet(LantaRenPetManager.petQueues[index]!!, fromSwitch, combineInfo)
            }
        }
    }

    private fun applyPetChange(index: Int, petInfo: PetQueueInfo, ownerChange: Boolean) {
        // A missing info or owner removes the view only when the flag is set.
        if ((petInfo.info == null || petInfo.owner == null) && ownerChange) {
            removePetView()
            return
        }
        val petView = currentPetView
        // The view is rebuilt only when none is shown or its owner uid differs. A same-owner view
        // is kept and refreshed by updatePetState.
        if (LantaRenPetManager.petQueues.indexOfKey(index) >= 0
            && (petView == null || petView.petQueueInfo?.owner?.uid != petInfo.owner?.uid)
        ) {
            removePetView()
            showPet(index)
        }
    }
}
