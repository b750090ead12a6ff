package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.bean.PrinoLiaTabBean
import cn.lannenia.peanut.module.user.gift.ui.suit.GiftSuitFragment
import cn.lannenia.peanut.module.user.gift.ui.wall.LuckyPavilionFragment
import cn.lannenia.peanut.module.user.gift.ui.wall.PrinoLiaShowFragment

/**
 * The gift wall's pages, one a tab: the lucky gifts (tab -3), the gift suits (tab -2), and the
 * gift list of every other tab (-1 is all gifts), each for the wall of [uid].
 */
class GiftWallPagerAdapter(
    fragment: Fragment,
    private val uid: Long,
    private val tabs: List<PrinoLiaTabBean>?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val tab = tabs?.getOrNull(position)
        val page = when (tab?.id) {
            -3 -> LuckyPavilionFragment()
            -2 -> GiftSuitFragment()
            else -> PrinoLiaShowFragment()
        }
        page.arguments = bundleOf("uid" to uid, "bundle_gift_wall_tab" to tab)
        return page
    }
}
