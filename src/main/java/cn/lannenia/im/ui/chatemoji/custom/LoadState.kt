/*
 * Three panel states. Content adds paging flags for whether a next page exists, whether one is
 * loading, and whether the last page load failed.
 */
package cn.lannenia.im.ui.chatemoji.custom

import emoticon3.CustomEmoticonUiItem

sealed class LoadState {
    data object Loading : LoadState()
    data class Content(
        val items: List<CustomEmoticonUiItem>,
        val hasNext: Boolean,
        val loadingMore: Boolean,
        val loadMoreFailed: Boolean,
    ) : LoadState()
    data object Error : LoadState()
}
