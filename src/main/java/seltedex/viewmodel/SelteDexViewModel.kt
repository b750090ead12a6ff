/*
 * Loads the user's own list page by page into a LiveData state that moves from Loading to Success
 * or Error for the requested page. An isLoading flag drops requests while one is in flight, and
 * loadFirstPage only starts a load while no state has been set, so the first page is fetched once
 * per ViewModel. Pending requests are disposed when the ViewModel is cleared.
 */
package seltedex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import seltedex.repository.SelteDexMineRepository
import paging.state.PageLoadState
import io.reactivex.disposables.CompositeDisposable

class SelteDexViewModel : ViewModel() {

    private val repository = SelteDexMineRepository()
    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<PageLoadState>()
    val state: LiveData<PageLoadState> get() = mutableState

    private var isLoading = false

    fun loadFirstPage(startPage: Int, date: Long) {
        // Any earlier state, including an error, stops this from loading again; use loadPage to
        // retry.
        if (mutableState.value == null) {
            loadPage(startPage, date)
        }
    }

    fun loadPage(page: Int, date: Long) {
        // A second call during a load is ignored, not queued.
        if (isLoading) {
            return
        }
        isLoading = true
        mutableState.value = PageLoadState.LoadingState(page)
        disposables.add(
            repository.fetchMine(page, date)
                .subscribeWith(
                    object : HttpObserver<SelteDexBaseListBean>() {

                        override fun onNext(t: HttpResponse<SelteDexBaseListBean>) {
                            super.onNext(t)
                            // Reset before publishing so an observer of the success state may
                            // start the next page immediately.
                            isLoading = false
                            mutableState.value = PageLoadState.SuccessState(page, t.data)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            notifyError(page, e)
                        }
                    }
                )
        )
    }

    /**
     * Private here, so only a failed request can set the error state; it also frees the loading
     * flag.
     */
    private fun notifyError(page: Int, throwable: Throwable) {
        isLoading = false
        mutableState.value = PageLoadState.ErrorState(page, throwable)
    }

    override fun onCleared() {
        // Clearing stops in-flight callbacks from touching state after the ViewModel ends.
        disposables.clear()
        super.onCleared()
    }
}
