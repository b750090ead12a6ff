package state

import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem

/**
 * What the custom emoticon manage page shows: the loaded emoticons, the ones picked in edit mode
 * and the request that is running.
 */
data class CustomEmoticonManageState(
    val items: List<CustomEmoticonItem> = emptyList(),
    val selectedIds: Set<Long> = emptySet(),
    val isEditMode: Boolean = false,
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isLoadFailed: Boolean = false,
    /** A delete is running. */
    val isProcessing: Boolean = false,
    /** An upload is running. */
    val isSubmitting: Boolean = false
)
