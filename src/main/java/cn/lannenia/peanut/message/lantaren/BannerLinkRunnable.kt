/*
 * Opens the first banner's link through LinkRouter when run; a null or empty list, or a null first
 * entry, opens nothing.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.peanut.bean.BannerBean
import core.module.main.route.LinkRouter

class BannerLinkRunnable(private val list: ArrayList<BannerBean?>?) : Runnable {
    override fun run() {
        list?.let {
            list.firstOrNull()?.let {
                LinkRouter.open(it.link, null)
            }
        }
    }
}
