/*
 * Hosts a paged grid of custom emoticons and turns taps, previews and scrolling into
 * EmoticonPanelListener calls. The owner feeds results back through bindState. The first load
 * fires once through onRetry, only after a listener is set and panelActive is true. Further pages
 * are requested only while the current Content state allows it. One preview popup is created
 * lazily and closed on state, visibility, scroll or activity changes.
 */
package cn.lannenia.im.ui.chatemoji.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.im.R
import emoticon3.CustomEmoticonAdapter
import emoticon3.CustomEmoticonPreviewPopup
import emoticon3.CustomEmoticonUiItem
import emoticon3.EmoticonPanelListener
import chat.binding.CustomEmoticonViewPanelBinding

class CustomEmoticonPanel @JvmOverloads constructor(
    context: Context,
    foregroundEnabled: Boolean = true,
) : FrameLayout(context) {

    var actionListener: EmoticonPanelListener? = null
        set(value) {
            // A different listener resets loadTriggered so that it receives its own initial
            // onRetry. Setting the same instance again does not reload.
            if (field !== value) loadTriggered = false
            field = value
            requestInitialLoad()
        }

    var panelActive: Boolean = false
        set(value) {
            field = value
            // Deactivating closes any open preview, and activating may fire a pending initial
            // load.
            if (!value) dismissPreview()
            requestInitialLoad()
        }

    private val binding = CustomEmoticonViewPanelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )
    private val adapter = CustomEmoticonAdapter(
        onAdd = { actionListener?.onManage() },
        onSelect = { item -> actionListener?.onItemSelected(item) },
        onPreview = ::showPreview,
        foregroundEnabled = foregroundEnabled,
    )
    private var previewPopup: CustomEmoticonPreviewPopup? = null
    private var state: LoadState? = null
    private var items = emptyList<CustomEmoticonUiItem>()
    /**
     * Set once onRetry has been sent for the current listener. bindState never clears it, so after
     * an Error the only way to reload is the retry text.
     */
    private var loadTriggered = false

    init {
        binding.listRv.layoutManager = GridLayoutManager(
            context,
            binding.listRv.resources.getInteger(R.integer.custom_emoticon_column_count),
            RecyclerView.VERTICAL,
            false,
        )
        binding.listRv.adapter = adapter
        binding.listRv.itemAnimator = null
        binding.listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the list is scrolled down to its end
                if (dy <= 0 || recyclerView.canScrollVertically(1)) return
                // Only a downward scroll that reaches the bottom counts. The request is posted so
                // that it runs after the current scroll callback.
                recyclerView.post { tryLoadMore() }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) dismissPreview()
            }
        })
        binding.errorTxt.setOnClickListener { actionListener?.onRetry() }
        binding.moreTxt.setOnClickListener { tryLoadMore(force = true) }
        adapter.setItems(items)
    }

    fun bindState(targetState: LoadState) {
        state = targetState
        dismissPreview()
        val content = targetState as? LoadState.Content
        val nextItems = content?.items?.toList().orEmpty()
        // The adapter is updated only when the item list changes. Non-Content states reset the
        // list to empty.
        if (nextItems != items) {
            items = nextItems
            adapter.setItems(items)
        }
        binding.errorTxt.visibility = if (targetState is LoadState.Error) View.VISIBLE else View.GONE
        binding.emptyNoticeTxt.visibility = if (content?.items?.isEmpty() == true) View.VISIBLE else View.GONE
        // The more text shows only when a next page exists and none is loading. After a failed
        // page it shows the error label, and tapping it forces a retry.
        binding.moreTxt.visibility = if (content?.hasNext == true && !content.loadingMore) View.VISIBLE else View.GONE
        binding.moreTxt.isEnabled = content?.loadingMore != true
        binding.moreTxt.setText(
            when {
                content?.loadMoreFailed == true -> R.string.custom_emoticon_load_error
                else -> R.string.custom_emoticon_load_more
            },
        )
    }

    private fun requestInitialLoad() {
        val currentListener = actionListener ?: return
        if (!panelActive || loadTriggered) return
        loadTriggered = true
        currentListener.onRetry()
    }

    private fun tryLoadMore(force: Boolean = false) {
        val content = state as? LoadState.Content ?: return
        // A page is requested only for an active, shown panel whose Content has a next page and no
        // load in progress. A failed page blocks scroll-triggered loads unless force is true.
        if (!panelActive || !isShown || !content.hasNext || content.loadingMore) return
        if (!force && content.loadMoreFailed) return
        actionListener?.onLoadMoreRequested()
    }

    private fun showPreview(view: View, item: CustomEmoticonUiItem) {
        // Previews open only while the panel is active, and they reuse one popup instance.
        if (!panelActive) return
        (previewPopup ?: CustomEmoticonPreviewPopup(context).also { previewPopup = it })
            .showAt(
                anchor = view,
                item = item,
                onMove = { actionListener?.onItemPicked(item) },
                onDelete = { actionListener?.onItemRemoved(item) },
            )
    }

    private fun dismissPreview() {
        previewPopup?.dismiss()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) dismissPreview()
    }

    override fun onDetachedFromWindow() {
        dismissPreview()
        // Dropping the reference makes the next preview build a new popup.
        previewPopup = null
        super.onDetachedFromWindow()
    }
}
