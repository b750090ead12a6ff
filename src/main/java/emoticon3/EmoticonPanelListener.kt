package emoticon3

/**
 * What the custom emoticon panel hands to its chat: a tap sends an emoticon, the preview moves one
 * to the front or deletes it, the manage entry opens the manager, and the panel reports when its
 * tab shows or hides, when it expands, and when it wants more or a retry after an error.
 */
interface EmoticonPanelListener {

    fun onItemSelected(item: CustomEmoticonUiItem)

    fun onCustomTabVisibilityChanged(visible: Boolean)

    fun onItemPicked(item: CustomEmoticonUiItem)

    fun onManage()

    fun onPanelExpandedChanged(expanded: Boolean)

    fun onItemRemoved(item: CustomEmoticonUiItem)

    fun onRetry()

    fun onLoadMoreRequested()
}
