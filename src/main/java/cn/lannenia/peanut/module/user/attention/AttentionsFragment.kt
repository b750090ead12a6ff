/*
 * Shows the list of users being followed by reusing FansFragment's list with a different relation
 * type. Statuses are rewritten before each page reaches the parent, and the empty state has a
 * button that sends the user to a main tab.
 */
package cn.lannenia.peanut.module.user.attention

import android.net.Uri

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory
import app.user2.EmptyView2
import app.route.RouteScheme

/**
 * describe：关注列表
 */
open class AttentionsFragment : FansFragment() {
    override fun onDataLoaded(bean: BasePageBean<FansBean>?, isRefresh: Boolean, isFromCache: Boolean) {
        // Reset on every load, before the parent handles the page.
        relationEnabled = false
        // status 为 1 的条目改为 2
        bean?.content?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    // Only value 1 changes; for example, statuses [0, 1, 3] become [0, 2, 3]. A
                    // null bean or null content skips the loop and is still passed to super.
                    it.status = if (it.status == 1) 2 else it.status
                }
            }
        }
        super.onDataLoaded(bean, isRefresh, isFromCache)
    }

    override fun getRelationType(): String = "ATTENTIONS"

    override fun getEmptyView(): EmptyView2 {

        val factory = EmptyViewFactory(
            requireContext(),
            getString(R.string.no_attentions),
            R.drawable.default_img_no_people
        )
        factory.view.apply {
            setButtonVisibility(true)
            setButtonText(getString(R.string.go_to_follow))
            setOnClickListener(GoToFollowListener())
        }
        return factory
    }

    /**
     * describe：去关注
     */
    class GoToFollowListener : EmptyView.EmptyActionListener {
        override fun onAction() {
            val target = "wlpeanut://main/tab"
            RouteScheme.navigate(Uri.parse(target).buildUpon().appendQueryParameter("index", "1").build().toString(), null)
        }

        override fun onRetry() {

        }
    }

}
