/*
 * Holds the announcement history state for one room and starts four kinds of repository request,
 * each reporting through its own LiveData that starts idle and is set to loading before the call.
 * The list load fills history from the cache or the network. The other three requests, on success,
 * first patch the current list locally, then post their success state, then call reload to fetch
 * the list again. Each method first drops ids of zero or below and calls made while the same kind
 * of request is still loading. Starting calls use setValue, so they must run on the main thread,
 * while callbacks use postValue.
 */
package announcement.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import announcement.response.AnnouncementListResponse
import announcement.response.AnnouncementUseResponse
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import net.gardanex.ApiException

class AnnouncementHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = LantaRenModel(application)
    private val historyState = MutableLiveData(AnnouncementHistoryUiState())
    val history: LiveData<AnnouncementHistoryUiState> = historyState

    private val detailState = MutableLiveData<UploadResult>(UploadResult.IdleUpload)
    val detail: LiveData<UploadResult> = detailState

    private val revokeState = MutableLiveData<DeleteResult>(DeleteResult.IdleDelete)
    val revoke: LiveData<DeleteResult> = revokeState

    private val actionState = MutableLiveData<ActionState>(ActionState.IdleState)
    val action: LiveData<ActionState> = actionState

    /**
     * Room last accepted by loadAnnouncements. It is cleared only on a failed list load or by
     * reload, so after a successful load, repeat calls for the same room do nothing.
     */
    private var requestedRoomId: Long? = null

    fun loadAnnouncements(roomId: Long) {
        if (roomId <= 0L) return
        if (requestedRoomId == roomId) return
        if (historyState.value?.loading == true) return
        requestedRoomId = roomId
        // take consumes the entry, so a cached response serves only one load; a freshly built
        // state also ends any loading flag and clears the error.
        val cached = AnnouncementCache.take(roomId)
        if (cached != null) {
            historyState.value = cached.toUiState()
            return
        }
        historyState.value = historyState.value?.copy(loading = true, errorMessage = null)
        repository.fetchAnnouncementList(roomId, object : NetErrorSubscriber<AnnouncementListResponse>() {
            override fun onError(error: ApiException?) {
                // Resetting the room lets the same room be requested again, and the whole state is
                // replaced, so the old items and quota fall back to the defaults.
                requestedRoomId = null
                historyState.postValue(AnnouncementHistoryUiState(errorMessage = error?.message))
            }

            override fun onNext(response: AnnouncementListResponse?) {
                // A null response is turned into a freshly constructed response rather than
                // leaving the screen stuck in loading.
                historyState.postValue((response ?: AnnouncementListResponse()).toUiState())
            }
        })
    }

    fun reload(roomId: Long) {
        if (roomId <= 0L) return
        if (historyState.value?.loading == true) return
        // Discards any cached entry so the following load goes to the network.
        AnnouncementCache.take(roomId)
        requestedRoomId = null
        loadAnnouncements(roomId)
    }

    fun loadDetail(roomId: Long, announcementId: Long) {
        if (announcementId <= 0L) return
        // Skips the request when this id is already marked as the current announcement.
        if (historyState.value?.currentAnnouncementId == announcementId) return
        if (detailState.value is UploadResult.LoadingUpload) return
        detailState.value = UploadResult.LoadingUpload
        repository.useAnnouncement(announcementId, LoadDetailCallback(announcementId, this, roomId))
    }

    private class LoadDetailCallback(
        private val announcementId: Long,
        private val viewModel: AnnouncementHistoryViewModel,
        private val roomId: Long
    ) : NetErrorSubscriber<AnnouncementUseResponse>() {
        override fun onError(error: ApiException?) {
            viewModel.detailState.postValue(UploadResult.ErrorUpload(error?.message))
        }

        override fun onNext(response: AnnouncementUseResponse?) {
            // Prefers the id the server returns and falls back to the requested one. With items 5
            // and 7 and a returned id of 7, item 7 gets using=1 and item 5 gets using=0.
            val fallbackId = response?.announcement?.announcementId ?: announcementId
            val current = viewModel.historyState.value
            val updatedItems = current?.items?.map { item ->
                item.copy(using = if (item.announcementId == fallbackId) 1 else 0)
            } ?: emptyList()
            viewModel.historyState.postValue(
                viewModel.historyState.value?.copy(items = updatedItems, currentAnnouncementId = fallbackId)
            )
            viewModel.detailState.postValue(UploadResult.SuccessUpload(response))
            viewModel.reload(roomId)
        }
    }

    /**
     * On success, only the matching item's using flag becomes 0 and the others keep theirs;
     * currentAnnouncementId is cleared whatever it was.
     */
    fun revokeAnnouncement(roomId: Long, announcementId: Long) {
        if (announcementId <= 0L) return
        if (revokeState.value is DeleteResult.LoadingDelete) return
        revokeState.value = DeleteResult.LoadingDelete
        repository.unuseAnnouncement(roomId, announcementId, object : NetErrorSubscriber<Any>() {
            override fun onError(error: ApiException?) {
                revokeState.postValue(DeleteResult.ErrorDelete(error?.message))
            }

            override fun onNext(response: Any?) {
                val current = historyState.value
                val updatedItems = current?.items?.map { item ->
                    item.copy(using = if (item.announcementId == announcementId) 0 else item.using)
                } ?: emptyList()
                historyState.postValue(historyState.value?.copy(items = updatedItems, currentAnnouncementId = null))
                revokeState.postValue(DeleteResult.SuccessDelete)
                reload(roomId)
            }
        })
    }

    fun useAnnouncement(roomId: Long, announcementId: Long) {
        if (announcementId <= 0L) return
        if (actionState.value is ActionState.LoadingState) return
        actionState.value = ActionState.LoadingState
        repository.deleteAnnouncement(announcementId, object : NetErrorSubscriber<Any>() {
            override fun onError(error: ApiException?) {
                actionState.postValue(ActionState.ErrorState(error?.message))
            }

            // The matching item is removed from the list. currentAnnouncementId is cleared only if
            // it equals this id: with current 7, removing 7 gives null, while removing 5 leaves 7.
            override fun onNext(response: Any?) {
                val current = historyState.value ?: AnnouncementHistoryUiState()
                val matchesCurrent = current.currentAnnouncementId == announcementId
                val updatedItems = current.items.filter { it.announcementId != announcementId }
                historyState.postValue(
                    current.copy(
                        items = updatedItems,
                        currentAnnouncementId = if (matchesCurrent) null else current.currentAnnouncementId
                    )
                )
                actionState.postValue(ActionState.DoneState)
                reload(roomId)
            }
        })
    }

    /**
     * The loading and errorMessage defaults apply, so the result always ends the loading state.
     */
    private fun AnnouncementListResponse.toUiState(): AnnouncementHistoryUiState {
        return AnnouncementHistoryUiState(
            items = this.list,
            quotaUsed = this.quotaUsed,
            quotaLimit = this.quotaLimit,
            currentAnnouncementId = this.currentAnnouncementId
        )
    }

    override fun onCleared() {
        // Releases the repository before the framework finishes clearing the ViewModel.
        repository.clear()
        super.onCleared()
    }
}
