/*
 * Holds app-wide newcomer task state in a singleton: two flags that Java reads as statics, the
 * latest stay task progress, and one callback per lifecycle owner. observeStayTask registers a
 * callback and drops it when its owner is destroyed. Registering again for the same owner replaces
 * the callback without adding a second lifecycle observer.
 */
package newuser.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.peanut.bean.newuser.StayTaskResult

/**
 * 新人任务：新人引导后进房时自动打开任务弹窗的标记、入口是否隐藏，以及停留任务进度的观察者
 * （按页面登记，页面销毁时移除）。
 */
object NewUserTaskManager {

    /** 新人引导点了「去看看」后为 true：房间入口加上时读取并清掉它，自动点开任务弹窗 */
    @JvmStatic
    var isTaskEnabled = false

    /** 为 true 时房间里不显示新人任务入口 */
    @JvmStatic
    var isEntranceEnabled = false

    /** 当前的停留任务进度 */
    var stayTaskResult: StayTaskResult? = null
        private set

    private val observers = LinkedHashMap<LifecycleOwner, StayTaskCallback>()

    /**
     * 登记 owner 的回调并立即回调当前进度；owner 销毁时自动移除。
     */
    @JvmStatic
    fun observeStayTask(owner: LifecycleOwner, callback: StayTaskCallback) {
        // A destroyed owner gets no further ON_DESTROY, so an entry added now would never be
        // removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // put returns the previous callback, so the lifecycle observer is added only on an owner's
        // first registration.
        if (observers.put(owner, callback) == null) {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        observers.remove(source)
                    }
                }
            })
        }
        callback.onChanged(stayTaskResult)
    }

    @JvmStatic
    fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
    }
}
