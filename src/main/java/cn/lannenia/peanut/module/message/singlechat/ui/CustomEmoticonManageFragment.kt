/*
 * Runs a full-screen dialog that pages through the user's custom emoticons in a four-column grid.
 * In edit mode it deletes the picked ones, and adding one uploads an image from the picker. Each
 * change replaces the state through setState, which calls render to bring the views and the
 * adapter in line. Network calls go through request, which drops answers that come after the view
 * is gone. The arguments from show set the query scene and whether adding uploads.
 */
package cn.lannenia.peanut.module.message.singlechat.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.emoticon.CustomEmoticonApi
import app.emoticon.adapter.CustomEmoticonManageAdapter
import app.observer.ResultCallback
import app.route.RouteScheme
import app.ui.binding.CustomEmoticonManageBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.mvp.model.DrawableViewTarget
import io.reactivex.Observable
import lifecycle.LifecycleProvider
import net.gardanex.ApiException
import state.CustomEmoticonManageState
import java.io.File

/**
 * 自定义表情管理页：分页列出自己的表情，编辑模式下勾选删除，添加时从相册选图上传。
 * 关闭时向宿主发出 custom_emoticon_manage_closed，宿主据此重新加载表情。
 */
class CustomEmoticonManageFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CustomEmoticonManageFragment"
        const val RESULT_CLOSED = "custom_emoticon_manage_closed"
        private const val ARG_SCENE = "scene"
        private const val ARG_STATUS = "status"
        private const val ARG_TOAST = "toast"
        private const val ARG_SCHEME = "scheme"

        /**
         * status 1 allows uploading; otherwise adding shows the toast and opens the scheme, each
         * only when given.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, scene: String, status: Int, toast: String?, scheme: String?) {
            // Does nothing once the manager has saved its state, since showing then would throw,
            // or when a dialog with this tag is already there, so repeated taps open one page.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val fragment = CustomEmoticonManageFragment()
            fragment.arguments = bundleOf(ARG_SCENE to scene, ARG_STATUS to status, ARG_TOAST to toast, ARG_SCHEME to scheme)
            fragment.show(fragmentManager, TAG)
        }
    }

    private var binding: CustomEmoticonManageBinding? = null
    private var state = CustomEmoticonManageState()
    private val api = CustomEmoticonApi()
    private lateinit var adapter: CustomEmoticonManageAdapter

    /**
     * Registered as a field, so it exists before the fragment starts, as the result API requires.
     * A cancelled pick gives a null uri and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) upload(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CustomEmoticonManageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen each time it starts.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The adapter calls back for the add tile, for item taps and when the list needs its next
        // page.
        adapter = CustomEmoticonManageAdapter(::onAdd, ::onSelect, ::loadMore)
        binding.listRv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.listRv.adapter = adapter
        binding.titleTxt.setText(R.string.custom_emoticon_manage_title)
        binding.backIv.setOnClickListener { dismissAllowingStateLoss() }
        binding.editTxt.setOnClickListener {
            // Leaving edit mode drops the picks.
            setState(state.copy(isEditMode = !state.isEditMode, selectedIds = emptySet()))
        }
        binding.deleteTxt.setText(R.string.delete)
        binding.deleteTxt.setOnClickListener { deleteSelected() }
        binding.retryTxt.setText(R.string.retry_later)
        binding.retryTxt.setOnClickListener { load(reset = true) }
        // Render runs before load so the views start from the initial state; load then marks the
        // loading.
        render()
        load(reset = true)
    }

    private fun setState(newState: CustomEmoticonManageState) {
        state = newState
        render()
    }

    /**
     * Every view is derived from state. The delete error is hidden on each render, so the failure
     * callback shows it only after its own setState.
     */
    private fun render() {
        val binding = binding ?: return
        adapter.setState(state)
        binding.editTxt.setText(if (state.isEditMode) R.string.complete else R.string.edit)
        binding.deleteTxt.isVisible = state.isEditMode
        // Delete works only with at least one pick and no delete already running.
        binding.deleteTxt.isEnabled = state.selectedIds.isNotEmpty() && !state.isProcessing
        binding.fadeView.isVisible = state.isProcessing || state.isSubmitting
        // The retry entry shows only when the first page failed.
        binding.retryTxt.isVisible = state.isLoadFailed && state.items.isEmpty()
        binding.deleteErrorTxt.isVisible = false
        if (state.isProcessing || state.isSubmitting) binding.loadingView.show() else binding.loadingView.hide()
    }

    /**
     * Callbacks run only while binding is set, that is between onCreateView and onDestroyView, so
     * no answer touches destroyed views. No lifecycle provider is passed.
     */
    private fun <T> request(observable: Observable<T>, onResult: (T?) -> Unit, onFailure: (ApiException) -> Unit) {
        DrawableViewTarget.subscribe<T, LifecycleProvider<*>>(observable, null, object : ResultCallback<T> {
            override fun onResult(response: T?) {
                if (binding != null) onResult(response)
            }

            override fun onFailure(error: ApiException) {
                if (binding != null) onFailure(error)
            }
        })
    }

    /**
     * Pages are asked for by leaving out the ids already loaded.
     */
    private fun load(reset: Boolean) {
        // One load at a time; a call made while loading returns without asking.
        if (state.isLoadingMore) return
        // A reset starts from an empty list, so the first load and retry replace the items.
        // Otherwise, with ids 1, 2 and 3 loaded, [1, 2, 3] is sent and the new page is appended.
        // Items with no id are left out of the sent list.
        val loaded = if (reset) emptyList() else state.items
        setState(state.copy(isLoadingMore = true, isLoadFailed = false))
        // With no scene argument, the query uses "CHAT".
        val scene = arguments?.getString(ARG_SCENE) ?: "CHAT"
        request(api.queryEmoticons(loaded.mapNotNull { it.id }, scene), { page: BasePageBean<CustomEmoticonItem>? ->
            setState(state.copy(
                items = loaded + (page?.content ?: emptyList()),
                hasMore = page?.has_next ?: false,
                isLoadingMore = false
            ))
        }, {
            // A failure keeps the items already shown; retry shows only if there are none.
            setState(state.copy(isLoadingMore = false, isLoadFailed = true))
        })
    }

    private fun loadMore() {
        // Also called when the last load failed, so reaching the end of the list tries the failed
        // page again.
        if (state.hasMore || state.isLoadFailed) load(reset = false)
    }

    private fun onSelect(id: Long) {
        if (!state.isEditMode) return
        // Tapping a picked id unpicks it.
        val selected = if (id in state.selectedIds) state.selectedIds - id else state.selectedIds + id
        setState(state.copy(selectedIds = selected))
    }

    private fun deleteSelected() {
        val ids = state.selectedIds.toList()
        if (ids.isEmpty() || state.isProcessing) return
        setState(state.copy(isProcessing = true))
        // On success the deleted ids are filtered out of the local list instead of reloading it,
        // and the picks are cleared.
        request(api.operateEmoticons(ids, "DELETE"), { _: Any? ->
            setState(state.copy(
                items = state.items.filter { it.id !in ids },
                selectedIds = emptySet(),
                isProcessing = false
            ))
        }, { error ->
            setState(state.copy(isProcessing = false))
            // Set after setState, because render hides this text; it stays until the next state
            // change.
            binding?.deleteErrorTxt?.apply {
                text = error.message
                isVisible = true
            }
        })
    }

    private fun onAdd() {
        val args = arguments ?: return
        if (state.isSubmitting) return
        // Any status other than 1 blocks uploading; the toast and the scheme each apply only when
        // not blank.
        if (args.getInt(ARG_STATUS) != 1) {
            args.getString(ARG_TOAST)?.takeIf { it.isNotBlank() }?.let { ToastUtils.showToast(it) }
            args.getString(ARG_SCHEME)?.takeIf { it.isNotBlank() }?.let { RouteScheme.navigate(it, null) }
            return
        }
        pickImage.launch("image/*")
    }

    /**
     * The picked image is copied into the cache first, because the uploader reads a file path.
     */
    private fun upload(uri: Uri) {
        val context = context ?: return
        // The name carries the current time in milliseconds, so each upload gets its own cache
        // file.
        val file = File(context.cacheDir, "custom_emoticon_" + System.currentTimeMillis())
        try {
            // When the resolver gives no stream, the method returns without uploading.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return
        } catch (e: Exception) {
            // A failed copy deletes the partly written file before telling the user.
            file.delete()
            ToastUtils.showToast(R.string.custom_emoticon_upload_failed)
            return
        }
        setState(state.copy(isSubmitting = true))
        // doFinally deletes the cached file once the upload ends, whether it succeeds, fails or is
        // disposed. The new item goes first in the list, and a null item adds nothing.
        request(api.uploadEmoticon(file.path).doFinally { file.delete() }, { item: CustomEmoticonItem? ->
            setState(state.copy(items = listOfNotNull(item) + state.items, isSubmitting = false))
        }, { error ->
            setState(state.copy(isSubmitting = false))
            ToastUtils.showToast(error.message)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, any request still running drops its answer.
        binding = null
        // Told once the page goes, so the chat reloads the emoticons it may have changed.
        if (!parentFragmentManager.isStateSaved) {
            // The result is skipped when the manager's state is already saved.
            parentFragmentManager.setFragmentResult(RESULT_CLOSED, Bundle())
        }
    }
}
