package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.bean.BannerBean
import utils.SimplePageChangeListener

/**
 * Page change listener for the banner ViewPager.
 * On every page selection, delegates to LantaRenActivity to update
 * the active banner.
 */
class BannerPageListener(
    private val adList: ArrayList<BannerBean>,
    private val activity: LantaRenActivity
) : SimplePageChangeListener() {
    override fun onPageSelected(i: Int) {
        // An index outside adList throws IndexOutOfBoundsException.
        val currentBanner = adList[i]
        activity.onBannerSelected(currentBanner, true)
    }
}
