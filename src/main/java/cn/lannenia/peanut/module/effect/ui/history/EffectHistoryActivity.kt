/*
 * Shows a paged, tabbed history of generated templates. onCreate reads the requested tab type,
 * builds the title bar and asks the presenter for an initial list with no page or type. The first
 * response that carries tabs builds the pager, hands its content to the first page and may post a
 * switch to the requested tab. Later responses go to the page whose tab type matches, falling back
 * to the first page. Each page's fragment is wired with load and item-click callbacks, so its
 * paging requests and taps return through this activity to the presenter and the router.
 */
package cn.lannenia.peanut.module.effect.ui.history

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import app.effect.home.EffectHomePresenter as EffectHistoryPresenter

import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.bean.EffectTabBean
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean
import cn.lannenia.peanut.util.bindViewPager2Titles
import cn.lannenia.peanut.util.UiUtils as ResourceUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import app.util.SystemUtils as ScreenUtil
import app.util.Logger3 as LogUtil

import click.ClickUtils

import app.route.RouteScheme

import app.ui.binding.ActivityEffectHistoryBinding

import app.effect.adapter.EffectHistoryPageAdapter as EffectHistoryPagerAdapter

import effectview.EffectHomeView as EffectHistoryView

/**
 * 生成历史记录页
 */
@Route(path = "/trend/effect_history_page")
class EffectHistoryActivity :
    MVPBaseActivity<EffectHistoryPresenter, EffectHistoryView>(), EffectHistoryView {

    /**
     * Nulled in onDestroy, so every access goes through safe calls.
     */
    private var binding: ActivityEffectHistoryBinding? = null
    /**
     * Stays null until a response with tabs arrives; onTemplateListLoaded uses that null to decide
     * whether to build the pager.
     */
    private var pagerAdapter: EffectHistoryPagerAdapter? = null
    private var tabs: List<EffectTabBean>? = null
    /**
     * Tab type to preselect, taken from the "tab_type" extra; 0 means no preselection.
     */
    private var tabType = 0
    private var firstLoad = true

    companion object {
        private const val EXTRA_TAB_TYPE = "tab_type"
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun getPresenterClass(): Class<EffectHistoryPresenter> = EffectHistoryPresenter::class.java

    override fun getViewClass(): Class<EffectHistoryView> = EffectHistoryView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            tabType = it.getIntExtra(EXTRA_TAB_TYPE, 0)
        }
        binding = ActivityEffectHistoryBinding.inflate(layoutInflater)
        initTitleBar()
        bindBackButton()
        setContentView(binding?.root)
        // With null page and type this asks for the initial list, whose response must contain tabs
        // for the pager to be built.
        mPresenter.getTemplateHistoryList(null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        pagerAdapter = null
        tabs = null
    }

    private fun initTitleBar() {
        binding?.titleBar?.let {
            // Sizes the status-bar spacer to the device's status bar height.
            it.statusBarView.layoutParams?.height = ScreenUtil.getStatusBarHeight(this)
            it.titleText.text = ResourceUtil.getString(R.string.txt_generation_history)
        }
    }

    private fun bindBackButton() {
        binding?.titleBar?.let {
            ClickUtils.setDebouncedClickListener(it.backButton, 1000, View.OnClickListener { finish() })
        }
    }

    private fun initViewPagerWithTabs(tabList: List<EffectTabBean>) {
        // An empty list returns before pagerAdapter is set, so a later response with tabs can
        // still build the pager.
        if (tabList.isEmpty()) {
            LogUtil.log("EffectHomeActivity", "initViewPagerWithTabs: tabs is empty")
            return
        }
        tabs = tabList
        val titles = tabList.map { it.title.orEmpty() }
        pagerAdapter = EffectHistoryPagerAdapter(this, tabList, intent?.getStringExtra("jump_from"))
        // A limit equal to the tab count keeps every tab's page alive once created, so a loaded
        // page keeps its content when the user swipes away.
        binding?.viewPager2?.offscreenPageLimit = tabList.size
        binding?.viewPager2?.adapter = pagerAdapter
        binding?.let { b ->
            b.indicator?.let { indicator ->
                b.viewPager2?.let { viewPager ->
                    val lineIndicator = LinePagerIndicator(this).apply {
                        setColors(ContextCompat.getColor(this@EffectHistoryActivity, R.color.color_333333))
                        lineHeight = this@EffectHistoryActivity.resources.getDimensionPixelSize(R.dimen.dimen_2_dp).toFloat()
                        lineWidth = this@EffectHistoryActivity.resources.getDimensionPixelSize(R.dimen.dimen_10_dp).toFloat()
                        roundRadius = ResourceUtil.getDimension(R.dimen.dimen_1_dp)
                        mode = 2
                    }
                    bindViewPager2Titles(
                        this,
                        indicator,
                        viewPager,
                        titles,
                        false,
                        R.color.color_181818,
                        R.color.color_181818_60,
                        Typeface.DEFAULT,
                        R.dimen.dimen_12_dp,
                        false,
                        14f,
                        14f,
                        customIndicator = lineIndicator
                    )
                }
            }
        }
        // Must run after the adapter is set, because it looks up fragments through pagerAdapter.
        bindPagerListeners()
    }

    /**
     * Callbacks are set again on each selection, so a page only gets them once it has been shown.
     * The first page is wired directly because it is already on screen and takes the initial
     * response instead of loading itself.
     */
    fun bindPagerListeners() {
        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = tabs?.getOrNull(position) ?: return
                val fragment = pagerAdapter?.getFragmentAt(position) ?: return
                // Only page and type reach the presenter; pageSize and the loading-view flag are
                // ignored.
                fragment.loadCallback = { page: Int?, type: Int, pageSize: Int, isShowLoadingView: Boolean ->
                    mPresenter.getTemplateHistoryList(page, type)
                }
                fragment.itemClickCallback = { _: Int, item: EffectTemplateItem ->
                    openSchemeUrl(item)
                }
                // Only an empty page loads its first page on selection. A tab already filled keeps
                // its list when revisited.
                if (fragment.hasNoContent()) {
                    fragment.loadPage(tab.type, 1, false, true)
                }
            }
        })
        // The let skips wiring when the adapter returns no fragment for position 0.
        pagerAdapter?.getFragmentAt(0)?.let { firstFragment ->
            firstFragment.loadCallback = { page, type, _, _ ->
                mPresenter.getTemplateHistoryList(page, type)
            }
            firstFragment.itemClickCallback = { _, item ->
                openSchemeUrl(item)
            }
        }
    }

    fun openSchemeUrl(item: EffectTemplateItem) {
        RouteScheme.navigate(item.schemeUrl, null)
    }

    override fun onTemplateListLoaded(bean: EffectTemplateListBean?, type: Int) {
        bean ?: return
        // The pager is built only once: when later responses also carry tabs, pagerAdapter is
        // already set and they fall through to the routing below.
        if (!bean.tabs.isNullOrEmpty() && pagerAdapter == null) {
            firstLoad = false
            initViewPagerWithTabs(bean.tabs)
            // The initial request had no type, so its content belongs to the first tab.
            pagerAdapter?.getFragmentAt(0)?.onPageLoaded(bean.content, bean.hasMore, bean.page)
            try {
                if (tabType != 0) {
                    // indexOfLast picks the last matching tab: with tab types [1, 2, 2] and
                    // tabType 2 the pager moves to position 2.
                    val position = bean.tabs?.indexOfLast { it.type == tabType } ?: -1
                    if (position != -1) {
                        // Posted, as the effects' home does, so the page switch runs once the
                        // adapter just set on the pager has been laid out.
                        binding?.viewPager2?.post { binding?.viewPager2?.setCurrentItem(position) }
                    }
                }
            } catch (_: Exception) {
            }
            return
        }
        // Routes content by tab type. With tab types [1, 3] and type 3 it goes to position 1; an
        // unknown type 5 gives -1, coerced to 0, the first page.
        val position = (tabs?.indexOfLast { it.type == type } ?: -1).coerceAtLeast(0)
        pagerAdapter?.getFragmentAt(position)?.onPageLoaded(bean.content, bean.hasMore, bean.page)
    }

    override fun onLoadError(e: Throwable?) {
        // Errors carry no tab type, so the refresh is stopped on whichever page is showing.
        val position = binding?.viewPager2?.currentItem ?: 0
        pagerAdapter?.getFragmentAt(position)?.finishRefreshing()
    }
}
