/*
 * Drives the CP speed-dating screen. It asks the presenter for a list of candidates filtered by
 * the chosen sex, shows them as a swipeable card pager, and sends a match request for the card on
 * screen. The presenter answers through the showTelriNexList, onMatchSuccess, onMatchFailed and
 * showError callbacks. Two fields tie these paths together: selectedSex, which every list request
 * reads, and currentGuide, which the page-change callback writes and which both the match request
 * and the chat route read. The match layout is disabled while a request is pending and re-enabled
 * only on failure, because success closes the screen.
 */
package cn.lannenia.peanut.module.cp.ui

import cp.telrinex.adapter.CPTelriNexAdapter
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.im.bean.keep.CPGuideBean
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.telrinex.presenter.CPTelriNexListPresenter
import cpview.CPSpeedDatingListView
import app.ui.binding.CpTelriNexBinding
import app.route.RouteUtil
import pagetransform.ScalePageTransformer
import app.util.ParamMap
import app.util.SystemUtils

/**
 * CP 速配页面
 */
@Route(path = "/chat/CP_SPEED_DATING")
class CPTelriNexActivity : MVPBaseActivity<CPTelriNexListPresenter, CPSpeedDatingListView>(),
    CPSpeedDatingListView, View.OnClickListener {

    private lateinit var mBinding: CpTelriNexBinding
    /**
     * Passed unchanged to getCPTelriNexList on start and on every tab toggle, and onClick keeps it
     * in step with the selected state of the two tabs.
     */
    private var selectedSex = 0  // 0: 女性, 1: 男性
    /**
     * Written only by the pager's page-change callback. While it is null, the match request falls
     * back to uid 0 and the chat route receives null nick, avatar and accid.
     */
    private var currentGuide: CPGuideBean? = null

    /**
     * The binding must be inflated and set before initViews and initData run, because both use
     * mBinding or trigger presenter callbacks that do.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CpTelriNexBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        initData()
    }

    private fun initViews() {
        // 设置状态栏高度
        mBinding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        
        // 设置默认选中女生
        mBinding.femaleTv.isSelected = true
        
        // 设置点击监听
        mBinding.femaleTv.setOnClickListener(this)
        mBinding.maleTv.setOnClickListener(this)
        mBinding.selectCpButTv.setOnClickListener(this)
        mBinding.butLl.setOnClickListener(this)
        mBinding.cpBackIv.setOnClickListener(this)

        AnalyticsReporter.reportView(this, -3012, 26)
        AnalyticsReporter.reportView(this, -3013, 26)
    }

    /**
     * Loads the list for the default value 0, which matches the female tab selected in initViews.
     */
    private fun initData() {
        mPresenter.getCPTelriNexList(selectedSex)
    }

    override fun showTelriNexList(bean: CPTelriNexListBean?) {
        // 空数据时直接返回
        if (bean == null) return
        mBinding.contentLayout.visibility = View.VISIBLE
        
        // 设置卡片 Pager
        setupCardPager(bean)

        // The formatted diamond price is always computed. Only an exact "FREE" match_mode shows
        // the free tag with the price struck through, and any other mode shows the price plainly.
        val matchDiamond = getString(R.string.txt_diamond_frequency_format, bean.match_diamond)
        if (bean.match_mode == "FREE") {
            mBinding.freeTag.visibility = View.VISIBLE
            val builder = SpannableStringUtils.Builder()
            builder.applySpan()
            builder.text = matchDiamond
            builder.isStrikethrough = true
            builder.applySpan()
            mBinding.selectCpButTv.text = builder.spanBuilder
        } else {
            mBinding.freeTag.visibility = View.GONE
            mBinding.selectCpButTv.text = matchDiamond
        }

        // Sent after each successful list load, so every tab toggle adds one more report carrying
        // the current selectedSex.
        AnalyticsReporter.reportClickWithExtra(
            this,
            -3012, 26,
            ParamMap().apply {
                put("sex", selectedSex)
            }.data.toString()
        )
    }

    /**
     * 配置卡片 Pager
     */
    fun setupCardPager(bean: CPTelriNexListBean) {
        val viewPager = mBinding.telriNexVp
        // A null cp_list leaves the previous adapter and pages in place, even though contentLayout
        // has already been made visible.
        val guideList = bean.cp_list ?: return

        viewPager.apply {
            // 设置适配器
            adapter = CPTelriNexAdapter(this@CPTelriNexActivity, guideList)
            
            // 配置页面切换效果
            setupPageTransformer(this)
            
            // 注册滑动监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The bound check stops a stale position from indexing past this list, and
                    // currentGuide keeps its prior value in that case.
                    if (position < guideList.size) {
                        currentGuide = guideList[position]
                    }
                }
            })
        }
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun showError(s: String?) {
        UiUtils.showToast(s ?: getString(R.string.server_error))
    }

    override fun getPresenterClass(): Class<CPTelriNexListPresenter> = CPTelriNexListPresenter::class.java

    override fun getViewClass(): Class<CPSpeedDatingListView> = CPSpeedDatingListView::class.java

    override fun onMatchSuccess(bean: CPTelriNexBean?) {
        AnalyticsReporter.reportClick(this, -3013, 26)
        // 路由到私聊（使用当前展示的 guide）
        RouteUtil.openSingleChatWithSource(
            currentGuide?.nick_name,
            currentGuide?.avatar,
            currentGuide?.accid,
            currentGuide?.uid ?: 0L,
            "IS_CP_SPEED_DATING"
        )
        // Success closes the screen, so the match layout is left disabled rather than reset here.
        finish()
    }

    override fun onMatchFailed(s: String?, code: String?) {
        UiUtils.showToast(s ?: getString(R.string.server_error))
        // Undoes the disable done in onClick so the user can retry the match.
        mBinding.butLl.isEnabled = true
        if (TextUtils.isEmpty(code)) {
            return
        }
        // A non-numeric code becomes null and matches no branch. Only 6600 opens the recharge
        // dialog, which is tagged with the cp_speed_dating_charge source.
        when (code?.toIntOrNull()) {
            6600 -> {
                RechargeDialog.showDialog(supportFragmentManager,
                    bundleOf(Pair("source", "cp_speed_dating_charge")))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cp_back_iv -> finish()
            R.id.female_tv -> {
                selectedSex = 0
                // The tab state flips at once, before the new list arrives through
                // showTelriNexList.
                mPresenter.getCPTelriNexList(selectedSex)
                mBinding.femaleTv.isSelected = true
                mBinding.maleTv.isSelected = false
            }
            R.id.male_tv -> {
                selectedSex = 1
                mPresenter.getCPTelriNexList(selectedSex)
                mBinding.femaleTv.isSelected = false
                mBinding.maleTv.isSelected = true
            }
            // Both the outer layout and the price text send the same match request for the
            // currently shown guide.
            R.id.but_ll, R.id.select_cp_but_tv -> {
                // 立即匹配
                mBinding.butLl.isEnabled = false
                val guide = currentGuide
                mPresenter.postCPTelriNex(CPTelriNexMatchBody(guide?.uid ?: 0L))
            }
        }
    }

    /**
     * 配置 ViewPager2 手势过渡效果
     */
    fun setupPageTransformer(viewPager: ViewPager2) {
        // 获取内部 RecyclerView 并设置 clipToPadding
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // The first child of ViewPager2 is its internal RecyclerView. Adding 36dp of side padding
        // and turning clipToPadding off lets parts of the neighbouring cards show at both edges.
        val padding = UiUtils.dp2px(36)
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        
        // 配置页面转换动画
        val compositePageTransformer = CompositePageTransformer()
        // CompositePageTransformer runs its transformers in the order they were added, so the
        // scale step with 0.88 is applied before the 38 px margin transformer.
        compositePageTransformer.addTransformer(ScalePageTransformer(0.88f))
        compositePageTransformer.addTransformer(MarginPageTransformer(38))
        viewPager.setPageTransformer(compositePageTransformer)
    }
}
