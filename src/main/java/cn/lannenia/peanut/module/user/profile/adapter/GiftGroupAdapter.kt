/*
 * Shows gift groups as rows, each holding a nested RecyclerView of GiftGroupChildAdapter cells
 * built from the group's group_gifts. This adapter registers itself as the click listener of every
 * child adapter and forwards those clicks to its own onItemClickListener. The host therefore
 * receives the child adapter and a position inside that group, not the group index. receiveMode is
 * handed unchanged to each child adapter.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.gift.ClassicGiftGroupItem
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftGroupAdapter(val receiveMode: Boolean) : BaseQuickAdapter<ClassicGiftGroupItem, BaseViewHolder>(R.layout.gift_group_item), BaseQuickAdapter.OnItemClickListener {

    override fun convert(holder: BaseViewHolder, item: ClassicGiftGroupItem) {
        // More than six gifts selects the larger background, and a null list counts as zero. For
        // example, 7 gifts give the big background and 6 give the normal one.
        holder.setBackgroundRes(R.id.bgView, if ((item.group_gifts?.size ?: 0) > 6)
            R.drawable.gift_group_item_bg_big else R.drawable.gift_group_item_bg)
        holder.setText(R.id.groupNameTv, item.name)
        val recyclerView = holder.getView<RecyclerView>(R.id.childRv)
        recyclerView?.run {
            // Row views are recycled, so the spacing decoration is added only once per
            // RecyclerView instead of stacking on every bind.
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceItemDecoration(mContext, 10))
            }
            // A recycled row keeps its existing child adapter and only swaps in this group's
            // gifts. The click wiring set at creation stays in place.
            if (adapter == null) {
                val classicGiftGroupChildAdapter = GiftGroupChildAdapter(receiveMode)
                classicGiftGroupChildAdapter.setNewData(item.group_gifts)
                classicGiftGroupChildAdapter.onItemClickListener = this@GiftGroupAdapter
                adapter = classicGiftGroupChildAdapter
            } else {
                (adapter as? GiftGroupChildAdapter)?.setNewData(item.group_gifts)
            }
        }
    }

    /**
     * The adapter passed on here is the child GiftGroupChildAdapter that was tapped.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, p1: View, position: Int) {
        onItemClickListener?.onItemClick(adapter, p1, position)
    }
}
