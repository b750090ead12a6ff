/*
 * Holds the guardian summon state in LiveData. callQueue returns the same object as
 * callQueueLiveData, typed as read-only, so writers post to callQueueLiveData and observers can
 * watch either.
 */
package lantaren.guardian.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean

/**
 * 守护兽召唤的状态：当前召唤队列（null 为没有召唤）、召唤弹窗关闭、小入口显示
 */
class DravoTraViewModel : ViewModel() {

    val callQueueLiveData = MutableLiveData<UnionCallQueueBean?>()

    val callQueue: LiveData<UnionCallQueueBean?>
        get() = callQueueLiveData

    val dismissState = MutableLiveData<Boolean>()

    val miniEntryLiveData = MutableLiveData<Boolean>()
}
