/*
 * The view is a bare PullRefreshLayout whose reference is held from onCreateView to onDestroyView,
 * so stopRefreshing does nothing while no view exists.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lannenia.common.pullrefresh.PullRefreshLayout

/**
 * 品类推荐下一个品类的子页：整页可下拉刷新，里面是该品类的房间列表（RoomRecommendV3ListFragment
 * 作为子 Fragment）。列表先显示出缓存数据时调 stopRefreshing 收起刷新头；曝光上报用
 * getHomeSourceId 的模块号。
 */
open class RoomRecommendV3ChildFragment : Fragment() {

    private var pullRefresh: PullRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PullRefreshLayout(inflater.context).also { pullRefresh = it }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep a destroyed view alive.
        pullRefresh = null
        super.onDestroyView()
    }

    /**
     * Returns 0 when there are no arguments or the key is absent.
     */
    fun getHomeSourceId(): Int = arguments?.getInt(KEY_HOME_SOURCE_ID) ?: 0

    fun stopRefreshing() {
        pullRefresh?.finishRefresh()
    }

    companion object {
        const val KEY_HOME_SOURCE_ID = "home_source_id"
    }
}
