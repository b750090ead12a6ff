/*
 * Shows effect templates in tabs on a ViewPager2 and opens a photo or video page when a template
 * is picked. onCreate asks the presenter for the first page with no tab type. The first result
 * that carries tabs builds the adapter, the indicator and the pager, then gives its content to the
 * first page. Later results go to the page whose tab type matches the request. Fragments call back
 * here to load pages and to open templates, and each open is reported as a click.
 */
package cn.lannenia.peanut.module.effect.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import app.effect.adapter.EffectHomePageAdapter
import app.effect.home.EffectHomePresenter
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.EffectHomeBinding
import app.util.JsonParams
import app.util.Logger3
import app.util.SystemUtils
import click.setDebouncedClickListener

import analytics2.AnalyticsReporter

import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.bean.EffectTabBean
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean
import cn.lannenia.peanut.module.tordevel.ui.BeautifyPhotoPageAct
import cn.lannenia.peanut.util.bindViewPager2Titles
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import effectview.EffectHomeView

@Route(path = "/trend/effect_home_page")
class EffectHomeActivity : MVPBaseActivity<EffectHomePresenter, EffectHomeView>(), EffectHomeView {

    /**
     * Cleared in onDestroy, so presenter callbacks that arrive later reach no views through the
     * safe calls.
     */
    private var binding: EffectHomeBinding? = null
    /**
     * Stays null until a result with a non-empty tab list arrives. onTemplateListLoaded uses that
     * null to decide whether to build the tabs.
     */
    private var adapter: EffectHomePageAdapter? = null
    /**
     * Same order as the pager positions, so a tab's index is also its page index.
     */
    private var tabs: List<EffectTabBean>? = null
    /** 传入的 tab 类型，用于打开时自动选中对应类型标签 */
    private var tabType: Int = 0

    /** 是否为首次加载 */
    private var firstLoad: Boolean = true

    override fun getPresenterClass(): Class<EffectHomePresenter> = EffectHomePresenter::class.java

    override fun getViewClass(): Class<EffectHomeView> = EffectHomeView::class.java

    override fun fitsSystemWindows(): Boolean = false


    /** 绑定第一个 Fragment 的回调（加载、点击） */
    private fun bindFragmentCallbacks() {
        // Only page 0 is wired here. Other pages get their callbacks in onPageSelected. An item
        // whose type is neither VIDEO nor IMAGE starts nothing but is still reported, with id 0 or
        // an empty type if those are missing.
        val fragment = adapter?.getFragmentAt(0) ?: return
        fragment.loadCallback = this::loadEffectList
        fragment.itemClickCallback = { position, item ->
            if ("VIDEO" == item.type) {
                val intent = Intent(this, BeautifyVideoPageAct::class.java)
                intent.putExtra("PARAM_TEMPLATE_ID", item.id)
                intent.putExtra("jump_from", "creative_effect")
                startActivity(intent)
            } else if ("IMAGE" == item.type) {
                val intent = Intent(this, BeautifyPhotoPageAct::class.java)
                intent.putExtra("PARAM_TEMPLATE_ID", item.id)
                intent.putExtra("jump_from", "creative_effect")
                startActivity(intent)
            }
            reportTemplateClick(item.id ?: 0, item.type ?: "")
        }
    }

    /** 请求特效列表 */
    private fun loadEffectList(type: Int?, page: Int, size: Int, isCache: Boolean) {
        // Results come back through onTemplateListLoaded or onLoadError, not as a return value.
        mPresenter.getEffectList(type, page, size)
    }

    /** 上报点击特效模板（点击量） */
    private fun reportTemplateClick(templateId: Long, templateType: String) {
        // The template id and type are sent as a JSON string extra with the click event.
        val params = JsonParams()
        params.put("template_id", templateId)
        params.put("template_type", templateType)
        AnalyticsReporter.reportClickWithExtra(this, -604, 20, params.json.toString())
    }

    /** 上报 tab 类型事件 */
    fun reportTabEvent(type: Int) {
        val params = JsonParams()
        params.put("tab_type", type)
        AnalyticsReporter.reportClickFull(this, -603, 20, "", params.json.toString(), "", 0)
    }

    override fun onBackPressed() {
        // Takes the pending route bundle before leaving, as the title bar's back button does.
        RouteScheme.takePendingBundle()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        if (intent != null) {
            // 0 is the default and means no tab is preselected, because onTemplateListLoaded skips
            // matching when tabType is 0.
            tabType = intent.getIntExtra("tab_selected", 0)
        }

        binding = EffectHomeBinding.inflate(layoutInflater)
        val statusBarHeight = SystemUtils.getStatusBarHeight(this)

        binding?.titleBar?.apply {
            // The status bar placeholder is given the real status bar height so the title sits
            // below it.
            statusBarView.layoutParams?.height = statusBarHeight
            titleText.text = getString(R.string.txt_effect_home_title)
            rightTitle.visibility = View.VISIBLE
            rightTitle.text = getString(R.string.txt_generation_history)
            // Taps within 1000 ms of the last one are ignored, so finish runs once.
            backButton.setDebouncedClickListener(1000) {
                RouteScheme.takePendingBundle()
                finish()
            }
            rightTitle.setOnClickListener {
                RouteUtil.openEffectHistory("creative_effect")
            }
        }

        setContentView(binding?.root)
        // No tab type and no page are given, so the reply carries the tab list and the first
        // page's content, with 20 items per page.
        mPresenter.getEffectList(null,null,20)
    }

    /**
     * An empty list only logs and returns, which leaves adapter null, so a later result with tabs
     * can still build the pager.
     */
    private fun initViewPagerWithTabs(d: List<EffectTabBean>) {
        if (d.isEmpty()) {
            Logger3.log("EffectHomeActivity", "initViewPagerWithTabs: tabs is empty")
            return
        }
        tabs = d
        val titleList = d.map { it.title ?: "" }
        adapter = EffectHomePageAdapter(this, d)
        // The limit equals the tab count, so each created page is kept and its loaded items
        // survive tab switches.
        binding?.viewPager?.offscreenPageLimit = d.size
        binding?.viewPager?.adapter = adapter
        binding?.indicator?.let { indicator ->
            binding?.viewPager?.let { viewPager ->
                indicator.setPadding(UiUtils.dp2px(15), UiUtils.dp2px(8), UiUtils.dp2px(15), UiUtils.dp2px(8))
                val lineIndicator = LinePagerIndicator(this)
                lineIndicator.setColors(ContextCompat.getColor(this, R.color.color_333333))
                lineIndicator.setLineHeight(resources.getDimensionPixelSize(R.dimen.dimen_2_dp).toFloat())
                lineIndicator.setLineWidth(resources.getDimensionPixelSize(R.dimen.dimen_10_dp).toFloat())
                lineIndicator.setRoundRadius(UiUtils.getDimenPx(R.dimen.dimen_1_dp).toFloat())
                lineIndicator.setMode(2)
                bindViewPager2Titles(
                    this,
                    indicator,
                    viewPager,
                    titleList,
                    false,
                    R.color.color_181818,
                    R.color.color_181818_60,
                    Typeface.DEFAULT,
                    R.dimen.dimen_7_5_dp,
                    false,
                    14f,
                    14f,
                    customIndicator = lineIndicator
                )
            }
        }
        // The adapter must already be set, because setupViewPager and bindFragmentCallbacks look
        // up fragments through it.
        setupViewPager(d)
    }

    /**
     * 请求特效列表
     */
    private fun requestEffectList(type: Int?, page: Int, size: Int, isCache: Boolean) {
        mPresenter.getEffectList(type, page, size)
    }

    /**
     * 打开模板页并上报模板点击（点击量）
     */
    private fun openTemplateAndReport(position: Int, item: EffectTemplateItem) {
        // Any type other than VIDEO, including a missing one, opens the photo page. The event
        // still reports the type as given, or an empty string.
        val templateType=item.type?:""
        when (templateType) {
            "VIDEO" -> {
                val intent = Intent(this, BeautifyVideoPageAct::class.java)
                intent.putExtra("jump_from", "creative_effect")
                intent.putExtra("PARAM_TEMPLATE_ID", item.id)
                startActivity(intent)
            }
            else -> {
                val intent = Intent(this, BeautifyPhotoPageAct::class.java)
                intent.putExtra("PARAM_TEMPLATE_ID", item.id)
                intent.putExtra("jump_from", "creative_effect")
                startActivity(intent)
            }
        }
        reportTemplateClick(item.id ?: 0, templateType)
    }

    private fun setupViewPager(list: List<EffectTabBean>) {
        // 页面切换监听
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // When a page is selected, its fragment is wired to this activity. If the fragment is
            // still empty, it is asked for page 1 of its tab type. A tab that was already loaded
            // is not requested again.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = tabs?.getOrNull(position)
                if (tab != null) {
                    val fragment = adapter?.getFragmentAt(position)
                    if (fragment != null) {
                        // For page 0 this replaces the callbacks set by bindFragmentCallbacks.
                        fragment.loadCallback = this@EffectHomeActivity::requestEffectList
                        fragment.itemClickCallback = this@EffectHomeActivity::openTemplateAndReport
                        if (fragment.items.isEmpty()) {
                            fragment.loadPage(tab.type, 1, false)
                        }
                    }
                }
            }
        })
        // Page 0 is wired directly, so its fragment can load more before any page selection
        // occurs.
        bindFragmentCallbacks()
    }

    override fun onLoadError(tr: Throwable?) {
        // Only the page shown now stops its loading state, even if the failed request was for
        // another tab.
        val currentPosition = binding?.viewPager?.currentItem ?: 0
        adapter?.getFragmentAt(currentPosition)?.finishLoading()
    }

    override fun onTemplateListLoaded(bean: EffectTemplateListBean?, requestedTabType: Int) {
        bean?.let { listBean ->
            // 根据传入的 tabType，切换到对应的 tab
            var finalTabType = -1
            // Builds the tabs only on the first result that carries tabs. After that, results take
            // the else branch.
            if (!listBean.tabs.isNullOrEmpty() && adapter == null) {
                firstLoad = false
                listBean.tabs?.let { t->
                    initViewPagerWithTabs(t)
                    // The first request had no tab type, so its content belongs to page 0.
                    adapter?.getFragmentAt(0)?.onDataLoaded(
                        listBean.content,
                        listBean.hasMore,
                        listBean.page
                    )
                    try {
                        // For example, with tab types [1, 3, 5] and tabType 3, finalTabType
                        // becomes 1. If several tabs match, the last one wins.
                        if (tabType != 0) {
                            listBean.tabs?.forEachIndexed { index, item ->
                                if (item.type == tabType) {
                                    finalTabType = index
                                }
                            }
                        }
                        if (finalTabType != -1) {
                            // Posted so the switch runs after the pager has taken the new adapter.
                            binding?.viewPager?.post{
                                binding?.viewPager?.setCurrentItem(finalTabType, true)
                            }
                        }

                    } catch (e: Exception) {
                    }
                }
            } else {
                // Delivers to the tab whose type equals the requested one. With types [1, 3, 5]
                // and request 5, the target is index 2. With no match, the result goes to page 0.
                var targetIndex = 0
                tabs?.forEachIndexed { index, item ->
                    if (item.type == requestedTabType) {
                        targetIndex = index
                    }
                }
                adapter?.getFragmentAt(targetIndex)?.onDataLoaded(
                    listBean.content,
                    listBean.hasMore,
                    listBean.page
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理资源，释放引用
        binding = null
        adapter = null
        tabs = null
    }

}
