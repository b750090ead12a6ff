/*
 * Shows the recommended trend tab: a pull-to-refresh header with a tree-hole entrance, a hot-topic
 * strip and a notification bar, placed above a child TrendListV2Fragment that holds the feed. The
 * presenter calls back into the TrendOverviewView methods. showOverview, showOverviewFirstPage and
 * showOverviewFromCache each pass the TrendOverviewBean to the header helpers. Of these, only the
 * showOverview path reaches updateTrendList, which builds the child list once and afterwards only
 * pushes new paging data. Pull-to-refresh runs initData, while the ConfigHolder EventBus event and
 * onMeClick scroll back to the top. The tree-hole entrance cycles on draveNoEntered: a standby
 * loop, a one-shot enter clip on click, navigation when the clip ends, then standby again.
 */
package cn.lannenia.peanut.module.trend.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendListOverView
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendOverviewTordeVelNotify
import cn.lannenia.peanut.module.trend.adapter.TrendTopicAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import trend.view.TrendOverviewView
import app.ui.binding.RecommendTrendBinding
import app.util.ParamMap
import app.common.ConfigHolder
import app.main.ui.MeClickListener
import app.log.LoggerUtil
import trend.presenter.TrendRecommendPresenter
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.route.RouteScheme
import app.route.RouteUtil

class RecommendTrendFragment : MVPBaseFragment<TrendRecommendPresenter, TrendOverviewView>(), TrendOverviewView, MeClickListener {

    /**
     * Child feed list, created lazily by updateTrendList on the first overview or the first error;
     * it stays null until then, so later calls know whether to build it or just update it.
     */
    private var trendListFragment: TrendListV2Fragment? = null
    /**
     * Route taken when the tree-hole enter clip finishes; it is set from tree_hole_info.scheme and
     * must be non-empty before a click is accepted.
     */
    private var draveNoScheme: String? = null
    /**
     * True from a tree-hole click until standby resumes; it blocks repeat clicks, keeps
     * showDraveNoAndTopic from restarting standby over the enter clip, and gates navigation in
     * onAnimationEnd.
     */
    private var draveNoEntered = false
    /**
     * Makes the tree-hole view report fire at most once per fragment instance, however many
     * overviews arrive.
     */
    private var draveNoToastShown = false
    /**
     * Last notification bar data, read by the close and view click handlers for analytics and
     * routing; it is set to null when an overview carries no notification.
     */
    private var tordeVelNotify: TrendOverviewTordeVelNotify? = null

    private val binding by lazy {
        RecommendTrendBinding.inflate(layoutInflater)
    }
    private val topicAdapter by lazy {
        TrendTopicAdapter(ArrayList())
    }

    /**
     * No layout resource is used; onCreateView returns the view binding's root instead.
     */
    override fun layoutId() = 0

    override fun getPresenterClass() = TrendRecommendPresenter::class.java

    override fun getViewClass() = TrendOverviewView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        hideLoading()
        presenter?.clear()
        // Paired with EventBus.getDefault().register(this) in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Leaving mid-entry puts the entrance back on the looping standby clip; clearing
        // draveNoEntered means a later onAnimationEnd will not navigate, and a click is accepted
        // again on return.
        if (binding.draveNoEntrance.rootLayout.visibility == View.VISIBLE) {
            binding.draveNoEntrance.ivDraveNoStandby.visibility = View.VISIBLE
            binding.draveNoEntrance.pvDraveNoEnter.playPag(
                "tree_hole_anim_standby.pag",
                true
            )
            draveNoEntered = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter?.getTrendOverview(true)
        EventBus.getDefault().register(this)
    }

    override fun hideLoading() {
        binding.trendPullRefresh.setNoMoreData()
    }

    override fun showLoading() {
        binding.trendPullRefresh.autoRefresh()
    }

    /**
     * Full overview from the presenter: it updates the header sections, then creates or updates
     * the child list; setNoMoreData is the same call hideLoading makes.
     */
    override fun showOverview(data: TrendOverviewBean?) {
        binding.trendPullRefresh.setNoMoreData()
        showDraveNoAndTopic(data)
        showTordeVelNotify(data?.tordeVelNotify)
        updateTrendList(data)
    }

    /**
     * The feeds reach the child list even when data is null, in which case the list receives null.
     * Header sections only change for a non-null bean, and this path never calls updateTrendList,
     * so nothing is staged if the list does not exist yet.
     */
    override fun showOverviewFirstPage(data: TrendOverviewBean?) {
        trendListFragment?.stageSquareFirstPage2(data?.feeds)
        data ?: return
        showDraveNoAndTopic(data)
        showTordeVelNotify(data.tordeVelNotify)
    }

    override fun showOverviewFromCache(data: TrendOverviewBean) {
        // Cached feeds are forced to has_next = true before they reach the list, and the child
        // list is then told through awaitSquareCache.
        data.feeds?.run {
            has_next = true
        }
        showOverview(data)
        trendListFragment?.awaitSquareCache()
    }

    override fun showEmptyMessage(msg: String?) {
        showTip(msg)
    }

    // The square's first page comes with the overview; the list fragment below pages on by itself.
    override fun showMoreTrends(bean: TrendListBean<TrendListInfoBean>?, refresh: Boolean) {
    }

    /**
     * Error path, also used by showEmptyMessage. The list gets a null first page and the refresh
     * state is closed. An empty tip is replaced by the server_error string. The topic strip is
     * hidden only if the adapter holds no topics. A child list with no feed data is still created
     * on a first failure.
     */
    override fun showTip(tip: String?) {
        trendListFragment?.stageSquareFirstPage2(null)
        binding.trendPullRefresh.setNoMoreData()
        UiUtils.showToast(this, tip?.ifEmpty { getString(R.string.server_error) })
        if (topicAdapter.data.isEmpty()) {
            binding.topicListCl.visibility = View.GONE
        }
        if (trendListFragment == null) {
            updateTrendList(null)
        }
    }

    /**
     * Pull-to-refresh handler: it prepares the child list for a refresh only when that list's view
     * exists, then asks the presenter for the overview without the true argument used on the first
     * load.
     */
    private fun initData() {
        trendListFragment?.takeIf { it.view != null }?.prepareSquareRefresh()
        presenter?.getTrendOverview()
    }

    private fun initView() {
        binding.trendPullRefresh.apply {
            setLoadMoreEnable(false)
            setOnRefreshListener {
                initData()
            }
        }
        binding.trendTopicRv.apply {
            addItemDecoration(
                UiUtils.createSpaceDecoration(
                    requireContext(),
                    12
                )
            )
            // A topic without an id opens the topic trend list with 0L.
            topicAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    RouteUtil.openTopicTrendList(topicAdapter.data[position].id ?: 0L)
                    AnalyticsReporter.reportClickWithId(
                        mContext,
                        -120L,
                        20
                    )
                }
            adapter = topicAdapter
        }

        // Only MarginLayoutParams carry bottomMargin; the params are assigned back so the
        // container picks up the 4dp margin.
        if (binding.draveNoEntrance.container.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = binding.draveNoEntrance.container.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                resources.getDimensionPixelSize(R.dimen.dimen_4_dp)
            binding.draveNoEntrance.container.layoutParams = layoutParams
        }
        binding.draveNoEntrance.pvDraveNoEnter.setOnPagPlayListener(object : SmartPagView.PagPlayListener {
            override fun onAnimationEnd() {
                // The enter clip plays once on click. When it ends and the entry is still pending,
                // this navigates to the stored scheme and, 200 ms later, returns the entrance to
                // standby through playStandbyAnim.
                if (draveNoEntered) {
                    RouteScheme.navigate(draveNoScheme, null)
                    Handler(Looper.getMainLooper()).postDelayed({
                        playStandbyAnim()
                    }, 200L)
                }
            }
        })
        binding.draveNoEntrance.pvDraveNoEnter.setOnClickListener {
            onDraveNoClick(it)
        }
        binding.ivTordevelNotifyClose.setOnClickListener {
            onTordeVelNotifyClose(it)
        }
        binding.tvTordevelCheck.setOnClickListener {
            onTordeVelNotifyClick(it)
        }

    }

    /**
     * Expands the app bar without animation and jumps the first rv_list found in this fragment's
     * view tree back to position 0; nothing is scrolled if the view is gone.
     */
    private fun scrollToTop() {
        binding.trendAppBarAbl.setExpanded(true, false)
        view?.apply {
            val recyclerView = this.findViewById<RecyclerView>(R.id.rv_list)
            recyclerView?.scrollToPosition(0)
        }
    }

    private fun showDraveNoAndTopic(data: TrendOverviewBean?) {
        // tree_hole_info drives the entrance: when present it is shown with the standby loop
        // unless an entry clip is running, and when absent it is hidden.
        if (data?.tree_hole_info != null) {
            draveNoScheme = data.tree_hole_info!!.scheme
            binding.draveNoEntrance.rootLayout.visibility = View.VISIBLE
            if (!draveNoEntered) {
                binding.draveNoEntrance.pvDraveNoEnter.playPag(
                    "tree_hole_anim_standby.pag",
                    true
                )
            }
            if (!draveNoToastShown) {
                AnalyticsReporter.reportView(context, -3000, 20)
                draveNoToastShown = true
            }
        } else {
            binding.draveNoEntrance.rootLayout.visibility = View.GONE
        }
        // For pure members the topic strip stays hidden and the adapter keeps its old data;
        // otherwise the new topics replace the adapter contents.
        if (!data?.topics.isNullOrEmpty()) {
            if (binding.trendTopicRv.visibility == View.GONE) {
                binding.trendTopicRv.visibility = View.VISIBLE
            }
            binding.topicListCl.visibility =
                if (AccountManager.isPureMember()) {
                    View.GONE
                } else {
                    topicAdapter.setNewData(data?.topics)
                    View.VISIBLE
                }
        } else {
            // 没有数据隐藏热门话题
            binding.topicListCl.visibility = View.GONE
        }
    }

    private fun updateTrendList(data: TrendOverviewBean?) {
        // Copies the feeds into a TrendListOverView, where a null timestamp becomes 0L; listObj is
        // null when either data or its feeds are null.
        val listObj = data?.feeds?.run {
            TrendListOverView(
                this.page_index,
                this.page_size,
                this.total_page,
                this.total,
                this.timestamp ?: 0L,
                this.has_next,
                this.update_num,
                this.content,
                this.ad_list
            )
        }
        // The first call builds the child list with the feed (when present) and type ALL as
        // arguments, replacing frame_layout; commitAllowingStateLoss lets this run even after
        // state is saved.
        if (trendListFragment == null) {
            childFragmentManager.beginTransaction().apply {
                trendListFragment = TrendListV2Fragment()
                val bundle = Bundle()
                listObj?.run {
                    bundle.putParcelable("bundle_trend_feed_list", this)
                }
                bundle.putString("BUNDLE_TREND_FEED_LIST_TYPE", "ALL")
                trendListFragment?.arguments = bundle
                replace(R.id.frame_layout, trendListFragment!!, trendListFragment!!.javaClass.name)
                commitAllowingStateLoss()
            }
        } else {
            // Once the list exists, only non-null feed data is pushed, so a null overview leaves
            // the list as it is.
            listObj?.run {
                trendListFragment?.setTrendListOverView(this)
            }
        }
    }

    /**
     * Scrolls to the top and ends any running refresh; it does not request new data.
     */
    override fun onMeClick() {
        scrollToTop()
        binding.trendPullRefresh.finishRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoRefreshEvent(model: ConfigHolder) {
        // Ignored while the fragment is not attached; otherwise it scrolls to the top and starts
        // the refresh header the same way showLoading does.
        if (!isAdded) return
        scrollToTop()
        binding.trendPullRefresh.autoRefresh()
    }

    private fun onDraveNoClick(view: View) {
        // Clicks during an entry, or with no scheme, are ignored; navigation itself waits for the
        // enter clip to end in the PAG listener set up in initView.
        if (!draveNoEntered) {
            if (draveNoScheme.isNullOrEmpty()) return
            AnalyticsReporter.reportClick(context, -3000, 20)
            binding.draveNoEntrance.ivDraveNoStandby.visibility = View.GONE
            binding.draveNoEntrance.pvDraveNoEnter.playPag(
                "tree_hole_anim_enter.pag",
                false
            )
            draveNoEntered = true
        }
    }

    /**
     * Close and view share the hiding, the tordevelCheckReport call and analytics event -610,
     * differing only in click_position; only the view path also navigates.
     */
    private fun onTordeVelNotifyClose(view: View) {
        binding.vgTordevelNotify.visibility = View.GONE
        presenter?.tordevelCheckReport()
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -610,
            20,
            ParamMap().apply {
                put("generate_status", tordeVelNotify?.generateStatus)
                put("click_position", "close")
                put("template_type", tordeVelNotify?.templateType)
            }.json.toString()
        )
    }

    private fun onTordeVelNotifyClick(view: View) {
        binding.vgTordevelNotify.visibility = View.GONE
        presenter?.tordevelCheckReport()
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -610,
            20,
            ParamMap().apply {
                put("generate_status", tordeVelNotify?.generateStatus)
                put("click_position", "view")
                put("template_type", tordeVelNotify?.templateType)
            }.json.toString()
        )
        // The notification's own scheme wins; without one, the effect history page opens directly
        // with the dynamic_remind_bar source.
        val schemeUrl = tordeVelNotify?.schemeUrl
        if (schemeUrl != null) {
            RouteScheme.navigate(schemeUrl)
        } else {
            LoggerUtil.info(TAG, "tordeVelNotify?.schemeUrl is null, use the direct way to route")
            RouteUtil.openEffectHistory("dynamic_remind_bar")
        }
    }

    /**
     * Runs 200 ms after navigation, so it checks that the activity is still alive before touching
     * the binding and resetting draveNoEntered.
     */
    private fun playStandbyAnim() {
        activity?.apply {
            if (ActivityUtils.isActivityAlive(this)) {
                binding.draveNoEntrance.ivDraveNoStandby.visibility = View.VISIBLE
                binding.draveNoEntrance.pvDraveNoEnter.playPag(
                    "tree_hole_anim_standby.pag",
                    true
                )
                draveNoEntered = false
            }
        }
    }

    /**
     * Stores the notification for the click handlers; every overview that carries a non-null
     * notification shows the bar and reports a view event again.
     */
    private fun showTordeVelNotify(notify: TrendOverviewTordeVelNotify?) {
        tordeVelNotify = notify
        if (notify != null) {
            binding.vgTordevelNotify.visibility = View.VISIBLE
            binding.tvTordevelNotify.text = notify.generateTip
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -610,
                20,
                ParamMap().apply {
                    put("generate_status", tordeVelNotify?.generateStatus)
                    put("template_type", tordeVelNotify?.templateType)
                }.json.toString()
            )
        } else {
            binding.vgTordevelNotify.visibility = View.GONE
        }
    }

}
