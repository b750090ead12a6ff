/*
 * Keeps the latest pet queue for each index in a room and broadcasts pet events through one
 * LiveData that observers attach to with a lifecycle owner. Queue updates, given as objects or as
 * JSON map entries, are stored in petQueues by index and then emitted as a PET_CHANGE pair
 * carrying a timestamped PetQueue; switchUi emits SWITCH_UI with no payload. exitRoom clears the
 * stored queues and resets the LiveData to null, timing each step. Events are set with
 * LiveData.value, so these calls must run on the main thread.
 */
package app.pet.task

import android.os.SystemClock
import android.util.SparseArray
import androidx.annotation.NonNull
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.h5game.H5GameMode
import app.json.JsonUtils
import cn.lannenia.peanut.bean.pet.PetQueueInfo
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.pet.LantaRenPetObserver
import tuple.Pair2
import performance.PerformanceAnalyzer

object LantaRenPetManager {

    const val EVENT_PET_CHANGE = "PET_CHANGE" //宠物信息/队列变更

    const val EVENT_SWITCH_UI = "SWITCH_UI" //切换场内和场外

    /**
     * Keyed by PetQueueInfo.index, so a later update for the same index replaces the earlier one.
     */
    val petQueues = SparseArray<PetQueueInfo>()

    /**
     * Holds only the latest event and starts at null, so observers must accept a null value.
     */
    private val eventLiveData: MutableLiveData<Pair2<String, Any?>?> = MutableLiveData(null)

    /**
     * 上麦和宠物获取权限
     */
    fun isPetAvailable(): Boolean {
        val manager = LantaRenManager.getInstance()
        // Any one of the three conditions is enough to allow pets.
        return manager.isAnyMuted() || H5GameMode.isModeSet() || manager.isCpFightOrEmptyType()
    }

    fun exitRoom() {
        var t = PerformanceAnalyzer.startTask("LantaRenPetManager_exitRoom_clear")
        try {
            petQueues.clear()
        } finally {
            PerformanceAnalyzer.endTask(t)
        }
        t = PerformanceAnalyzer.startTask("LantaRenPetManager_exitRoom_setLiveData")
        try {
            eventLiveData.value = null
        } finally {
            PerformanceAnalyzer.endTask(t)
        }
    }

    fun dispatchPetChange(pullQueue: Boolean, petQueue: PetQueueInfo) {
        // Stored before emitting so observers reading petQueues see the new entry; elapsedRealtime
        // is not affected by wall-clock changes.
        petQueues.put(petQueue.index, petQueue)
        eventLiveData.value = Pair2(EVENT_PET_CHANGE, PetQueue(SystemClock.elapsedRealtime(), pullQueue, petQueue))
    }

    fun dispatchPetChangeFromEntry(pullQueue: Boolean, entry: MutableMap.MutableEntry<String, String>) {
        val valueJson = entry.value
        // The entry key is ignored; empty values and JSON that parses to null are dropped without
        // an event.
        if (!valueJson.isNullOrEmpty()) {
            val petQueue = JsonUtils.fromJsonParameterized<PetQueueInfo>(valueJson, PetQueueInfo::class.java)
            if (petQueue != null) {
                dispatchPetChange(pullQueue, petQueue)
            }
        }
    }

    fun switchUi() {
        eventLiveData.value = Pair2(EVENT_SWITCH_UI, null)
    }

    fun observe(@NonNull owner: LifecycleOwner, @NonNull observer: LantaRenPetObserver) {
        eventLiveData.observe(owner, observer)
    }

    fun unobserve(@NonNull observer: LantaRenPetObserver) {
        eventLiveData.removeObserver(observer)
        // Called after removal, so the observer gets no more events once it is detached.
        observer.onDetach()
    }
}
