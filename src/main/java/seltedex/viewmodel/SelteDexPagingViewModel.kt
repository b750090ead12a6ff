/*
 * Loads history pages into a LiveData state: loadPage posts Loading, then Success or Error for the
 * same page number. The isLoading flag drops any request made while one is in flight, and
 * loadFirstPage fires only while no state exists yet, so a view re-attached to this ViewModel
 * keeps its data. Subscriptions are cleared when the ViewModel is cleared.
 */
package seltedex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import seltedex.repository.SelteDexHistoryRepository
import paging.state.LoadState
import io.reactivex.disposables.CompositeDisposable

class SelteDexPagingViewModel : ViewModel() {

    private val repository = SelteDexHistoryRepository()
    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> get() = mutableState

    private var isLoading = false

    fun loadFirstPage(startPage: Int, status: String, date: Long) {
        // A null state means nothing has been requested yet; any earlier load, even a failed one,
        // blocks this call.
        if (mutableState.value == null) {
            loadPage(startPage, status, date)
        }
    }

    fun loadPage(page: Int, status: String, date: Long) {
        // The dropped call leaves no trace, so the caller must retry after the current page
        // settles.
        if (isLoading) return
        isLoading = true

        mutableState.value = LoadState.LoadingState(page)
        disposables.add(
            repository.fetchHistory(page, status, date)
                .subscribeWith(object : HttpObserver<SelteDexBaseListBean>() {

                    override fun onNext(t: HttpResponse<SelteDexBaseListBean>) {
                        super.onNext(t)
                        isLoading = false
                        // The flag is reset before publishing, so an observer reacting to success
                        // can request the next page at once; assigning value directly needs the
                        // main thread.
                        mutableState.value = LoadState.SuccessState(page, t.data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        notifyError(page, e)
                    }
                })
        )
    }

    /**
     * Public, so callers can push an error for a page themselves; it also releases the loading
     * flag.
     */
    fun notifyError(page: Int, throwable: Throwable) {
        isLoading = false
        mutableState.value = LoadState.ErrorState(page, throwable)
    }

    override fun onCleared() {
        // Disposes pending requests so no callback writes state after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
