/*
 * Holds the latest RoomAttackQueueBean in a LiveData for observers; posting and clearing both
 * assign value directly, so callers must be on the main thread.
 */
package app.attack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackQueueBean

class AttackQueueViewModel : ViewModel() {

    var attackQueueLiveData = MutableLiveData<RoomAttackQueueBean?>()

    val attackQueue:RoomAttackQueueBean?
        get() = attackQueueLiveData.value

    fun postAttackQueue(bean: RoomAttackQueueBean?) {
        this.attackQueueLiveData.value = bean
    }

    fun clearAttackQueue() {
        attackQueueLiveData.value = null
    }
}
