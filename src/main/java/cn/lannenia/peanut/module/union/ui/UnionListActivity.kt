/*
 * Shows the alliance list screen. On create it asks the presenter for alliance info. If the user
 * already belongs to an alliance, it posts an entrance-update event, opens that alliance's home
 * and closes. Otherwise it builds a hot tab and a recommend tab in a view pager, keeps the create
 * tip and rank URLs from the response, and shows the game icon only when a cultivation rank URL
 * came back. The click handlers read these stored values later, and the tab fragments call
 * selectTab back once the recommend list has loaded.
 */
package cn.lannenia.peanut.module.union.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.ActivityUnionListBinding
import app.util.SystemUtils
import app.util.ViewUtils
import app.util.ParamMap
import analytics2.AnalyticsReporter
import threading.ThreadMode2
import subscribe.Subscribe
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.event.UnionCreateSuccessEvent
import cn.lannenia.peanut.module.union.event.UnionEntranceUpdateEvent
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import eventbus.EventBus
import union.presenter.UnionAlliancePagePresenter
import user.tags.Logger2
import view.UnionAllianceView

@Route(path = "/me/union_list")
class UnionListActivity : MVPBaseActivity<UnionAlliancePagePresenter, UnionAllianceView>(), UnionAllianceView {
    lateinit var mBinding: ActivityUnionListBinding
    /**
     * Read from the "tab_position" intent extra, copied into both tab fragments' arguments, and
     * overwritten by selectTab.
     */
    private var tabPosition: Int = 0
    /**
     * A non-empty tip blocks creation: onCreateClick shows this text instead of opening the create
     * page.
     */
    private var createTip: String = ""
    private var rankUrl: String = ""
    private var cultivationRankUrl: String = ""
    /**
     * Filled in onAllianceInfoLoaded. selectTab checks positions against its size, so before the
     * info arrives (size 0) no tab switch happens.
     */
    private val tabTitles = mutableListOf<String>()
    override fun getPresenterClass() = UnionAlliancePagePresenter::class.java
    override fun getViewClass() = UnionAllianceView::class.java
    override fun statusBarDark() = false
    override fun fitsSystemWindows() = false

    override fun onAllianceInfoLoaded(bean: BasePageBean<AllianceInfoBean>?) {
        // A positive joined id means the user is already in an alliance. A null, zero or negative
        // id falls through to building the list.
        if (bean?.joined_alliance_id != null && bean.joined_alliance_id!! > 0) {
            EventBus.getDefault().post(UnionEntranceUpdateEvent())
            RouteScheme.navigate("wlpeanut://union/home?union_id=${bean.joined_alliance_id}", null)
            finish()
            return
        }
        createTip = bean?.create_alliance_tip ?: ""
        this.rankUrl = bean?.alliance_rank_url ?: ""
        val builder = FragmentTabBuilder.Builder(this)
        // Titles are appended to the list. The tabs below read index 0 as the hot title and index
        // 1 as the recommend title.
        tabTitles.add(getString(R.string.txt_hot))
        tabTitles.add(getString(R.string.recommend))
        // Both tabs receive the same tab position. KEY_DEFAULT marks the hot tab with 0 and the
        // recommend tab with 1, and the fragment uses it to decide whether to skip its first
        // visibility report.
        builder.add(
            TabInfo(
                tabTitles[0],
                1f,
                UnionListFragment::class.java.name,
                bundleOf(
                    UnionListFragment.KEY_FROM to UnionListFragment.FROM_HOT,
                    UnionListFragment.KEY_TAB_POSITION to tabPosition,
                    UnionListFragment.KEY_DEFAULT to 0
                )
            )
        )
        builder.add(
            TabInfo(
                tabTitles[1],
                1f,
                UnionListFragment::class.java.name,
                bundleOf(
                    UnionListFragment.KEY_FROM to UnionListFragment.FROM_RECOMMEND,
                    UnionListFragment.KEY_TAB_POSITION to tabPosition,
                    UnionListFragment.KEY_DEFAULT to 1
                )
            )
        )
        // The indicator is bound to the pager and the title list here, and the adapter is set on
        // the pager right after.
        TabIndicatorUtils.setup(
            this, mBinding.magicIndicator, mBinding.viewPager, tabTitles, false,
            R.color.color_deaf74, 12, R.color.color_deaf74_60, R.color.color_deaf74, UiUtils.dp(2),
            Typeface.DEFAULT, R.dimen.dimen_8_dp, false, 17f, 17f
        )
        mBinding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, builder.tabs)

        cultivationRankUrl = bean?.cultivation_rank_url ?: ""
        // The game entrance is visible only when the response carries a cultivation rank URL. A
        // null URL becomes "" and hides the icon.
        if (cultivationRankUrl.isNotEmpty()) {
            ViewUtils.setVisibility(mBinding.unionListGameIv, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(mBinding.unionListGameIv, View.GONE)
        }
    }

    override fun showError(error: String?) {
        UiUtils.showToast(error ?: getString(R.string.server_error))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityUnionListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The tab position is read before the request is sent, so it is set by the time the
        // response builds the tab bundles.
        readTabPosition()
        bindViews()
        initData()
        Logger2.register(this)
    }

    override fun onDestroy() {
        Logger2.unregister(this)
        super.onDestroy()
    }

    private fun readTabPosition() {
        tabPosition = intent.getIntExtra("tab_position", 0)
    }

    private fun bindViews() {
        mBinding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        mBinding.unionSearchIv.setOnClickListener { onSearchClick() }
        mBinding.createUnionEntranceTv.setOnClickListener { onCreateClick() }
        mBinding.applyUnionRecordTv.setOnClickListener { openApplyRecord() }
        mBinding.unionListEntranceIv.setOnClickListener { onRankClick() }
        mBinding.btnBack.setOnClickListener { onCloseClick() }
        ImageLoader.getInstance().display(this, mBinding.unionListGameIv, R.drawable.icon_union_list_game)
        mBinding.unionListGameIv.setOnClickListener { onGameClick() }
    }

    private fun onSearchClick() {
        AnalyticsReporter.reportClick(this, -8010, 30)
        RouteUtil.navigateTo("/me/union_search", null)
    }

    private fun onCreateClick() {
        val param = ParamMap()
        // When a tip exists, the click is reported with type 1, the tip is shown, and no
        // navigation happens. Otherwise the click is reported with type 0 and the create page
        // opens.
        if (!TextUtils.isEmpty(createTip)) {
            UiUtils.showToast(createTip)
            param.put("type", 1)
            AnalyticsReporter.reportClickWithExtra(this, -8020, 30, param.map.toString())
            return
        }
        param.put("type", 0)
        AnalyticsReporter.reportClickWithExtra(this, -8020, 30, param.map.toString())
        RouteUtil.navigateTo("/me/union_create", null)
    }

    /**
     * Closes this list when alliance creation succeeds. The handler runs on the main thread.
     */
    @Subscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onUnionCreateSuccessEvent(event: UnionCreateSuccessEvent) {
        finish()
    }

    private fun onRankClick() {
        AnalyticsReporter.reportClick(this, -8007, 30)
        // rankUrl stays "" until the alliance info arrives, or when the response has no rank URL.
        RouteScheme.navigate(rankUrl, null)
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onGameClick() {
        RouteScheme.navigate(cultivationRankUrl, null)
        AnalyticsReporter.reportClickWithExtra(this, -7006, 30, "")
    }

    private fun initData() {
        // The response arrives in onAllianceInfoLoaded, or in showError on failure.
        mPresenter.getUnionList(0, 1)
    }

    private fun openApplyRecord() {
      RouteUtil.navigateTo("/me/union_apply_record",null)
    }

    fun getTabTitles(): MutableList<String> = tabTitles

    /**
     * The position is stored even when it is out of range. The pager moves only when 0 <= position
     * < title count. For example, with two titles, 2 is stored but the current page is unchanged.
     */
    fun selectTab(tabPosition: Int) {
        this.tabPosition = tabPosition
        val size = tabTitles.size
        if (this.tabPosition >= 0 && this.tabPosition < size) {
            mBinding.viewPager.currentItem = this.tabPosition
        }
    }
}
