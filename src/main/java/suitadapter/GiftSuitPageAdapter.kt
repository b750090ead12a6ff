package suitadapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.module.user.gift.ui.suit.GiftSuitPreviewFragment

/**
 * The gift suit detail's cards: one [GiftSuitPreviewFragment] a gift of the suit, framed with the
 * suit's VIP frame when it has one.
 */
class GiftSuitPageAdapter(
    fragment: Fragment,
    private val gifts: List<GiftItemBean>,
    private val vipFrameUrl: String?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = gifts.size

    override fun createFragment(position: Int): Fragment = GiftSuitPreviewFragment().apply {
        arguments = bundleOf("gift_suit_item_info" to gifts[position], "gift_suit_vip_frame_url" to vipFrameUrl)
    }
}
