/*
 * Shows each UserSplendorDressUp as a row with a title and a grid of stat cells. The cells are
 * laid out by a ConstraintLayout Flow helper. On every bind, convert first strips the row
 * container of all cells left from an earlier bind, keeping only the Flow. It then uses
 * createStatItemView to inflate one fixed-size cell per item and gives the cells' generated ids to
 * the Flow. Invisible copies of the last item are added until the cell count is a multiple of
 * three.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemUserSplendorStatisticInnerBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DressUpItem
import cn.lannenia.peanut.bean.UserSplendorDressUp
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserSplendorStatisticAdapter(val context: Context, data: List<UserSplendorDressUp>) :
    BaseQuickAdapter<UserSplendorDressUp, BaseViewHolder>(R.layout.item_user_splendor_statistic, data) {

    override fun convert(helper: BaseViewHolder, item: UserSplendorDressUp?) {
        item?.let {
            helper.getView<TextView>(R.id.tv_title).text = it.title
            val mFlowItems = helper.getView<Flow>(R.id.flow_items)
            val mVgItem = helper.getView<ViewGroup>(R.id.vg_item)
            // Rows are recycled and still hold the old cells. The cells are collected first and
            // removed after the loop, because removing them inside the indexed loop would shift
            // the indices being read.
            val removeChildViewList = ArrayList<View>()
            for (childIndex in 0 until mVgItem.childCount) {
                val childAt = mVgItem.getChildAt(childIndex)
                if (childAt.id != R.id.flow_items) {
                    removeChildViewList.add(childAt)
                }
            }
            removeChildViewList.forEach { mVgItem.removeView(it) }
            val splendorItems = it.statItems
            if (splendorItems != null) {
                // This is reset explicitly because a recycled row may have been set to GONE by an
                // earlier bind with null items.
                mVgItem.visibility = View.VISIBLE
                val viewList = ArrayList<Int>()
                splendorItems.forEach { dressUpItem ->
                    val createView = createStatItemView(dressUpItem)
                    viewList.add(createView.id)
                    mVgItem.addView(createView)
                }
                // Pad with invisible placeholder cells until the count is a multiple of three
                if (UiUtils.isNotNullOrEmpty(splendorItems) && UiUtils.isNotNullOrEmpty(viewList)) {
                    // For example, 4 items leave 4 % 3 = 1, so two invisible copies are appended,
                    // giving 6 referenced ids. The guard above keeps last() from running on an
                    // empty list.
                    while (viewList.size % 3 != 0) {
                        val lastItem = splendorItems.last()
                        val createView = createStatItemView(lastItem)
                        createView.visibility = View.INVISIBLE
                        viewList.add(createView.id)
                        mVgItem.addView(createView)
                    }
                }
                // The Flow positions only the views whose ids it references, so this array is
                // replaced on every bind to match the current cells.
                mFlowItems.referencedIds = viewList.toIntArray()
            } else {
                mVgItem.visibility = View.GONE
            }
        }
    }

    fun createStatItemView(splendorItem: DressUpItem): View {
        val itemLayout = ItemUserSplendorStatisticInnerBinding.inflate(LayoutInflater.from(context))
        itemLayout.titleText.text = splendorItem.rarity
        itemLayout.numberText.text = splendorItem.count.toString()
        val itemView = itemLayout.rootLayout
        // The inflated root has no usable id of its own. A unique generated id lets the Flow
        // reference it, even when several cells share one layout.
        itemView.id = View.generateViewId()
        // Every cell gets the same fixed width and height, taken from the two dimension resources
        // and converted to pixels.
        val layoutParams = ConstraintLayout.LayoutParams(
            UiUtils.dimenToPx(R.dimen.dimen_102_dp),
            UiUtils.dimenToPx(R.dimen.dimen_56_dp)
        )
        itemView.layoutParams = layoutParams
        return itemView
    }
}
