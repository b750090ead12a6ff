/*
 * Renders the level-rights page as a flat list of the two LevelRightsItem kinds. Each group row
 * hosts a nested vertical list of one level's right items. The unlocked-entry row shows a summary
 * with the count highlighted, plus an optional collapse control. The adapter starts with a null
 * list, and its layouts are registered in init, before any bind. onCollapseClick is the only
 * signal the adapter sends outward.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.welvilio.fragment.WelviLioLevelRightsFragment
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class WelviLioLevelRightsAdapter(
    val onCollapseClick: () -> Unit
) : BaseMultiItemQuickAdapter<LevelRightsItem, DefaultViewHolder>(null) {

    /**
     * Each item type id is mapped to its layout here. convert relies on these mappings to receive
     * the matching view for Group and UnlockedEntry rows.
     */
    init {
        addItemType(LevelRightsItem.TYPE_GROUP, R.layout.item_fans_group_level_right_group)
        addItemType(LevelRightsItem.TYPE_UNLOCKED, R.layout.item_fans_group_level_rights_collapse)
    }

    override fun convert(helper: DefaultViewHolder, item: LevelRightsItem?) {
        when (item) {
            is LevelRightsItem.Group -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_level_rights)
                // A recycled group row keeps its nested RecyclerView's layout manager and adapter.
                // Both are therefore created only on the first bind and reused afterwards.
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
                val adapter = recyclerView.adapter as? WelviLioLevelRightsFragment.LevelRightChildAdapter
                    ?: WelviLioLevelRightsFragment.LevelRightChildAdapter().also {
                        recyclerView.adapter = it
                    }
                // levelName is set before setNewData, so the child rows bound by that call already
                // see the new level's name.
                adapter.levelName = item.levelRight.levelName.orEmpty()
                // Null rightItems becomes an empty list, clearing any rights left from a recycled
                // row. The list is copied into a mutable list for setNewData.
                adapter.setNewData((item.levelRight.rightItems ?: emptyList()).toMutableList())
            }

            is LevelRightsItem.UnlockedEntry -> {
                helper.setText(R.id.tv_unlocked_privilege_summary, buildUnlockedPrivilegeText(helper.itemView, item.unlockedCount))
                helper.getView<View>(R.id.level_rights_expand_entry).isVisible = item.showCollapse
                // When showCollapse is false the listener is set to null, so a recycled row cannot
                // keep firing onCollapseClick.
                helper.itemView.setOnClickListener(
                    if (item.showCollapse) View.OnClickListener { onCollapseClick() } else null
                )
            }

            // A null item leaves the row as it was last bound.
            null -> Unit
        }
    }

    // Highlights the unlocked count in bold orange within the summary text
    fun buildUnlockedPrivilegeText(itemView: View, count: Int): CharSequence {
        val countText = itemView.context.getString(R.string.fans_group_unlocked_privilege_count_highlight, count)
        // The full text is prefix + countText + suffix. For example, with a 4-character prefix and
        // a 3-character countText, both spans cover indices 4 to 7.
        val fullText = itemView.context.getString(R.string.fans_group_unlocked_privilege_prefix) +
            countText +
            itemView.context.getString(R.string.fans_group_unlocked_privilege_suffix)
        // indexOf returns the first match, so if the prefix already contains countText's
        // characters, the highlight lands inside the prefix instead.
        val highlightIndex = fullText.indexOf(countText)
        return SpannableString(fullText).apply {
            // A result of -1 means no match, and the text is returned without spans.
            if (highlightIndex >= 0) {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_FF9200)),
                    highlightIndex,
                    highlightIndex + countText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    highlightIndex,
                    highlightIndex + countText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
