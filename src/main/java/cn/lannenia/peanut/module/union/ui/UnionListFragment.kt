/*
 * Shows one tab of the alliance list, hot or recommend as chosen by the "from" argument. It loads
 * pages through the presenter and passes them to the base list fragment. On the recommend tab's
 * first result, it tells the host activity which tab to select: the hot tab if that result is
 * empty, otherwise the requested position. It reports page start and end analytics but skips the
 * first pair for the hot tab when another tab was requested. When its view is destroyed, it
 * releases the animation views of attached items.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AnimViewHelper
import app.user2.EmptyView2
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import app.util.ParamMap
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionListAdapter
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import view.UnionAllianceListView
import union.presenter.UnionAllianceListPresenter

class UnionListFragment : MVPBaseListFragment<UnionAllianceListPresenter, UnionAllianceListView, AllianceInfoBean, BaseViewHolder>(), UnionAllianceListView {

    companion object {
        const val KEY_FROM = "from"
        const val KEY_TAB_POSITION = "tab_position"
        const val KEY_DEFAULT = "default_integer"
        const val FROM_HOT = 0
        const val FROM_RECOMMEND = 1
    }

    private var from = FROM_HOT
    private var tabPosition = 0
    private var defaultInteger = 0
    /**
     * Stays true until the first onPageInVisible call. It gates the one skipped start/end
     * analytics pair.
     */
    private var visibleOnce = true
    /**
     * Cleared after the first onDataLoaded on every tab, but only the recommend tab acts on it.
     */
    private var firstLoad = true

    override fun getAdapter(): BaseQuickAdapter<AllianceInfoBean, BaseViewHolder> = UnionListAdapter(arrayListOf())

    override fun getEmptyView(): EmptyView2 = EmptyViewFactory.create(context, getString(R.string.txt_no_union_list))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here, and loading starts later in onActivityCreated, so "from" is set
        // before the first request.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            from = it.getInt(KEY_FROM, FROM_HOT)
            tabPosition = it.getInt(KEY_TAB_POSITION, 0)
            defaultInteger = it.getInt(KEY_DEFAULT, 0)
        }
    }

    override fun getPresenterClass() = UnionAllianceListPresenter::class.java
    override fun getViewClass() = UnionAllianceListView::class.java
    override fun loadData(isLoadMore: Boolean, page: Int, cache: Boolean) {
        // Sends this tab's "from" value together with the page number supplied by the base class.
        mPresenter.getUnionList(from, page, isLoadMore)
    }

    override fun onDataLoaded(bean: BasePageBean<AllianceInfoBean>?, isLoadMore: Boolean) {
        // Example: the activity is opened with tab_position 1. If the recommend tab's first page
        // is empty, selectTab(0) moves to hot; otherwise selectTab(1) stays on recommend. A cast
        // failure (a different host) skips this step.
        if (firstLoad && isRecommend()) {
            (activity as? UnionListActivity)?.let {
              val isEmpty =  bean?.content.isNullOrEmpty()
                it.selectTab(if (isEmpty) 0 else tabPosition)
            }
        }
        firstLoad = false
        // A missing has_next is treated as no further page.
        onDataSuccess(bean?.content, isLoadMore, bean?.has_next ?: false)
    }

    override fun showError(error: String?) {
        UiUtils.showToast(this, error ?: getString(R.string.server_error))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadData()
        mRecyclerView?.setPadding(UiUtils.dp(15), 0, UiUtils.dp(15), 0)
    }

    override fun onDestroyView() {
        // Release the PAG animations held by the list items
        mRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i) ?: continue
                try {
                    // Any error from the lookup or the release is swallowed, so one item cannot
                    // stop the loop or the view teardown.
                    AnimViewHelper.release(child.findViewById<RendaLorImageView>(R.id.unionPetPagView))
                } catch (e: Throwable) {
                    // ignored
                }
            }
            // The adapter is detached only after every attached child's animation has been
            // released.
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = UiUtils.createItemDecoration(mContext, 12, false)

    private fun isRecommend(): Boolean = from == FROM_RECOMMEND

    fun getTabType(): Int = if (isRecommend()) 1 else 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position)
        if (item !is AllianceInfoBean) {
            return
        }
        AnalyticsReporter.reportClickWithExtra(mContext, -8021, 30, buildStatParams())
        val bundle = Bundle().apply {
            // A missing alliance id is sent as 0.
            putLong("union_id", item.alliance_id ?: 0)
        }
        RouteUtil.navigateTo("/me/union_home", bundle)
    }

    private fun buildStatParams(): String {
        val param = ParamMap()
        param.put("tab", if (isRecommend()) 1 else 0)
        return param.map.toString()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // A tab that is not the default one skips its first visibility report
        if (!(tabPosition != 0 && defaultInteger == 0 && visibleOnce)) {
            AnalyticsReporter.reportFragmentPageStartFull(this, -8006, 30, "", buildStatParams(), 0)
        }
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // Uses the same condition as onPageVisible, so the skipped start gets no end report.
        // visibleOnce is cleared on both paths, so later events report normally.
        if (tabPosition != 0 && defaultInteger == 0 && visibleOnce) {
            visibleOnce = false
            return
        }
        visibleOnce = false
        AnalyticsReporter.reportFragmentPageEndWithExtra(this, -8006, 30, "", buildStatParams())
    }
}
