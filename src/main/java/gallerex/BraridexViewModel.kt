/*
 * Fetches reminder data from BraridexRepository and exposes it as LiveData. loadEntryState maps a
 * response to a Visible or Hidden entry state, and loadReminderPopup publishes the reminder when
 * the user side has popup content, reporting request errors through error. Entry and popup
 * requests each sit in a SerialDisposable, so a new call cancels the previous one; interaction
 * posts accumulate in a CompositeDisposable until onCleared. reminder and error hold one-shot
 * values that consumers reset with clearReminder and clearError.
 */
package gallerex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.HttpObserver
import app.gallerex.BraridexRepository
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

/**
 * 重逢模块状态处理核心
 *
 * 职责：
 * 1. 接口请求与结果解析（入口状态 / 弹窗内容）
 * 2. 生命周期管理（请求自动取消）
 * 3. 统一管理请求 Disposable
 * 4. UI 状态输出（状态驱动 UI）
 */
class BraridexViewModel : ViewModel() {
    /** 入口接口请求订阅 */
    private val loadDisposable = SerialDisposable()

    /** 弹窗接口请求订阅 */
    private val actionDisposable = SerialDisposable()
    /**
     * Interaction posts are never cancelled one by one, only all together in onCleared.
     */
    private val interactionDisposable = CompositeDisposable()
    private val api = BraridexRepository()

    /** 内部状态（控制入口是否展示） */
    private val stateData = MutableLiveData<BraridexState>(BraridexState.Hidden)
    val state: LiveData<BraridexState> = stateData

    /** 弹窗数据输出 */
    private val reminderData = MutableLiveData<BraridexReminderBean?>()

    /** 错误提示输出 */
    private val errorData = MutableLiveData<String?>()
    val reminder: LiveData<BraridexReminderBean?> = reminderData
    val error: LiveData<String?> = errorData

    /**
     * 处理“用户侧”展示逻辑
     * 决定是否弹出用户提醒
     */
    private fun showPopupIfNeeded(reminderBean: BraridexReminderBean?) {
        // A response without user side or without popup content leaves reminder unchanged.
        val userSide = reminderBean?.userSide ?: return
        if (!userSide.hasPopupContent) return

        reminderData.value = reminderBean
    }

    /**
     * 根据接口返回更新入口状态
     * @param reminderBean 接口返回数据
     */
    private fun updateEntryState(reminderBean: BraridexReminderBean?) {
        val userSide = reminderBean?.userSide

        // 规则：必须是user侧 + icon有效才展示入口
        val shouldShow = reminderBean?.anchorSide == null &&
                userSide != null &&
                userSide.minEntryIcon?.trim()?.isNotEmpty() == true

        stateData.value = if (shouldShow) {
            // userSide is non-null here because shouldShow required it.
            BraridexState.Visible(userSide!!)
        } else {
            BraridexState.Hidden
        }
    }

    /** 清除弹窗数据 */
    fun clearReminder() {
        reminderData.value = null
    }

    /** 清除错误信息 */
    fun clearError() {
        errorData.value = null
    }

    /**
     * 加载入口状态
     * - 每次调用会自动取消上一次请求
     * - 请求前先隐藏入口
     */
    fun loadEntryState() {
        // set(null) disposes the previous entry request at once, so its late response cannot
        // overwrite this one.
        loadDisposable.set(null)

        // Posted before the request, so the entry stays hidden until a response arrives and stays
        // hidden if the request fails.
        stateData.value = BraridexState.Hidden

        val disposable = object : HttpObserver<BraridexReminderBean>() {
            override fun onNext(response: HttpResponse<BraridexReminderBean>) {
                super.onNext(response)
                updateEntryState(response.data)
            }

            // Only the base HttpObserver handling runs; error LiveData is left untouched for entry
            // loads.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }

        // replace does not dispose the old value, which set(null) above already did.
        loadDisposable.replace(api.getBraridexReminder().subscribeWith(disposable))
    }

    fun dismissReminder() {
        interactionDisposable.add(api.postEmptyEvent().subscribeWith(InteractionSubscriber()))
    }

    fun sendInteraction(action: String?, targetUid: Long?) {
        // Null or blank actions send nothing; others are sent trimmed.
        val resolvedAction = action?.trim().orEmpty()
        if (resolvedAction.isEmpty()) {
            return
        }
        interactionDisposable.add(api.postAction(resolvedAction, targetUid).subscribeWith(ActionSubscriber()))
    }

    /**
     * 加载弹窗内容（点击入口触发）
     */
    fun loadReminderPopup() {
        actionDisposable.set(null)

        // Hides the entry and clears stale outputs before the popup request starts.
        stateData.value = BraridexState.Hidden
        reminderData.value = null
        errorData.value = null

        val disposable = object : HttpObserver<BraridexReminderBean>() {
            override fun onNext(response: HttpResponse<BraridexReminderBean>) {
                super.onNext(response)
                showPopupIfNeeded(response.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A null message becomes an empty string, which the controller shows as the
                // generic network error.
                errorData.value = e.message?.trim().orEmpty()
            }
        }

        actionDisposable.replace(api.getBraridexReminder().subscribeWith(disposable))
    }

    /**
     * 重置ViewModel状态
     */
    fun reset() {
        // Cancels both pending requests but leaves interaction posts running.
        loadDisposable.set(null)
        actionDisposable.set(null)

        stateData.value = BraridexState.Hidden
        reminderData.value = null
        errorData.value = null
    }

    /**
     * ViewModel销毁时释放资源
     */
    override fun onCleared() {
        loadDisposable.dispose()
        actionDisposable.dispose()
        interactionDisposable.dispose()
        super.onCleared()
    }

    /**
     * Adds nothing to HttpObserver; interaction responses are discarded.
     */
    private class InteractionSubscriber : HttpObserver<Any>()

    private class ActionSubscriber : HttpObserver<Any>()
}
