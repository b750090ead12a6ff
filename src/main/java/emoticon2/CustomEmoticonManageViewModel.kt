/*
 * Keeps a ManageState in LiveData for a custom emoticon management screen and drives paged
 * loading, multi-select deletion and upload through CustomEmoticonApi. Every public action that
 * starts a request first checks the loading, deleting and uploading flags and returns if any is
 * set, so only one such request runs at a time. An upload chains into a MOVE call, and on success
 * the item goes first in the list. A delete removes items locally and then reloads from the first
 * page. All subscriptions go into one DisposableBag, which is disposed in onCleared.
 */
package emoticon2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.sweet.R
import app.util.AppContextHolder
import disposable.DisposableBag
import app.emoticon.CustomEmoticonApi
import net.gardanex.ApiException
import uistate.ManageState

class CustomEmoticonManageViewModel : ViewModel() {

    private val repo = CustomEmoticonApi()

    private val disposables = DisposableBag()

    private val _state = MutableLiveData(ManageState())

    val stateLiveData: LiveData<ManageState> = _state

    /**
     * Becomes true once the first page has been handled; until then setScene may change the scene
     * and start the first load.
     */
    private var loaded = false

    /**
     * Marks that the local list no longer matches the server's paging, so the next load starts
     * over from the first page.
     */
    private var changed = false

    /**
     * The last version that consumeVersionChange has reported.
     */
    private var lastVersion = 0

    private var scene = "CHAT"

    /**
     * The LiveData starts with ManageState(), so this fails only if null is posted later.
     */
    private val state get() = requireNotNull(_state.value)

    /**
     * 上传成功后，将表情移动到列表顶部。
     */
    private fun moveItem(item: CustomEmoticonItem) {
        // An item without a positive id or an icon URL is treated as a failed upload, which also
        // clears the uploading flag.
        if ((item.id ?: 0L) <= 0L || item.iconUrl.isNullOrBlank()) {
            uploadFailed(null)
            return
        }
        // Set before the MOVE request, so the next load resets the list whether or not the move
        // succeeds.
        changed = true
        val ids = listOf(requireNotNull(item.id))
        disposables.add(
            repo.operateEmoticons(ids, "MOVE").subscribe(
                { onMoveSuccess(item, it) },
                { uploadFailed(it) }
            )
        )
    }

    private fun onMoveSuccess(item: CustomEmoticonItem, result: Any?) {
        val s = state
        // For example, items [B, A, C] with A just uploaded become [A, B, C].
        val merged = listOf(item) + s.items.filter { it.id != item.id }
        // uploading stays true from uploadEmoticon through the MOVE call and is cleared only here
        // or in uploadFailed.
        _state.value = s.copy(items = merged, uploading = false, loadFailed = false, version = s.version + 1)
    }

    private fun removeDeletedItems(ids: Set<Long>, result: Any?) {
        changed = true
        val s = state
        val newItems = s.items.filterNot { it.id in ids }
        _state.value = s.copy(
            selectedIds = s.selectedIds - ids,
            items = newItems,
            deleting = false
        )
        // This must come after deleting is cleared, or loadEmoticons would return at once. Because
        // changed is true, the reload starts from the first page.
        loadEmoticons(force = true)
    }

    private fun onLoadError(e: Throwable) {
        _state.value = state.copy(loading = false, loadFailed = true)
    }

    private fun onDeleteError(e: Throwable) {
        _state.value = state.copy(deleting = false, deleteFailed = true)
    }

    private fun handlePage(reset: Boolean, page: BasePageBean<CustomEmoticonItem>) {
        val items = page.content
        if (items == null) {
            _state.value = state.copy(loading = false, loadFailed = true)
            return
        }
        // 非重置时保留已加载的表情，后续页按 id 合并进来。
        val unique: MutableMap<Long?, CustomEmoticonItem> =
            if (reset) mutableMapOf() else state.items.associateByTo(mutableMapOf()) { it.id }
        items.filterNotNull().filter { (it.id ?: 0L) > 0L && !it.iconUrl.isNullOrBlank() }.forEach { unique[it.id] = it }
        loaded = true
        // The list now mirrors the server, so later calls append pages instead of resetting.
        changed = false
        val sortedItems = unique.values.toList()
        _state.value = state.copy(
            loading = false,
            loadFailed = false,
            items = sortedItems,
            hasMore = page.has_next,
            selectedIds = state.selectedIds.filterTo(mutableSetOf()) { it in unique }
        )
    }

    fun toggleSelectionMode() {
        if (state.loading || state.deleting || state.uploading) return
        val selecting = !state.selectionMode
        _state.value = state.copy(selectionMode = selecting, selectedIds = emptySet(), deleteFailed = false)
    }

    fun toggleSelect(id: Long) {
        if (!state.selectionMode || state.loading || state.deleting || state.uploading) return
        if (state.items.none { it.id == id }) return
        val selected = state.selectedIds.toMutableSet()
        if (!selected.add(id)) selected.remove(id)
        _state.value = state.copy(selectedIds = selected, deleteFailed = false)
    }

    fun setScene(scene: String = "CHAT") {
        if (!loaded && !state.loading) {
            this.scene = scene
        }
        // A failed first load is not retried here; it needs loadEmoticons(force = true).
        if (!loaded && !state.loadFailed) {
            loadEmoticons(force = false)
        }
    }

    fun loadEmoticons(force: Boolean = false) {
        if (state.loading || state.deleting || state.uploading) return
        if (!force && state.loadFailed) return
        // Once everything is loaded and nothing has changed, there is no next page to fetch.
        if (!changed && loaded && !state.hasMore) return
        val reset = changed || !loaded
        // When appending, every loaded id is sent so the server can return what comes after them.
        val lastIds = if (reset) emptyList() else state.items.mapNotNull { it.id }
        _state.value = state.copy(loading = true, loadFailed = false)
        disposables.add(
            repo.queryEmoticons(lastIds, scene).subscribe(
                { handlePage(reset, it) },
                { onLoadError(it) }
            )
        )
    }

    fun uploadEmoticon(path: String) {
        if (state.loading || state.deleting || state.uploading) return
        if (path.isBlank()) return
        _state.value = state.copy(uploading = true, errorMessage = null)
        disposables.add(
            repo.uploadEmoticon(path).subscribe(
                { moveItem(it) },
                { uploadFailed(it) }
            )
        )
    }

    fun uploadFailed(e: Throwable?) {
        // A non-blank ApiException message is shown as is; any other error uses the generic string
        // resource.
        val errorMessage = when (e) {
            is ApiException -> e.message?.takeIf { it.isNotBlank() } ?: AppContextHolder.getContext()
                .getString(R.string.custom_emoticon_upload_failed)
            else -> AppContextHolder.getContext().getString(R.string.custom_emoticon_upload_failed)
        }
        _state.value = state.copy(uploading = false, errorMessage = errorMessage)
    }

    fun clearError() {
        val s = state
        if (s.errorMessage != null) {
            _state.value = s.copy(errorMessage = null)
        }
    }

    /**
     * Returns true once for each version increase, then false until the version changes again.
     */
    fun consumeVersionChange(): Boolean {
        if (lastVersion == state.version) {
            return false
        }
        lastVersion = state.version
        return true
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun deleteSelected() {
        if (state.deleting || state.loading || state.uploading || state.selectedIds.isEmpty()) return
        // Takes a snapshot of the selection so the same ids are sent to the server and later
        // removed from the list.
        val ids = state.selectedIds.toSet()
        _state.value = state.copy(deleting = true, deleteFailed = false)
        disposables.add(
            repo.operateEmoticons(ids.toList(), "DELETE").subscribe(
                { removeDeletedItems(ids, it) },
                { onDeleteError(it) }
            )
        )
    }
}
