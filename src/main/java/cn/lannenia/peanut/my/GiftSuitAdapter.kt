/*
 * Binds each gift suit as a card: a title showing the amount tip, a background image, and a
 * horizontal list of the suit's gifts drawn by GiftShowAdapter. The inner list is built inside a
 * post callback, after the RecyclerView has been laid out, because each cell's width is computed
 * from the list's measured width. Taps on a gift cell, its icon or its action label all go to
 * childItemClickListener with the gift and its suit.
 */
package cn.lannenia.peanut.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftSuitBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftSuitAdapter(
    data: List<GiftSuitBean>,
    private val childItemClickListener: (item: GiftItemBean, parent: GiftSuitBean) -> Unit
) : BaseQuickAdapter<GiftSuitBean, BaseViewHolder>(
    R.layout.layout_gift_suit_item,
    data
) {
    override fun convert(helper: BaseViewHolder, item: GiftSuitBean) {
        // For example, name "Gold" and amount_tip "2/6" give "Gold(2/6)".
        helper.setText(R.id.tv_title, item.name + "(" + item.amount_tip + ")")
        // With no gift list, the inner list is emptied and only the title and background are set.
        val list = item.group_gifts ?: run {
            helper.getView<RecyclerView>(R.id.recyclerview).adapter = null
            ImageLoader.getInstance().displayImage(
                mContext,
                helper.getView<NetImageView>(R.id.iv_bg),
                item.bg_url,
                ToastUtils.defaultImageOptions()
            )
            return
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerview)
        // Deferred until the view has a width. Run earlier, recyclerView.width could still be 0,
        // which would give a negative item width.
        recyclerView.post {
            val layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false).apply {
                    // Prefetches every gift in the suit, since one row holds them all.
                    initialPrefetchItemCount = list.size
                }
            recyclerView.layoutManager = layoutManager
            // Rebinding a recycled holder would otherwise stack another 10dp decoration on each
            // pass.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    ToastUtils.createItemDecoration(
                        mContext,
                        10
                    )
                )
            }
            // Four items per row, three 10dp gaps between them
            val itemWidth =
                ((recyclerView.width - recyclerView.paddingStart -
                        recyclerView.paddingEnd - 3 * ToastUtils.dp2px(10)) / 4)
            // Suppose the width is 1080px, padding is 30px on each side, and 10dp is 30px. Each
            // cell is then (1080 − 60 − 90) / 4 = 232px; integer division drops any remainder.
            val giftShowAdapter = GiftShowAdapter(
                list,
                itemWidth = itemWidth
            )
            // Item clicks and child clicks both map the position into the same list this adapter
            // was given, then pass the gift and its suit upward.
            giftShowAdapter.setOnItemClickListener { adapter, view, position ->
                childItemClickListener.invoke(list[position], item)
            }
            giftShowAdapter.setOnItemChildClickListener { adapter, view, position ->
                childItemClickListener.invoke(list[position], item)
            }
            // A new inner adapter is created on each bind, replacing any earlier one on this
            // recycled view.
            recyclerView.adapter = giftShowAdapter
            val bgView = helper.getView<NetImageView>(R.id.iv_bg)
            ImageLoader.getInstance().displayImage(
                mContext,
                bgView,
                item.bg_url,
                ToastUtils.defaultImageOptions()
            )
        }
    }
}
