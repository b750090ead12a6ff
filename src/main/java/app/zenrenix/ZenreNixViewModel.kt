/*
 * ViewModel that carries one-shot events to observers: a selected plan id and an operation code.
 * Each emit runs in viewModelScope. With replay 0, only collectors active at emit time receive an
 * event. The one extra buffer slot lets an emit finish without waiting for a slow collector.
 */
package app.zenrenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ZenreNixViewModel : ViewModel() {

    companion object {
        const val NO_PLAN = -1L

        const val OPERATE_ADD = 0x01
        const val OPERATE_EDIT = 0x02
        const val OPERATE_DELETE = 0x03
    }

    /**
     * select plan
     */
    private val planSelectFlow = MutableSharedFlow<Long>(
            replay = 0, extraBufferCapacity = 1
    )

    /**
     * operation of plan
     */
    private val detailOperateFlow = MutableSharedFlow<Int>(
            replay = 0, extraBufferCapacity = 1
    )
    val planSelectState: SharedFlow<Long> = planSelectFlow.asSharedFlow()
    val detailOperateState: SharedFlow<Int> = detailOperateFlow.asSharedFlow()

    /**
     * Launching keeps callers non-suspending. Events emitted after viewModelScope is cancelled are
     * never delivered.
     */
    fun emitDetailOperate(operate: Int) {
        viewModelScope.launch {
            detailOperateFlow.emit(operate)
        }
    }

    fun emitPlanSelect(planId: Long) {
        viewModelScope.launch {
            planSelectFlow.emit(planId)
        }
    }
}
