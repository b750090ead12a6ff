/*
 * Keeps one guide configuration per signed-in account in LiveData and sends queued task types to
 * the repository one request at a time. completeTask changes the local item and queues its type.
 * sendNextRequest starts a request only when none is in flight. GuideRequestSubscriber clears that
 * flag on success or error and starts the next queued type. Each public entry point compares the
 * stored user id with AccountManager.getUid4(). When the account changes, reset clears the queue,
 * subscriptions and config, and bumps resetCount and requestToken so that late results and config
 * updates are dropped.
 */
package anchor.guide

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import anchor.growth.CyreVoGuideRepository
import anchor.model.GrowthType

import app.chat.safe.AccountManager
import app.net.HttpObserver

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.cyrevo.model.CyreVoGuideConfig

import java.util.ArrayDeque

import io.reactivex.disposables.CompositeDisposable

object CyreVoGuideManager {
    private val repository = CyreVoGuideRepository()
    private val disposables = CompositeDisposable()
    private val configLiveData = MutableLiveData<CyreVoGuideConfig?>()
    private val pendingTasks = ArrayDeque<GrowthType>()
    private var requestInFlight = false
    private var currentUserId: Long = 0L
    private var resetCount: Long = 0
    private var requestToken: Long = 0

    val guideConfig: LiveData<CyreVoGuideConfig?> = configLiveData

    @MainThread
    fun completeTask(type: GrowthType) {
        checkUserChanged()
        if (currentUserId == 0L) return
        // Nothing is queued until a config has been loaded for the current account.
        val config = configLiveData.value ?: return
        val item = config.item(type) ?: return
        // Only items whose status is 1 are queued, and they are switched to 0 at once, so repeated
        // calls for the same type queue it only once.
        if (item.status != 1) return
        pendingTasks.add(type)
        configLiveData.value = config.withItem(type, item.copy(status = 0))
        if (!requestInFlight && pendingTasks.isNotEmpty()) {
            sendNextRequest()
        }
    }

    @MainThread
    fun isTaskCompleted(type: GrowthType): Boolean {
        // Unlike the other entry points, this does not reset on an account change; it just answers
        // false.
        if (currentUserId != AccountManager.getUid4() || currentUserId == 0L) return false
        return configLiveData.value?.item(type)?.status == 1
    }

    @MainThread
    fun getCurrentConfig(): CyreVoGuideConfig? {
        checkUserChanged()
        return configLiveData.value
    }

    @MainThread
    @JvmStatic
    fun reset() {
        resetCount += 1
        // clear disposes in-flight requests but keeps the container usable for later adds.
        disposables.clear()
        pendingTasks.clear()
        requestInFlight = false
        requestToken += 1
        currentUserId = 0L
        configLiveData.value = null
    }

    @MainThread
    fun updateConfig(token: Long, value: CyreVoGuideConfig) {
        // Only the newest token counts: if nextRequestId returned 5 and then 6, updateConfig(5, …)
        // is ignored.
        if (token == requestToken && currentUserId != 0L && currentUserId == AccountManager.getUid4()) {
            configLiveData.value = value
        }
    }

    @MainThread
    fun nextRequestId(): Long {
        checkUserChanged()
        requestToken += 1
        return requestToken
    }

    private fun checkUserChanged() {
        val userId = AccountManager.getUid4()
        if (userId != currentUserId) {
            // reset zeroes currentUserId, so the assignment must follow it; a signed-out id of 0
            // leaves every entry point inert.
            reset()
            currentUserId = userId
        }
    }

    private fun sendNextRequest() {
        if (currentUserId == 0L) return
        val type = pendingTasks.pollFirst() ?: return
        requestInFlight = true
        val observable = repository.fetchGuide(type.key)
        disposables.add(
            observable.subscribeWith(
                GuideRequestSubscriber(
                    resetCount = resetCount,
                    currentUserId = currentUserId
                )
            )
        )
    }

    private class GuideRequestSubscriber(
        private val resetCount: Long,
        private val currentUserId: Long
    ) : HttpObserver<Any>() {

        override fun onNext(response: HttpResponse<Any>) {
            handleResult()
        }

        override fun onError(error: Throwable) {
            handleResult()
        }

        // Results from before a reset or from another account are ignored.
        private fun handleResult() {
            if (resetCount != CyreVoGuideManager.resetCount) return
            if (currentUserId != AccountManager.getUid4()) return
            // Stale results return early without touching this flag; reset has already cleared it.
            requestInFlight = false
            // delete removes this subscriber from the container without disposing it.
            disposables.delete(this)
            if (pendingTasks.isNotEmpty()) {
                sendNextRequest()
            }
        }
    }
}
