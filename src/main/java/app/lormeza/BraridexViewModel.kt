/*
 * Holds reminder state for a screen and sends its requests through BraridexRepository. The add and
 * search posts go into a DisposableBag, and their responses are not read here. Only the latest
 * reminder fetch is kept in a swappable slot, and a version counter drops responses from
 * superseded fetches. Both fetchReminder and reset bump the version and clear the LiveData.
 * onCleared disposes both holders.
 */
package app.lormeza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.HttpObserver
import app.gallerex.BraridexRepository
import rx.DisposableBag
import io.reactivex.disposables.SerialDisposable as SwappableDisposable
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean

class BraridexViewModel : ViewModel() {
    private val braridexApi = BraridexRepository()
    private val requestDisposable = SwappableDisposable()
    private val compositeDisposable = DisposableBag()
    /**
     * A reminder response is applied only if this still equals the value captured when its fetch
     * began.
     */
    private var requestVersion = 0L

    private val reminderData = MutableLiveData<BraridexReminderBean?>()
    val reminder: LiveData<BraridexReminderBean?> = reminderData

    fun clearReminder() {
        reminderData.value = null
    }

    fun reset() {
        // For example, a fetch captures 3 and reset makes it 4, so the late response sees 4 != 3
        // and is dropped.
        requestVersion++
        requestDisposable.set(null)
        reminderData.value = null
    }

    fun fetchCurrent() {
        compositeDisposable.add(braridexApi.postEmptyEvent().subscribeWith(BraridexAddObserver()))
    }

    fun submitSearch(name: String?, age: Long?) {
        // Null or whitespace-only names become empty, and then nothing is sent.
        val trimmedName = name?.trim() ?: ""
        if (trimmedName.isEmpty()) return
        compositeDisposable.add(braridexApi.postAction(trimmedName, age).subscribeWith(BraridexQueryObserver()))
    }

    fun fetchReminder(onSuccess: (BraridexReminderBean) -> Unit) {
        requestVersion++
        val currentVersion = requestVersion

        // set(null) disposes the earlier reminder request. replace, used next, installs the new
        // one without disposing anything.
        requestDisposable.set(null)
        reminderData.value = null

        requestDisposable.replace(braridexApi.getBraridexReminder().subscribeWith(
            object : HttpObserver<BraridexReminderBean>() {
                override fun onNext(response: HttpResponse<BraridexReminderBean>) {
                    super.onNext(response)
                    // Ignore responses of requests that were superseded.
                    if (requestVersion != currentVersion) return

                    val data = response.data
                    reminderData.value = data
                    // The callback runs only for non-null data, and only after the LiveData is
                    // updated.
                    data?.let(onSuccess)
                }

                // Errors leave the reminder at the null set when the fetch started.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            }
        ))
    }

    override fun onCleared() {
        requestDisposable.dispose()
        compositeDisposable.dispose()
        super.onCleared()
    }

    private class BraridexAddObserver : HttpObserver<Any>()
    private class BraridexQueryObserver : HttpObserver<Any>()
}
