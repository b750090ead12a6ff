/*
 * Shows one user's gift wall. onViewCreated reads the uid and an optional header preview from the
 * arguments, draws the header from that preview, and then requests the wall from the server. On
 * success the response is stored in the activity-scoped PrinoLiaViewModel before it is bound,
 * because the summary counts and tab counts are read from that ViewModel and not from the
 * response. The tabs sit in a curved RecyclerView that is kept in step with a ViewPager2 of
 * content pages through selectedTab and pageIndex. Every view access goes through the nullable
 * binding, which exists only between onCreateView and onDestroyView; onDestroyView releases the
 * listeners, adapters and image loads.
 */
package cn.lannenia.peanut.module.user.gift.ui.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.PrinoLiaBean
import cn.lannenia.peanut.bean.PrinoLiaHeaderPreview
import cn.lannenia.peanut.bean.PrinoLiaTabBean
import cn.lannenia.peanut.module.user.gift.ui.adapter.PrinoLiaTabAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.layoutmanager.BiuCircleScaleLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel

import app.util.SystemUtils
import app.util.JsonParams

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.net.ApiUrls
import app.net.SignParams as RequestParams
import app.anim.ImageUrls
import app.ui.binding.PrinoLiaProgressBinding
import app.ui.binding.LayoutFragmentPrinoLiaBinding
import user.tags.Logger2
import net.gardanex.ApiException
import event.GiftTabChangedEvent
import app.social.HttpRequest
import pager.GiftWallPagerAdapter
import perf.PageLogger
import app.route.RouteUtil
import rxbus.RxProducer
import network.api.HttpClient
import snap.GiftSnapHelper
import snap.SnapUtils
import app.observer.NetErrorSubscriber
import threading.ThreadMode2
import app.gift.wall.PrinoLiaViewModel
import web.WebBundles

import kotlin.math.roundToInt

/**
 * 礼物墙详情：背景、头部卡片、卡片内 tab 轮盘和内容分页。
 */
class PrinoLiaFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every method checks it for null, so a
     * callback that runs after the view is gone does nothing.
     */
    private var binding: LayoutFragmentPrinoLiaBinding? = null

    /**
     * 礼物墙所属用户 id。
     */
    private var userId = 0L
    /**
     * Optional header data read from the arguments. When it is present, the header and counts are
     * drawn from it before the request returns; when it is absent, the header stays empty until
     * then.
     */
    private var headerPreview: PrinoLiaHeaderPreview? = null

    /**
     * 与宿主 Activity 共享的状态。
     */
    private var viewModel: PrinoLiaViewModel? = null

    /**
     * 底部圆环 Tab 适配器。
     */
    private var tabAdapter: PrinoLiaTabAdapter? = null

    /**
     * 底部 Tab RecyclerView snap helper，需要随页面释放。
     */
    private var snapHelper: GiftSnapHelper? = null

    /**
     * 页面切换回调引用，onDestroyView 时需要解绑。
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * 当前选中的 tab 下标。
     */
    private var selectedTab = 0

    /**
     * 当前内容页下标。
     */
    private var pageIndex = 0

    /**
     * The offset is 0 when the app bar is fully expanded. The shadow icon is hidden while the bar
     * is expanded and shown once it starts to collapse, and visibility is written only when it
     * actually changes.
     */
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
        if (!isAdded || binding == null) {
            return@OnOffsetChangedListener
        }
        val spaceIcon = binding!!.headerSpaceIcon
        spaceIcon?.let {
            if (i == 0) {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            } else if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Closes the hosting activity. The null check keeps requireActivity from throwing when the
     * fragment is detached.
     */
    private fun onBackClick(view: View?) {
        if (activity != null) {
            requireActivity().finish()
        }
    }

    private fun onRuleClick(view: View?) {
        // 规则入口打开固定的 h5 页面。
        RouteUtil.navigate("/web/activity", WebBundles.create(ApiUrls.Web.SPACE_RULE))
    }

    /**
     * The list is never empty here, because bindBanner sets this listener only after checking
     * that.
     */
    private fun onBannerClick(bannerBeans: ArrayList<BannerBean>, view: View?) {
        RouteUtil.openBanner(bannerBeans[0])
    }

    private fun onTabItemClick(
        recyclerView: RecyclerView,
        prinoLiaFragment: PrinoLiaFragment,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // The tapped view is highlighted on every click, even when it is already the current tab.
        SnapUtils.highlightView(recyclerView, view)
        selectedTab = i
        // Clicking the tab whose page is already shown leaves the pager alone and sends no report.
        if (i == pageIndex) {
            return
        }
        PageLogger.log(PageLogger.PageState.TAB_SWITCH_START, "by=tabClick to=$selectedTab")
        if (binding != null && binding!!.contentPager != null) {
            // The smooth page change fires onPageSelected with i equal to selectedTab, so that
            // callback only updates pageIndex.
            binding!!.contentPager.setCurrentItem(selectedTab, true)
        }
        reportTabShow(i)
    }

    private fun onHelpClick(view: View?) {
        // Opens the profile route for the uid held by AccountManager, not for the wall's userId.
        RouteUtil.openUserProfile(AccountManager.getUid(), 0)
    }

    private fun initData() {
        val arguments = arguments
        if (arguments != null) {
            // A missing uid leaves 0, since Bundle.getLong defaults to 0. A missing preview leaves
            // headerPreview null, and bindHeaderPreview then does nothing.
            userId = arguments.getLong("uid")
            headerPreview = arguments.getParcelable("bundle_gift_wall_header_preview")
        }
    }

    private fun initView() {
        val statusBarHeight = SystemUtils.getStatusBarHeight(mContext)
        if (binding == null) {
            return
        }
        // 头部需要补上状态栏高度。
        binding!!.titleBar.getLayoutParams().height = statusBarHeight
        // Both the collapsed and the expanded title bars get their height set to the status bar
        // height.
        binding!!.headerTitleBar.getLayoutParams().height = statusBarHeight
        cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
            mContext,
            binding!!.headerSpaceIcon,
            ImageUrls.Images.prinoLiaTopShadow
        )
        val mineIcon = binding!!.mineIcon
        // A false or missing is_myself flag means another user's wall, so the mine icon is loaded
        // and shown.
        val isMyself = arguments != null && requireArguments().getBoolean("is_myself")
        // 查看本人礼物墙时不展示“我的礼物墙”入口。
        if (!isMyself) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                mContext,
                mineIcon,
                ImageUrls.Images.prinoLiaMyButton
            )
        } else {
            mineIcon.setBackgroundResource(0)
        }
        mineIcon.visibility = if (isMyself) View.GONE else View.VISIBLE
        mineIcon.setOnClickListener { view: View? -> onHelpClick(view) }
        // The preview is bound before the request starts, so the header has content while the
        // network call is in flight. The request result later overwrites the same views.
        bindHeaderPreview()
        requestPrinoLia()
    }

    private fun bindListeners() {
        if (binding == null) {
            return
        }
        binding!!.backIcon.setOnClickListener { view: View? -> onBackClick(view) }
        binding!!.questionIcon.setOnClickListener { view: View? -> onRuleClick(view) }
        // The same listener instance is removed in onDestroyView, which is why it is kept in a
        // field rather than created here.
        binding!!.appBarLayout.addOnOffsetChangedListener(appBarListener)
    }

    /**
     * Inflates one count row and appends it to progressLayout. Rows pile up, so a caller that
     * rebinds must clear the layout first. For num 12 and totalNum 40, the builder gets "12 " in
     * one color and then "/40" in a half-white color. A null num or total appears as the word
     * null, because Int?.toString() is used.
     */
    fun addCountItem(
        num: Int?,
        totalNum: Int?,
        @StringRes hintResId: Int
    ) {
        if (binding == null || binding!!.progressLayout == null) {
            return
        }
        val itemProgressBinding = PrinoLiaProgressBinding.inflate(layoutInflater)
        val spannableBuilder = SpannableStringUtils.SpannableBuilder()
        spannableBuilder.reset()
        spannableBuilder.text = num.toString() + " "
        spannableBuilder.foregroundColor = UiUtils.getColor(R.color.color_fff0b9)
        spannableBuilder.reset()
        spannableBuilder.text = "/$totalNum"
        spannableBuilder.foregroundColor = UiUtils.getColor(R.color.white_50)
        spannableBuilder.reset()
        itemProgressBinding.progressTxt.text = spannableBuilder.result
        itemProgressBinding.progressHintTxt.text = getString(hintResId)
        binding!!.progressLayout.addView(itemProgressBinding.root)
    }

    /**
     * Appends a separator 1dp wide whose height of -1 is MATCH_PARENT, placed between count rows.
     */
    fun addDivider() {
        if (binding == null || binding!!.progressLayout == null) {
            return
        }
        val imageView = ImageView(mContext)
        val layoutParams = LinearLayout.LayoutParams(UiUtils.dp(1), -1)
        imageView.setLayoutParams(layoutParams)
        imageView.setBackgroundResource(R.drawable.shape_tran_white_tran_r0_5)
        binding!!.progressLayout.addView(imageView)
    }

    /**
     * Looks up the tab at index i with getOrNull, so an index past the data reports nothing.
     * Otherwise the tab id is sent as a JSON extra with the click report.
     */
    fun reportTabShow(i: Int) {
        if (tabAdapter == null || tabAdapter!!.getData() == null) {
            return
        }
        val tabBean = tabAdapter!!.getData().getOrNull(i)
        if (tabBean != null) {
            val jsonParams = JsonParams()
            jsonParams.put("id", tabBean.id)
            AnalyticsReporter.reportClickWithExtra(mContext, -6010, 24, jsonParams.jsonObject.toString())
        }
    }

    fun bindLevelInfo(prinoLiaBean: PrinoLiaBean) {
        // Nothing changes when the response has no level, so a group shown earlier keeps its
        // state.
        val level = prinoLiaBean.level ?: return
        if (binding != null && binding!!.bigBotherGroup != null) {
            // 头部大哥区只在接口同时给出头像和昵称时展示，避免出现半截空白区域。
            val visibility = if (!level.avatar.isNullOrBlank() && !level.nick_name.isNullOrBlank()) {
                cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                    mContext,
                    binding?.bigBotherAvatar,
                    level.avatar
                )
                binding?.bigBotherName?.text = level.nick_name
                View.VISIBLE
            } else {
                View.GONE
            }
            binding!!.bigBotherGroup.setVisibility(visibility)
        }
    }

    fun bindBanner(arrayList: ArrayList<BannerBean>?) {
        if (binding == null || binding!!.deliverIcon == null) {
            return
        }
        val imageView = binding!!.deliverIcon
        // The icon starts as GONE and becomes visible only when the list has at least one banner.
        // In the empty case the background is also cleared.
        var visibility = View.GONE
        if (!arrayList.isNullOrEmpty()) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                mContext,
                imageView,
                arrayList[0].images
                        ?.get(0)
            )
            // 只展示第一条 banner，点击跳转也取第一条。
            imageView.setOnClickListener { view: View ->
                onBannerClick(
                    arrayList,
                    view
                )
            }
            visibility = View.VISIBLE
        } else {
            imageView.setBackgroundResource(0)
        }
        imageView.visibility = visibility
    }

    fun bindLevelProgress(prinoLiaBean: PrinoLiaBean) {
        val level = prinoLiaBean.level ?: return
        if (binding != null) {
            // Progress is clamped to the level ceiling. Example: experience 150, range [100, 300]
            // and next_level 5 give max 300, progress 150, 150 still needed and next level 5.
            // Experience 350 gives progress 300 and 0 needed. With no range, the max equals the
            // experience and 0 is needed.
            val intValue = level.experience ?: 0
            // 等级区间第二个值为当前等级上限；缺失时用当前经验兜底。
            val rangeMax = level.range?.getOrNull(1)
            val maxProgress = rangeMax ?: intValue
            val effectiveExperience = if (intValue > maxProgress) maxProgress else intValue
            // next_level 0 marks the top level: the bar is filled and the max-level texts are
            // used. A null next_level counts as not maxed.
            val isMaxLevel = level.next_level != null && level.next_level == 0
            val needExperience = if (maxProgress - intValue >= 0) (maxProgress - intValue) else 0
            val iconLoader = cn.ralvitor.image.ImageLoader.getInstance()
            val levelIcon: Any? = level.icon
            iconLoader.loadBasic(
                mContext,
                binding!!.userGiftIcon,
                levelIcon
            )
            binding!!.haveProgress.max = maxProgress
            binding!!.haveProgress.progress = if (!isMaxLevel) effectiveExperience else maxProgress
            binding!!.levelHintText.text = if (!isMaxLevel) {
                getString(R.string.hint_have_gift_progress, needExperience)
            } else {
                getString(R.string.hint_have_gift_progress_max)
            }
            binding!!.maxLevelText.text = if (!isMaxLevel) {
                getString(R.string.txt_level_display, level.next_level)
            } else {
                getString(R.string.txt_level_max)
            }
        }
    }

    fun bindSummaryCounts(prinoLiaBean: PrinoLiaBean) {
        // Clearing first replaces the preview rows, or rows from an earlier bind, so the three
        // rows and two dividers are not doubled.
        if (binding != null && binding!!.progressLayout != null && binding!!.progressLayout.childCount > 0) {
            binding!!.progressLayout.removeAllViews()
        }
        // Counts come from the ViewModel rather than from the bean passed in, so refreshWall must
        // run before this. With no ViewModel, every count is null.
        val totalGiftCount = viewModel?.wall?.value?.gifts?.size
        val receiveCount = viewModel?.receivedGifts?.value?.size
        addCountItem(receiveCount, totalGiftCount, R.string.txt_gift_up_light)
        addDivider()
        val sendCount = viewModel?.sentGifts?.value?.size
        addCountItem(sendCount, totalGiftCount, R.string.txt_gift_lighting)
        addDivider()
        // 礼物套组只统计已集齐的 gift_groups 子项。
        val groups = viewModel?.wall?.value?.gift_groups
        // The counter throws ArithmeticException if it ever wraps negative. Example: five groups
        // with three complete give 3 against 5.
        var completedGifts = 0
        if (groups != null) {
            for (groupBean in groups) {
                if (groupBean.complete == true && ++completedGifts < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        // Without groups, both numbers are null rather than 0.
        addCountItem(
            if (groups != null) completedGifts else null,
            if (groups != null) groups.size else null,
            R.string.txt_gift_collection_set
        )
    }

    fun bindUserHeader(prinoLiaBean: PrinoLiaBean) {
        if (binding == null) {
            return
        }
        // user_info and level are each optional on their own. A missing part leaves whatever the
        // preview drew in those views.
        val userInfo = prinoLiaBean.user_info
        if (userInfo != null) {
            cn.ralvitor.image.ImageLoader.getInstance().loadAvatar(
                mContext,
                binding!!.userAvatar,
                UiUtils.formatAvatar(userInfo.avatar),
                UiUtils.getAvatarPlaceholder()
            )
            binding!!.userNickName.text = userInfo.nick_name
        }
        val level = prinoLiaBean.level
        if (level != null) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                mContext,
                binding!!.levelIcon,
                level.img
            )
            binding!!.levelText.text = getString(R.string.txt_level_display, level.level)
        }
    }

    fun bindTabs(tabs: ArrayList<PrinoLiaTabBean>?) {
        // Returns early once onDestroyView has cleared the adapter.
        if (tabAdapter == null) {
            return
        }
        if (binding != null && binding!!.tabRecycler != null) {
            val tabRecycler = binding!!.tabRecycler
            // A new layout manager is built on every call and set up as a wheel: item angle 12,
            // six visible items, a radius of 0.33 of 400dp rounded to whole pixels, and the centre
            // item scaled by 1.25.
            val layoutManager = BiuCircleScaleLayoutManager(mContext)
            // 圆环轮盘的布局参数。
            layoutManager.setItemAngle(12)
            layoutManager.setVisibleItemCount(6)
            layoutManager.setRadius((UiUtils.dp(400) * 0.33).roundToInt())
            layoutManager.setCenterScale(1.25f)
            layoutManager.setScaleRate(0.22f)
            layoutManager.setDistanceToBottom(33)
            tabRecycler.setLayoutManager(layoutManager)
            tabRecycler.setAdapter(tabAdapter)
            // 每个 Tab 的点亮数/总数由礼物墙数据和 ViewModel 缓存计算。
            val allBagNumber = viewModel?.wall?.value?.gifts?.size
            val groupsValues = viewModel?.wall?.value?.gift_groups
            val luckyValues = viewModel?.wall?.value?.lucky_gifts
            // Each tab's showContent is a "count/total" string chosen by its id. Id -3 counts
            // lucky gifts with number above 0. Id -2 counts complete gift groups. Id -1 sets the
            // received list size against all gifts. Any other id counts its own gifts. A null
            // source list makes both sides print as null.
            for (tabBean in tabs ?: emptyList()) {
                when (tabBean.id) {
                    -3 -> {
                        val count = luckyValues?.count { it.number > 0 }
                        tabBean.showContent = count.toString() + "/" + (luckyValues?.size?.toString())
                    }

                    -2 -> {
                        val count = groupsValues?.count { it.complete == true }
                        tabBean.showContent = count.toString() + "/" + (groupsValues?.size?.toString())
                    }

                    -1 -> {
                        tabBean.showContent =
                            (viewModel?.receivedGifts?.value?.size).toString() + "/" + allBagNumber
                    }

                    else -> {
                        // Each gift id is searched for one by one in allGifts. Ids missing there,
                        // or with receive_gift_num of 0, are not counted. Example: gifts [7, 8,
                        // 9], where 7 has 2 received, 8 has 0 and 9 is absent, give 1/3.
                        var count = 0
                        for (giftId in tabBean.gifts ?: emptyList()) {
                            val matchedBean = viewModel?.allGifts?.value?.firstOrNull { it.id == giftId }
                            if (matchedBean != null && matchedBean.receive_gift_num > 0) {
                                count++
                            }
                        }
                        tabBean.showContent = count.toString() + "/" + (tabBean.gifts?.size?.toString())
                    }
                }
            }
            // The data is set after showContent is filled, so the first layout already shows the
            // counts.
            tabAdapter!!.setNewData(tabs)
            // The helper is kept so that onDestroyView can detach it from the RecyclerView.
            val helper = GiftSnapHelper().apply {
                attachToRecyclerView(tabRecycler)
            }
            snapHelper = helper
            tabAdapter!!.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onTabItemClick(tabRecycler, this@PrinoLiaFragment, baseQuickAdapter, view, i)
            }
            tabRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var scrollOffset: Int = 0

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    i: Int
                ) {
                    super.onScrollStateChanged(recyclerView, i)
                    // State 0 is SCROLL_STATE_IDLE. Once the wheel settles, its centre position
                    // becomes selectedTab, and the pager moves only if that differs from the page
                    // shown. selectedTab is set first, so the resulting onPageSelected does not
                    // highlight again.
                    if (recyclerView.getScrollState() == 0) {
                        selectedTab =
                            (tabRecycler.getLayoutManager() as BiuCircleScaleLayoutManager?)!!.findCenterPosition()
                        if (selectedTab != pageIndex) {
                            PageLogger.log(PageLogger.PageState.TAB_SWITCH_START, "by=tabScroll to=$selectedTab")
                            if (binding != null && binding!!.contentPager != null) {
                                binding!!.contentPager.setCurrentItem(
                                    selectedTab,
                                    true
                                )
                            }
                            reportTabShow(selectedTab)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
                    // Keeps a running sum of the horizontal scroll deltas.
                    scrollOffset = i + scrollOffset
                }
            })
        }
        if (binding != null && binding!!.contentPager != null) {
            // 内容区与底部圆环保持双向同步：滑动 pager 驱动圆环中点，
            // 点击/滚动圆环驱动 pager 当前页。
            binding!!.contentPager.setAdapter(GiftWallPagerAdapter(this, userId, tabs))
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                // Tab clicks and tab scrolls set selectedTab before calling setCurrentItem, so the
                // callback they trigger finds i == selectedTab and skips the re-highlight. Only a
                // direct swipe gets here with a different value, and the swipe then stores it in
                // selectedTab. findViewByPosition returns null when that tab is not laid out, so
                // centerView can be null.
                override fun onPageSelected(i: Int) {
                    super.onPageSelected(i)
                    // pageIndex is updated first, so the lookup below finds the view of the newly
                    // selected tab.
                    this@PrinoLiaFragment.pageIndex = i
                    if (i != this@PrinoLiaFragment.selectedTab) {
                        PageLogger.log(
                            PageLogger.PageState.TAB_SWITCH_START,
                            "by=pageSwipe to=$i"
                        )
                        var tabRecycler: RecyclerView? = null
                        var centerView: View? = null
                        if (this@PrinoLiaFragment.binding != null) {
                            tabRecycler = this@PrinoLiaFragment.binding!!.tabRecycler
                            centerView = this@PrinoLiaFragment.binding!!.tabRecycler?.layoutManager?.findViewByPosition(
                                this@PrinoLiaFragment.pageIndex
                            )
                        }
                        SnapUtils.highlightView(tabRecycler, centerView)
                        this@PrinoLiaFragment.selectedTab = i
                    }
                }
            }
            binding!!.contentPager.registerOnPageChangeCallback(pageChangeCallback)
            // Kept so that onDestroyView can unregister it.
            this.pageChangeCallback = pageChangeCallback
        }
        // The first tab is reported as shown once the tabs are bound.
        reportTabShow(0)
    }

    fun bindHeaderPreview() {
        // Runs only when the arguments carried a preview. It fills the same views as
        // bindUserHeader and bindLevelProgress, which overwrite them later.
        val preview = headerPreview ?: return
        if (binding == null) {
            return
        }
        if (preview.userInfo != null) {
            cn.ralvitor.image.ImageLoader.getInstance().loadAvatar(
                mContext,
                binding!!.userAvatar,
                UiUtils.formatAvatar(preview.userInfo!!.avatar),
                UiUtils.getAvatarPlaceholder()
            )
            binding!!.userNickName.text = preview.userInfo!!.nick_name
        }
        if (preview.level != null) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                mContext,
                binding!!.levelIcon,
                preview.level!!.img
            )
            binding!!.levelText.text = getString(R.string.txt_level_display, preview.level!!.level)
        }
        bindPreviewProgress(preview)
    }

    fun bindPreviewProgress(preview: PrinoLiaHeaderPreview) {
        val level = preview.level ?: return
        if (binding == null) {
            return
        }
        val experience = level.experience ?: 0
        // 预览数据同样取区间第二个值为上限，缺失时退回当前经验。
        val maxExperience = level.range?.getOrNull(1)
        val effectiveMax = maxExperience ?: experience
        // A null next_level also counts as not maxed here, because null == 0 is false.
        val isMaxLevel = level.next_level == 0
        val remaining = if (effectiveMax - experience >= 0) effectiveMax - experience else 0
        cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
            mContext,
            binding!!.userGiftIcon,
            level.icon
        )
        binding!!.haveProgress.max = effectiveMax
        // coerceAtMost clamps the same way bindLevelProgress does: experience 350 with a ceiling
        // of 300 shows 300.
        binding!!.haveProgress.progress = if (!isMaxLevel) experience.coerceAtMost(effectiveMax) else effectiveMax
        binding!!.levelHintText.text = if (!isMaxLevel) {
            getString(R.string.hint_have_gift_progress, remaining)
        } else {
            getString(R.string.hint_have_gift_progress_max)
        }
        binding!!.maxLevelText.text = if (!isMaxLevel) {
            getString(R.string.txt_level_display, level.next_level)
        } else {
            getString(R.string.txt_level_max)
        }
        // 先用预览数据填充底部统计，主接口返回后会重新绑定。
        addCountItem(
            preview.receiveGiftKindCnt,
            preview.totalGiftKindCnt,
            R.string.txt_gift_up_light
        )
        addDivider()
        addCountItem(
            preview.sendGiftKindCnt,
            preview.totalGiftKindCnt,
            R.string.txt_gift_lighting
        )
        addDivider()
        addCountItem(
            preview.completeGiftGroupCnt,
            preview.totalGiftGroupCnt,
            R.string.txt_gift_collection_set
        )
    }

    fun bindWall(prinoLiaBean: PrinoLiaBean) {
        // The header, counts, progress, level group and banner are drawn before BASIC_VIEW_DONE is
        // marked, and the tab wheel and pager before TAB_READY.
        bindUserHeader(prinoLiaBean)
        bindSummaryCounts(prinoLiaBean)
        bindLevelProgress(prinoLiaBean)
        bindLevelInfo(prinoLiaBean)
        bindBanner(prinoLiaBean.banners)
        PageLogger.mark(PageLogger.PageState.BASIC_VIEW_DONE)
        bindTabs(prinoLiaBean.tabs)
        PageLogger.mark(PageLogger.PageState.TAB_READY)
    }

    fun requestPrinoLia() {
        val paramsBuilder = RequestParams.Builder()
        // The wall is requested for userId, which is 0 when the arguments had no uid.
        paramsBuilder.params.put("target_uid", userId)
        val map = paramsBuilder.build(mContext)
        PageLogger.mark(PageLogger.PageState.REQUEST_START)
        BaseModel.subscribe(
            this,
            HttpRequest.get(
                PrinoLiaBean::class.java,
                HttpClient.getBaseUrl(),
                "api/auth/gift/wall",
                map
            ), object : NetErrorSubscriber<PrinoLiaBean>(0) {
                override fun onNext(prinoLiaBean: PrinoLiaBean) {
                    PageLogger.log(
                        PageLogger.PageState.REQUEST_END,
                        "tabs=" + (prinoLiaBean.tabs?.size ?: 0) + " gifts=" + (prinoLiaBean.gifts?.size
                            ?: 0)
                    )
                    // The wall is stored in the ViewModel before binding, because
                    // bindSummaryCounts and bindTabs read their counts from it.
                    if (viewModel != null) {
                        viewModel!!.refreshWall(prinoLiaBean)
                    }
                    bindWall(prinoLiaBean)
                    if (binding != null && binding!!.loadView != null) {
                        binding!!.loadView.hide()
                    }
                }

                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                    PageLogger.mark(PageLogger.PageState.REQUEST_ERROR)
                    // The loader is hidden on both outcomes. Only a failure shows the error view.
                    if (binding != null && binding!!.loadView != null) {
                        binding!!.loadView.hide()
                    }
                    if (binding != null && binding!!.emptyView != null) {
                        binding!!.emptyView.showError()
                    }
                }
            }
        )
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Registration is paired with the unregister at the start of onDestroyView.
        Logger2.impl.register(this)
        binding = LayoutFragmentPrinoLiaBinding.inflate(getLayoutInflater())
        // A fresh adapter and zeroed indexes are set up for each view, because onDestroyView drops
        // the adapter and the same fragment instance can build its view again.
        tabAdapter = PrinoLiaTabAdapter(ArrayList())
        selectedTab = 0
        pageIndex = 0
        PageLogger.mark(PageLogger.PageState.HOST_VIEW_CREATED)
        if (binding != null) {
            return binding!!.getRoot()
        }
        return null
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        // Listeners, the snap helper, the page callback and both adapters are detached before
        // binding is cleared, so they stop pointing at the destroyed views.
        if (tabAdapter != null) {
            tabAdapter!!.setOnItemClickListener(null)
        }
        if (snapHelper != null) {
            snapHelper!!.attachToRecyclerView(null)
        }
        snapHelper = null
        if (binding != null) {
            binding!!.appBarLayout.removeOnOffsetChangedListener(appBarListener)
            pageChangeCallback?.let {
                binding!!.contentPager.unregisterOnPageChangeCallback(it)
            }
            binding!!.contentPager.adapter = null
            binding!!.tabRecycler.clearOnScrollListeners()
            binding!!.tabRecycler.stopScroll()
            binding!!.tabRecycler.adapter = null
            val applicationContext = mContext.applicationContext
            val imageLoader = cn.ralvitor.image.ImageLoader.getInstance()
            // Image loads are cleared for every ImageView this page loads into, using the
            // application context.
            for (imageView in listOf(
                binding!!.headerSpaceIcon,
                binding!!.mineIcon,
                binding!!.userAvatar,
                binding!!.levelIcon,
                binding!!.userGiftIcon,
                binding!!.bigBotherAvatar,
                binding!!.deliverIcon
            )) {
                imageLoader.clearView(applicationContext, imageView)
            }
        }
        pageChangeCallback = null
        tabAdapter = null
        // binding is set to null before super, so any callback that still runs afterwards sees
        // null and returns.
        binding = null
        super.onDestroyView()
    }

    /**
     * The annotation asks for delivery on the main thread. Type 0 counts received gifts with
     * receive_gift_num above 0, and any other type counts sent gifts with send_gift_num above 0.
     * Only the first tab's text is replaced; for example, 8 of 40 gifts gives 8/40. The payload
     * passed to notifyItemChanged reaches the adapter's bind call for that row.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshGiftTabNumEvent(giftTabChangedEvent: GiftTabChangedEvent) {
        val allCount = viewModel?.wall?.value?.gifts?.size
        val count = if (giftTabChangedEvent.type == 0) {
            viewModel?.receivedGifts?.value?.count { it.receive_gift_num > 0 }
        } else {
            viewModel?.sentGifts?.value?.count { it.send_gift_num > 0 }
        }
        // 刷新首个 Tab 的点亮数。
        if (tabAdapter != null) {
            val tabBean = tabAdapter!!.getData().firstOrNull()
            if (tabBean != null) {
                tabBean.showContent = count.toString() + "/" + allCount
                tabAdapter!!.notifyItemChanged(0, "payload_refresh_num")
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The ViewModel is scoped to the activity and fetched before initView, since initView
        // starts the request whose result is written into it. initData runs first so that userId
        // and headerPreview are set before the preview bind and the request.
        viewModel = ViewModelProvider(requireActivity()).get(
            PrinoLiaViewModel::class.java
        )
        initData()
        initView()
        bindListeners()
    }
}
