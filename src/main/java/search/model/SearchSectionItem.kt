/*
 * Holds one row of a search section list for a multi-type adapter. The type given at construction
 * is what getItemType returns, and it picks the row's view. The other fields keep their empty
 * defaults unless the caller sets them.
 */
package search.model

import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class NewLantaRenSearchSectionItem(
    private val type: Int,
    val title: String? = null,
    val desc: String? = null,
    val canDelete: Boolean = false,
    val history: List<String> = emptyList(),
    val cards: List<SearchRecommendBean> = emptyList(),
    val rankTitles: List<String> = emptyList(),
    val rankPages: List<List<SearchRecommendBean>> = emptyList(),
    val rankItem: SearchRecommendBean? = null,
    val rankRowIndexInPage: Int = 0,
) : MultiItemEntity {
    override fun getItemType(): Int = type

    /**
     * These are the values getItemType returns, and they must stay distinct for the adapter to
     * tell row kinds apart.
     */
    companion object {
        const val TYPE_HISTORY = 1
        const val TYPE_CARDS = 2
        const val TYPE_RANK_TITLES = 3
        const val TYPE_RANK_PAGES = 4
        const val TYPE_RANK_ITEM = 5
        const val TYPE_RANK_ROW = 6
        const val TYPE_DIVIDER = 7
    }
}
