/*
 * Shows one topic's trend screen: a header with the topic's title, description, icon and
 * background, and below it a pager with one TrendListV2Fragment per tab. onCreate reads topic_id,
 * sets up views and listeners, then initData asks the presenter for an overview with an empty tab.
 * The presenter answers through onOverviewLoaded or onOverviewError. The first successful answer
 * builds the tabs and pager. Later answers, from pull-to-refresh with the current tab name, push
 * feed data into the fragment already created for that tab. The fields tabs and tabIndex are
 * shared by the pager callback, refresh and analytics.
 */
package cn.lannenia.peanut.module.trend.ui

import android.annotation.SuppressLint
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CommonTabItem
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendListOverView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.createStyledTitleNavigator
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.utils.ScreenUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.activity.MVPBaseActivity
import app.util.BlurTransformation
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader.ImageOptions
import click.setDebouncedClickListener
import app.route.RouteScheme
import app.ui.binding.TopicTrendListBinding
import analytics2.AnalyticsReporter
import trend.presenter.TopicTrendPresenter
import trend.view.TopicTrendView
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import cn.lannenia.im.ui.chatemoji.ReportParams
import kotlin.math.abs

/**
 * Opened by route path; callers pass topic_id as a Long extra, and when it is missing topicId
 * stays 0 and is still used for requests and the publish link.
 */
@Route(path = "/trend/topic_trend_list")
class TopicTrendListActivity : MVPBaseActivity<TopicTrendPresenter, TopicTrendView>(), TopicTrendView {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view access
     * uses that one inflation.
     */
    private val binding: TopicTrendListBinding by lazy {
        TopicTrendListBinding.inflate(layoutInflater)
    }

    private var topicId: Long = 0
    /**
     * Position of the shown page; set by page selection and by bindTabs to the tab marked select
     * == 1.
     */
    var tabIndex: Int = 0
    /**
     * Null until bindTabs finds a non-empty tab list, so before that refreshData and
     * trackTabSelected fall back to an empty tab name.
     */
    var tabs:List<CommonTabItem>? = null
    /**
     * Filled from the loaded topic; until then the publish link carries an empty topic_name.
     */
    private var topicTitle: String = ""
    /**
     * Never changed here, so every request asks for page 1.
     */
    private var pageNum: Int = 1

    /**
     * setContentView must run before initViews edits layout params, and topicId must be read
     * before initData sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        topicId=intent.getLongExtra("topic_id",0L)
        initViews()
        initListeners()
        initData()
    }


    /**
     * Not fitting system windows lets the header image draw under the status bar; initViews sizes
     * viewStatusBar to fill that space.
     */
    override fun fitsSystemWindows(): Boolean = false

    override fun statusBarDark(): Boolean = false

    private fun initListeners() {
        // Clicks within 1000 ms are dropped; the title is URI-encoded so characters such as & or
        // spaces cannot break the query string.
        binding.topicTrendJoinLayout.setDebouncedClickListener(1000) {
            RouteScheme.navigate(
                "wlpeanut://trend/publish?topic_id=$topicId&topic_name=${Uri.encode(topicTitle)}",
                null
            )
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        // Only page selection matters: it records tabIndex first, because trackTabSelected reads
        // it to name the tab.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabIndex = position
                onTabChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        //下拉刷新
        binding.pullRefreshLayout.setOnRefreshListener {
           // Pull refresh is enabled only once bindTabs has built tabs, so a refresh always
           // targets a real tab.
           refreshData()
        }
    }

    /**
     * Requests the current tab's overview; the reply reaches onOverviewLoaded with that tab name,
     * so it updates the existing fragment instead of rebuilding tabs. Example: tabs [hot, new]
     * with tabIndex 1 sends tab "new".
     */
    private fun refreshData() {
        val tab = tabs?.get(tabIndex)?.tab ?: ""
        mPresenter.getTopicTrendOverview(topicId, tab, pageNum)
    }

    /**
     * Used by both empty-view actions; going through initData keeps its loading-view guard.
     */
    private fun reloadData() {
        initData()
    }

    private fun onTabChanged() {
       trackTabSelected()
    }

    private fun onBackClick(it:View){
        finish()
    }

    /**
     * Zoom grows 0.002 per pixel of pull: offset 100 gives 1.2, offset 500 gives 2.0, and offset
     * 600 gives 2.2, which is then clamped to 2. The info block moves down by the full offset.
     */
    private fun applyPullScale(scale: Float,offset: Int){
        //下拉放大
        val newScale = 1 + 0.002f * offset
        binding.topicTrendBg.scaleX = newScale
        binding.topicTrendBg.scaleY = newScale
        binding.topicInfoLayout.translationY=offset.toFloat()
        if (newScale>2f){
            binding.topicTrendBg.scaleX=2f
            binding.topicTrendBg.scaleY=2f
        }
    }

    /**
     * Returns early while the loading view is shown, so repeated retries don't stack requests. The
     * empty tab marks this as the initial load, which onOverviewError uses to decide whether to
     * show the empty view.
     */
    private fun initData() {
        if (binding.loadView.isVisible) {
            return
        }
        binding.loadView.showWithBackground()
        mPresenter.getTopicTrendOverview(topicId, "", pageNum)
    }

    private fun initViews() {
        // The status bar spacer takes the real status bar height because the window does not fit
        // system windows.
        binding.viewStatusBar.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        val params = binding.pullRefreshLayout.layoutParams as ConstraintLayout.LayoutParams
        // Leaves 44 dp above the list; pull and load-more stay off until bindTabs turns pull on.
        params.topMargin = UiUtils.dpToPx(44)
        binding.pullRefreshLayout.layoutParams = params
        binding.pullRefreshLayout.setPullRefreshEnable(false)
        binding.pullRefreshLayout.setLoadMoreEnable(false)
        binding.pullRefreshLayout.setOnPullListener { scale: Float, offset ->
            applyPullScale(scale,offset)
        }
        (binding.topSpace.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.height = UiUtils.dpToPx(92) // 顶部 92 区域可以下拉
            binding.topSpace.layoutParams = it
        }
        val fixedViews = mutableListOf<View>().apply {
            add(binding.backButton)
        }
        binding.pullRefreshLayout.setFixedViews(fixedViews, binding.topSpace)
        // Both the action and the retry buttons restart the full initial load.
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                reloadData()
            }

            override fun onRetry() {
                reloadData()
            }
        })
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 当appbar 向上滑动超过图片后,下拉刷新布局 也设置一个圆角矩形
            val minHeight = ScreenUtil.getScreenWidth(this) / 375f * 92
            // The threshold is 92 scaled from a 375-wide layout to the screen width. On a 1080 px
            // screen it is 264.96, truncated to 264, so an offset of -300 turns rounding on. Below
            // the threshold the background is cleared and clipping is turned off.
            if (abs(verticalOffset) > minHeight.toInt()) {
                clipViewToRound(binding.pullRefreshLayout)
            } else {
                binding.pullRefreshLayout.background = null
                binding.pullRefreshLayout.clipToOutline = false
            }
        })
        binding.topicTrendJoinLayout.setBackgroundResource(R.drawable.shape_theme_r16)
    }

    /**
     * The radius is 20 in pixels. The provider is set again on every offset change past the
     * threshold.
     */
    private fun clipViewToRound(view: View) {
        view.outlineProvider = RoundOutlineProvider(20f)
        view.clipToOutline = true
    }

    class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads the view's size each time the outline is requested, so the rounded rect
            // follows layout changes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onOverviewLoaded(overviewBean: TopicTrendOverviewBean?, tab: String) {
        // Hides the loading view and ends paging for both null and non-null results; a null bean
        // only shows the empty view.
        binding.loadView.hide()
        binding.pullRefreshLayout.setNoMoreData()
        if (overviewBean == null) {
            binding.emptyView.showEmpty()
            return
        }
        binding.emptyView.hide()
        //显示顶部渐变层和关注栏目
        binding.topicTrendJoinLayout.visibility = View.VISIBLE
        binding.gradientBgView.visibility = View.VISIBLE

        overviewBean.topic?.let {
            topicTitle=it.title?:""
            binding.topicTitleText.text = "# $topicTitle"
            binding.topicDescText.text = it.desc
            ImageLoader.getInstance().loadImage(
                this@TopicTrendListActivity,
                binding.topicIcon,
                it.cover
            )
            // With no background image, the cover is loaded blurred as the header background;
            // otherwise the background URL is loaded with the app's image options.
            if (it.background.isNullOrEmpty()) {
                ImageLoader.getInstance().loadTransformed(
                    this@TopicTrendListActivity,
                    binding.topicTrendBg,
                    it.cover,
                    ImageOptions.defaults(),
                    BlurTransformation(50, 8)
                )
            } else {
                ImageLoader.getInstance().loadWithOptions(
                    this@TopicTrendListActivity,
                    binding.topicTrendBg,
                    it.background,
                    UiUtils.getImageOptions()
                )
            }
        }
        // Tabs are built only when the pager has no adapter or an empty one. Otherwise the result
        // is a refresh and is matched to a tab by name.
        if (binding.viewPager.adapter == null || (binding.viewPager.adapter as? TabPagerAdapter)?.count == 0)
            bindTabs(overviewBean)
        else {
            val currentTabIndex = tabs?.indexOfFirst { it.tab == tab } ?: -1
            if (currentTabIndex != -1) {
                // The fragment is looked up by its android:switcher tag made from the pager id and
                // tab position. If no fragment has that tag, nothing is updated.
                val fragTag = "android:switcher:${binding.viewPager.id}:$currentTabIndex"
                val fragment = supportFragmentManager.findFragmentByTag(fragTag)
                // 手动设置fragment里面的数据
                if (fragment is TrendListV2Fragment && overviewBean.feeds?.content?.isNotEmpty() == true) {
                    // Only non-empty feed content is pushed, so an empty refresh result leaves the
                    // fragment's list unchanged.
                    val feeds = overviewBean.feeds
                    fragment.setTrendListOverView(
                        TrendListOverView(
                            feeds.page_index,
                            feeds.page_size,
                            feeds.total_page,
                            feeds.total,
                            feeds.timestamp.toLong(),
                            feeds.has_next,
                            feeds.update_num,
                            feeds.content,
                            feeds.ad_list
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports the selected tab name as the "from" parameter.
     */
    private fun trackTabSelected(){
        val tab = tabs?.get(tabIndex)?.tab ?: ""
        val extraParams: String =
            ReportParams.createParams("from", tab)
                .params.toString()
        AnalyticsReporter.reportClickWithExtra(this,-500,20,extraParams)
    }

    /**
     * With a null or empty tab list nothing is bound, and pull refresh stays disabled.
     */
    private fun bindTabs(overviewBean: TopicTrendOverviewBean) {
        // 栏目数据
        if (!overviewBean.tabs.isNullOrEmpty()) {
            tabs=overviewBean.tabs
            binding.contentLayout.background = ContextCompat.getDrawable(this, R.drawable.shape_f4f8fb_r20_top)
            binding.pullRefreshLayout.setPullRefreshEnable(true)
            // 用于栏目导航
            val tabTitleList = overviewBean.tabs?.map { it.title?:"" }
            val fragmentTabBuilder = FragmentTabBuilder.Builder(this)
            // 用于栏目内容显示
            val tabFragments = overviewBean.tabs?.mapIndexed { index, tab ->
                val extras = bundleOf(
                    "topic_id" to topicId,
                    "BUNDLE_TREND_FEED_LIST_TYPE" to "TOPIC",
                    "bundle_trend_topic_tab" to tab.tab
                )
                // 默认选中的栏目
                if (tab.select != null && tab.select == 1) {
                    // The last tab with select == 1 wins. Only that tab's arguments carry the
                    // overview's feeds, and only when the content is non-empty.
                    tabIndex = index
                    // 动态缓存列表数据
                    if (overviewBean.feeds != null && overviewBean.feeds?.content?.isNotEmpty() == true) {
                        val feeds = overviewBean.feeds
                        extras.putParcelable(
                            "bundle_trend_feed_list",
                            TrendListOverView(
                                feeds.page_index,
                                feeds.page_size,
                                feeds.total_page,
                                feeds.total,
                                feeds.timestamp.toLong(),
                                feeds.has_next,
                                feeds.update_num,
                                feeds.content,
                                feeds.ad_list
                            )
                        )
                    }
                }
                // Each tab is a TrendListV2Fragment created from its class name, with its topic id
                // and tab key in the extras.
                TabInfo(
                    tab.title?:"",
                    1f,
                    TrendListV2Fragment::class.java.name,
                    extras
                )
            }
            tabFragments?.forEach {
                fragmentTabBuilder.add(it)
            }
            binding.viewPager.adapter = TabPagerAdapter(
                supportFragmentManager,
                fragmentTabBuilder.build()
            )
            if (tabTitleList != null) {
                createStyledTitleNavigator(
                    this,
                    binding.magicIndicator,
                    binding.viewPager,
                    tabTitleList,
                    indicatorSelectedTextColor = R.color.color_181818,
                    indicatorUnSelectedTextColor = R.color.color_181818_75,
                    indicatorColor = R.color.color_181818,
                    indicatorUnSelectedTextSize = 15f,
                    indicatorSelectedTextSize = 16f,
                    indicatorPadding = 0,
                )
            }
            // Shows the selected tab without animation; with no tab marked select, tabIndex keeps
            // its previous value.
            binding.viewPager.setCurrentItem(tabIndex, false)
        }
    }

    /**
     * Shows the message, or server_error when it is null. The empty view is shown only for the
     * initial empty-tab load, so a failed refresh keeps the current list.
     */
    override fun onOverviewError(message: String?, tab: String) {
        binding.loadView.hide()
        binding.pullRefreshLayout.setNoMoreData()
        val msg = message ?: getString(R.string.server_error)
        UiUtils.showToast(msg)
        if (TextUtils.isEmpty(tab))
            binding.emptyView.showEmpty()
    }

    /**
     * The base activity uses these two classes to create and bind the presenter with this view.
     */
    override fun getPresenterClass(): Class<TopicTrendPresenter> = TopicTrendPresenter::class.java

    override fun getViewClass(): Class<TopicTrendView> = TopicTrendView::class.java
}
