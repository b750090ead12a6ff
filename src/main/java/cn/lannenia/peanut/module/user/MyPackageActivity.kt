/*
 * Shows the current user's decoration backpack: a collapsing header with one slot per decoration
 * type that is being worn, a central showcase image, optional mall entrance pills, and a tab pager
 * with one MyPackageFragment per backpack type. loadData fetches the worn-item summary through the
 * presenter and stores it in usingResp. It sends each posList entry to the update method for its
 * type, and posCenter to updateShowImage. Tapping a slot either previews the worn item or switches
 * to that type's tab. A successful useItem call reloads both the header and the current tab. The
 * AppBarLayout offset listener drives the top bar's visibility and the panel's translation, and it
 * forwards the adjusted offset to the visible fragment.
 */
package cn.lannenia.peanut.module.user

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BackpackBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.dialog.PreviewPackageDialog
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.user.bean.MyPackageMallEntranceBean
import cn.lannenia.peanut.module.user.bean.MyPackagePosBean
import cn.lannenia.peanut.module.user.bean.MyPackageUsingResp
import cn.lannenia.peanut.module.user.mypackage.MyPackageTitleIndicator
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.subscribe

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.ui.binding.ActivityMyPackageBinding as MyPackageBinding
import app.util.JsonParams
import app.util.DeviceUtils
import net.gardanex.ApiException
import app.net.ApiUrls
import app.net.HttpObserver
import app.net.SignParams
import callback.ImageLoadCallback
import submit.requestWithClass
import app.log.LoggerUtil
import app.chat.ui4.setColorfulNickname
import presenter.MyPackagePresenter
import report.ProfileReporter
import app.social.HttpRequest
import app.route.RouteScheme
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.models.SexChangedEvent

import kotlin.math.abs
import kotlin.math.max

/**
 * 我的装扮
 */
@Route(path = "/me/back_pack")
class MyPackageActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: MyPackageBinding
    /**
     * Read from the "uid" extra, defaulting to 0 when absent. The value is copied into every tab
     * fragment's arguments.
     */
    private var uid = 0L
    /**
     * Kept so the same listener can be removed before a new one is added in adjustHeaderLayout,
     * and again in onDestroy. Without this, each header adjustment would stack another listener.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var presenter: MyPackagePresenter? = null
    /**
     * Last app bar offset received (0 when fully expanded, negative as it collapses). It is
     * replayed to a newly selected page so that fragment matches the header's current position.
     */
    private var verticalOffset = 0
    /**
     * Set when the screen is opened with from=dress_up_center. It hides the mall entrance row and
     * stops loadData from filling it again.
     */
    private var fromDressUpCenter = false
    /**
     * Last response body from getUsingInfo, possibly null. The slot clicks and the showcase click
     * read it, so those clicks do nothing until a response has arrived.
     */
    private var usingResp: MyPackageUsingResp? = null
    /**
     * Set when a mall entrance is followed. onResume clears it and reloads once, so backpack
     * changes made in the mall are shown on return.
     */
    private var returnedFromMall = false
    /**
     * titleList and typeList are filled together in initTabs. Index i in both matches pager page i
     * and navigator title i.
     */
    private val titleList = mutableListOf<String>()
    private val typeList = mutableListOf<BackpackBean.TypeBean>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the binding must exist before initViews, uid must be read before
        // initTabs copies it into tab bundles, and the presenter must exist before loadData uses
        // it.
        super.onCreate(savedInstanceState)
        binding = MyPackageBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // fitsSystemWindows returns false, so the content would draw under the status bar. This
        // top padding of the status bar height pushes it back down.
        binding.content.setPadding(0, DeviceUtils.getStatusBarHeight(this), 0, 0)
        presenter = MyPackagePresenter()
        // Read here because initViews calls initTabs, which puts this value into every fragment
        // bundle.
        uid = intent.getLongExtra("uid", 0)
        initViews()
        bindClickListeners()
        loadData()
    }

    private fun initViews() {
        binding.btnBack.setButtonType(3)
        binding.btnBack.setOnClickListener(this)
        // Only page selection matters: the new page's fragment receives the current header offset
        // so its list aligns with the header.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                notifyFragmentScroll(verticalOffset)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Opened from the dress-up center, the mall entrance pills are hidden for the whole life
        // of the screen.
        intent?.getStringExtra("from")?.let {
            if (TextUtils.equals(it, "dress_up_center")) {
                binding.vgMallEntrance.visibility = View.GONE
                fromDressUpCenter = true
            }
        }
        // Gender-specific placeholder art shown until loadData delivers a showcase item.
        // updateShowImage restores the same placeholder when nothing is shown.
        if (AccountManager.isFemale()) {
            binding.ivImageShow.showStaticResource(R.drawable.ic_my_package_woman, ImageView.ScaleType.CENTER_CROP)
        } else {
            binding.ivImageShow.showStaticResource(R.drawable.ic_my_package_man)
        }

        (binding.vgWornColorful.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The colorful nickname slot sits below the title bar plus a 9.5dp gap. The chat
            // bubble slot sits directly below the title bar.
            it.topMargin = UiUtils.getDimen(R.dimen.dimen_9_5_dp) + UiUtils.getDimen(R.dimen.title_bar_height)
            binding.vgWornColorful.layoutParams = it
        }
        (binding.vgWornChatBubble.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = UiUtils.getDimen(R.dimen.title_bar_height)
            binding.vgWornChatBubble.layoutParams = it
        }
        binding.pullRefresh.setLoadMoreEnable(false)
        // A pull reloads the header summary and only the fragment of the current page. Other pages
        // keep their data.
        binding.pullRefresh.setOnRefreshListener {
            loadData()
            ((binding.viewPager.adapter as? TabPagerAdapter)
                ?.getFragment(binding.viewPager.currentItem) as? MyPackageFragment)?.startLoadData()
        }
        binding.ivTitleText.setOnClickListener { closeActivity2(it) }
        binding.ivQuestion.setOnClickListener { openHelpPage(it) }
        initTabs()
        postLayoutAdjust()
    }

    /**
     * Builds one tab per backpack type from InitInfoHolder. The default page is the last type
     * whose key is "ALL", or page 0 when none has that key. For example, keys [AVATAR_DRESS, ALL,
     * TAIL_LIGHT] open on page 1. titleList and typeList are only appended to here, so they stay
     * aligned with the pager only if this runs once.
     */
    fun initTabs() {
        val builder = FragmentTabBuilder.Builder(this)
        val backpackList = InitInfoHolder.getBackpackTypes()
        var defaultIndex = 0
        backpackList.forEachIndexed { index, it ->
            if (it.key == "ALL") {
                defaultIndex = index
            }
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putString("title_type", it.key)
            // REDIRECT_URL is added only when the type has a non-empty redirect URL.
            if (it.redirectUrl.isNullOrEmpty().not()) {
                bundle.putString("REDIRECT_URL", it.redirectUrl)
            }
            // This fragment instance is used only for its class name. TabInfo carries that name
            // and the same bundle to the pager adapter.
            val fragment = MyPackageFragment().apply {
                arguments = bundle
            }
            val tabInfo = TabInfo(it.value, 1F, fragment::class.java.name, bundle)
            builder.add(tabInfo)
            titleList.add(it.value)
            typeList.add(it)
        }
        // The navigator's getCount reads titleList, which is already filled at this point. The
        // adapter is then set and the default page selected.
        initMagicIndicator()
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, builder.tabs)
        binding.viewPager.setCurrentItem(defaultIndex)
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            // Returning null means no separate indicator bar is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // typeList supplies the icon and titleList the text for the same index. A null
                // icon becomes an empty string.
                val mutableList = typeList[index]
                val myPackageTitleIndicator = MyPackageTitleIndicator(
                    context,
                    index,
                    titleList[index],
                    mutableList.icon ?: "",
                    UiUtils.getColor(R.color.white_80),
                    UiUtils.getColor(R.color.white_30),
                    UiUtils.getDimen(R.dimen.dimen_10_dp).toFloat(),
                    UiUtils.getDimen(R.dimen.dimen_10_dp).toFloat()
                )
                // Tapping a title selects its page. ViewPagerHelper keeps the navigator in step
                // when the pager is swiped.
                myPackageTitleIndicator.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return myPackageTitleIndicator
            }
        }
        // Titles keep their own widths instead of sharing the strip's width equally.
        commonNavigator.setAdjustMode(false)
        binding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    fun postLayoutAdjust() {
        // Posted so the measure runs after layout, when binding.content has a real height.
        binding.content.post { adjustHeaderLayout() }
    }

    /**
     * Sizes the showcase header from the measured content height and installs a fresh offset
     * listener. For example, content height 2000 and title bar bottom 300 give max(1000, 300) −
     * 300 = 700. On density ≥ 3 this becomes 700 + 16dp, otherwise 700 − 24dp. The header height
     * is then that value plus title_bar_height.
     */
    private fun adjustHeaderLayout() {
        val density = resources.displayMetrics.density
        val titleBarHeight = UiUtils.getDimen(R.dimen.title_bar_height)
        val contentHeight = binding.content.height
        // Before layout the height is 0, so the method gives up rather than sizing the header to
        // nothing.
        if (contentHeight <= 0) return
        val visibleHeight = max(contentHeight / 2, binding.includeTitleBar.bottom) - binding.includeTitleBar.bottom
        val finalHeight = (if (visibleHeight < 0) 0 else visibleHeight) +
                (if (density >= 3) UiUtils.getDimen(R.dimen.dimen_16_dp) else -UiUtils.getDimen(R.dimen.dimen_24_dp))

        (binding.vgImageShow.layoutParams as? AppBarLayout.LayoutParams)?.let {
            // layoutParams is reassigned only when the height actually changes, which avoids a
            // needless relayout.
            val newHeight = finalHeight + UiUtils.getDimen(R.dimen.title_bar_height)
            if (it.height != newHeight) {
                it.height = newHeight
                binding.vgImageShow.layoutParams = it
            }
        }
        (binding.panelContainer.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // ScrollingViewBehavior lays the panel out below the AppBarLayout and scrolls it
            // together with the collapsing header.
            it.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.panelContainer.layoutParams = it
        }

        // The header is expanded without animation, so the state is reset to offset 0 below to
        // match it.
        binding.panelOffsetBar.setExpanded(true, false)
        // Removes any earlier listener first, so each call leaves exactly one listener attached.
        offsetListener?.let { binding.panelOffsetBar.removeOnOffsetChangedListener(it) }
        val listener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
            onAppBarOffsetChanged(titleBarHeight, layout, offset)
        }
        offsetListener = listener
        binding.panelOffsetBar.addOnOffsetChangedListener(listener)
        // Resets verticalOffset, the visibility, the translations and the fragment offset to the
        // expanded state, without waiting for the listener to fire.
        verticalOffset = 0
        updateTopBarVisibility(0)
        updateTitleTranslation(0, titleBarHeight)
        notifyFragmentScroll(0)
    }

    /**
     * Called on every app bar offset change. It records the offset for later page switches, then
     * updates the bar, the translation and the current fragment in that order.
     */
    private fun onAppBarOffsetChanged(titleBarHeight: Int, layout: AppBarLayout, i: Int) {
        verticalOffset = i
        updateTopBarVisibility(i)
        updateTitleTranslation(i, titleBarHeight)
        notifyFragmentScroll(i)
    }

    fun notifyFragmentScroll(i: Int) {
        val fragment = (binding.viewPager.adapter as? TabPagerAdapter)
            ?.getFragment(binding.viewPager.currentItem) as? MyPackageFragment
        // The fragment receives the raw offset plus the panel's translation. For example, offset
        // −200 with translationY 72 gives −128.
        fragment?.updateHeaderOffset(i + binding.panelContainer.translationY.toInt())
    }

    /**
     * The bar becomes INVISIBLE only when fully collapsed, meaning the absolute offset reaches
     * totalScrollRange. A range of 0 always leaves it VISIBLE.
     */
    fun updateTopBarVisibility(verticalOffset: Int) {
        val totalScrollRange = binding.panelOffsetBar.totalScrollRange
        val expect = if (totalScrollRange > 0 && abs(verticalOffset) >= totalScrollRange) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        if (binding.panelOffsetBar.visibility != expect) {
            binding.panelOffsetBar.visibility = expect
        }
    }

    fun updateTitleTranslation(verticalOffset: Int, titleBarHeight: Int) {
        val totalScrollRange = binding.panelOffsetBar.totalScrollRange
        // With no scroll range there is nothing to collapse, so both translations are reset to 0.
        // This also avoids dividing by zero below.
        if (totalScrollRange <= 0) {
            binding.panelOffsetBar.translationY = 0f
            binding.panelContainer.translationY = 0f
            return
        }
        // Moves the bar and panel down in proportion to how far the header has collapsed, capped
        // at one title bar height. For example, range 400, offset −200 and title bar 144px give
        // ratio 0.5 and a 72px translation.
        val range = abs(verticalOffset).coerceAtMost(totalScrollRange)
        val ratio = range.toFloat() / totalScrollRange.toFloat()
        val offset = titleBarHeight * ratio
        // Writes only changed values, since this runs on every scroll frame.
        if (binding.panelOffsetBar.translationY != offset) {
            binding.panelOffsetBar.translationY = offset
        }
        if (binding.panelContainer.translationY != offset) {
            binding.panelContainer.translationY = offset
        }
    }

    private fun bindClickListeners() {
        // Each worn slot opens its item's preview, or that type's tab when nothing is worn. The
        // add icon next to the showcase always switches to the showcase tab.
        binding.vgWornColorful.setOnClickListener { scrollToColorfulNickName(it) }
        binding.vgWornTaillight.setOnClickListener { scrollToTailLight(it) }
        binding.vgWornAvatar.setOnClickListener { scrollToAvatarDress(it) }
        binding.vgWornProfile.setOnClickListener { scrollToRoomProfileFrame(it) }
        binding.vgWornChatBubble.setOnClickListener { scrollToChatBubble(it) }
        binding.vgWornCar.setOnClickListener { scrollToIncomeAnimation(it) }
        binding.vgWornEnter.setOnClickListener { scrollToRoomEntryStrip(it) }
        binding.ivAddShow.setOnClickListener { scrollToPersonalImageShow(it) }
        binding.ivImageShow.setOnClickListener { onShowImageClick(it) }
    }

    private fun onShowImageClick(view: View) {
        // Uses the last response. The preview opens only when the showcase item has an animation
        // URL, so static items do nothing on tap.
        val bean = usingResp?.posCenter ?: return
        if (!bean.svga_anim_url.isNullOrEmpty()) {
            showPreviewDialog(bean)
        }
    }

    /**
     * force together with a type from isSupportedType first expands the header with animation. The
     * header data is fetched either way. With defaults (force false) no expansion happens.
     */
    fun loadData(force: Boolean = false, type: String? = null) {
        if (force && isSupportedType(type)) {
            postRefresh(true)
        }
        // Nothing is requested while presenter is null. onDestroy clears the presenter but does
        // not set it to null.
        presenter?.let { currentPresenter ->
            binding.loadingView.show()
            currentPresenter.getUsingInfo(object : HttpObserver<MyPackageUsingResp?>() {
                override fun onResponseSuccess(resp: MyPackageUsingResp?) {
                    // Every outcome finishes the pull-to-refresh and hides the loading view, so
                    // neither is left spinning.
                    binding.pullRefresh.finishRefresh()
                    // Stored even when null, which makes later slot clicks fall back to switching
                    // tabs.
                    usingResp = resp
                    binding.loadingView.hide()
                    if (resp != null) {
                        if (!fromDressUpCenter) {
                            // Entrance pills are rebuilt from scratch on each load, so repeated
                            // loads do not duplicate them.
                            binding.vgMallEntrance.removeAllViews()
                            resp.mallEntrance?.forEach { item ->
                                binding.vgMallEntrance.addView(createMallEntranceView(item))
                            }
                        }
                        // The worn slots and the showcase update independently. A missing posList
                        // leaves the slots as they were, and a null posCenter shows the
                        // placeholder.
                        resp.posList?.let { posList -> updateWornList(posList) }
                        updateShowImage(resp.posCenter)
                    } else {
                        LoggerUtil.log(TAG, "loadData onResponseSuccess resp == null")
                        UiUtils.showToast(UiUtils.getString(R.string.net_gardanex))
                    }
                }

                override fun onResponseError(str: String?, str2: String?) {
                    LoggerUtil.log(TAG, "loadData onResponseError desc: $str, code: $str2")
                    binding.loadingView.hide()
                    binding.pullRefresh.finishRefresh()
                    // Prefers the server's description and falls back to a generic server error
                    // string.
                    UiUtils.showToast(str ?: UiUtils.getString(R.string.server_error))
                }

                override fun onNetworkError() {
                    binding.loadingView.hide()
                    binding.pullRefresh.finishRefresh()
                    LoggerUtil.log(TAG, "loadData onNetworkError")
                    UiUtils.showToast(UiUtils.getString(R.string.server_error))
                }

                override fun onError(th: Throwable) {
                    super.onError(th)
                }
            })
        }
    }

    fun postRefresh(withAnimation: Boolean = false) {
        binding.content.post { refreshLayout(withAnimation) }
    }

    /**
     * Runs on the next frame via postRefresh. It expands the header and resets the bar and panel
     * to the expanded state.
     */
    private fun refreshLayout(withAnimation: Boolean) {
        binding.panelOffsetBar.setExpanded(true, withAnimation)
        val titleBarHeight = UiUtils.getDimen(R.dimen.title_bar_height)
        updateTopBarVisibility(0)
        updateTitleTranslation(0, titleBarHeight)
    }

    fun updateWornList(posList: List<MyPackagePosBean>) {
        posList.forEach {
            // Routes each position to its slot by type string. Unknown types are only logged, and
            // types absent from the list leave their slots untouched.
            when (it.type) {
                "AVATAR_DRESS" -> updateAvatarDress(it)
                "TAIL_LIGHT" -> updateTaillight(it)
                "ROOM_ENTRY_STRIP" -> updateRoomEntry(it)
                "ROOM_PROFILE_FRAME" -> updateProfileFrame(it)
                "COLORFUL_NICK_NAME" -> updateColorfulNickName(it)
                "INCOME_ANIMATION" -> updateIncomeAnimation(it)
                "CHAT_BUBBLE" -> updateChatBubble(it)
                else -> LoggerUtil.log(TAG, "updateWornListUI non-support type: ${it.type}")
            }
        }
    }

    /**
     * Fills the chat bubble slot from the first worn item only. The image prefers svga_anim_url
     * over icon_url. With no worn item, the slot shows the add icon and the position's own name.
     * The level badge shows only when an item is worn and levelIcon is non-empty.
     */
    fun updateChatBubble(posBean: MyPackagePosBean) {
        // Clears any previous image first, so a stale bubble does not remain after the worn item
        // changes.
        ImageLoader.getInstance().clear(this, binding.ivChatBubble)
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivAddChatBubble.visibility = View.INVISIBLE
            binding.tvChatBubbleTip.text = it.name
            val iconUrl = if (it.svga_anim_url.isNullOrEmpty()) it.icon_url else it.svga_anim_url
            if (!iconUrl.isNullOrEmpty()) {
                binding.ivChatBubble.visibility = View.VISIBLE
                ImageLoader.getInstance().display(this, binding.ivChatBubble, iconUrl)
            }
        }
        if (!hasUsing) {
            binding.ivChatBubble.visibility = View.GONE
            binding.ivAddChatBubble.visibility = View.VISIBLE
            binding.tvChatBubbleTip.text = posBean.name
            binding.ivLevelChatBubble.visibility = View.GONE
        } else if (!posBean.levelIcon.isNullOrEmpty()) {
            binding.ivLevelChatBubble.visibility = View.VISIBLE
            ImageLoader.getInstance().display(this, binding.ivLevelChatBubble, posBean.levelIcon)
        } else {
            binding.ivLevelChatBubble.visibility = View.GONE
        }
    }

    fun updateIncomeAnimation(posBean: MyPackagePosBean) {
        // Stops any running media before a new item is loaded or the slot is emptied.
        binding.ivCar.reset(false, false)
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivAddCar.visibility = View.INVISIBLE
            binding.tvCarTip.text = it.name
            // Unlike the other slots, this one uses icon_url only and plays it in a loop. An empty
            // URL leaves the view in its previous visibility state.
            it.icon_url?.takeIf { iconUrl -> iconUrl.isNotEmpty() }?.let { iconUrl ->
                binding.ivCar.visibility = View.VISIBLE
                binding.ivCar.loadMediaWithLoop(iconUrl, 0, true, true, false, null)
            }
        }
        if (!hasUsing) {
            binding.ivCar.visibility = View.GONE
            binding.ivAddCar.visibility = View.VISIBLE
            binding.tvCarTip.text = posBean.name
            binding.ivLevelCar.visibility = View.GONE
        } else if (!posBean.levelIcon.isNullOrEmpty()) {
            binding.ivLevelCar.visibility = View.VISIBLE
            ImageLoader.getInstance().display(this, binding.ivLevelCar, posBean.levelIcon)
        } else {
            binding.ivLevelCar.visibility = View.GONE
        }
    }

    /**
     * This slot is driven by colorfulNick rather than usingList. A null value means nothing is
     * worn. Otherwise the user's own nickname is rendered in that style, and the tip text comes
     * from the first worn item's name, or is empty when there is none.
     */
    fun updateColorfulNickName(posBean: MyPackagePosBean) {
        val nickInfo = posBean.colorfulNick
        if (nickInfo == null) {
            binding.tvColorfulNick.visibility = View.GONE
            binding.ivAddColorful.visibility = View.VISIBLE
            binding.tvColorfulTip.text = posBean.name
            binding.ivLevelColorful.visibility = View.GONE
        } else {
            binding.ivAddColorful.visibility = View.GONE
            // Tip visibility follows the position's name, while the tip's text comes from the worn
            // item.
            binding.tvColorfulTip.visibility = if (posBean.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvColorfulTip.text = posBean.usingList?.firstOrNull()?.name ?: ""
            binding.tvColorfulNick.visibility = View.VISIBLE
            setColorfulNickname(binding.tvColorfulNick, AccountManager.getNickName(), nickInfo, null)
            if (!posBean.levelIcon.isNullOrEmpty()) {
                binding.ivLevelColorful.visibility = View.VISIBLE
                ImageLoader.getInstance().display(this, binding.ivLevelColorful, posBean.levelIcon)
            } else {
                binding.ivLevelColorful.visibility = View.GONE
            }
        }
    }

    fun updateTaillight(posBean: MyPackagePosBean) {
        // Stops the old media, returns the view to its default 48dp × 24dp size, and clears the
        // tag before loading.
        binding.ivTaillight.reset(false, false)
        resetTaillightSize()
        binding.ivTaillight.tag = null
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivTaillight.visibility = View.VISIBLE
            binding.ivAddTaillight.visibility = View.GONE
            val iconUrl = if (it.svga_anim_url.isNullOrEmpty()) it.icon_url else it.svga_anim_url
            if (!iconUrl.isNullOrEmpty()) {
                // The tag holds the URL of the request in flight, or null when nothing is loading.
                // The listener is given the same URL.
                binding.ivTaillight.tag = iconUrl
                binding.ivTaillight.loadImage(
                    iconUrl,
                    ImageView.ScaleType.FIT_CENTER,
                    0,
                    false,
                    false,
                    NetImageListener(
                        binding,
                        iconUrl,
                        this
                    ),
                    finalScaleType = ImageView.ScaleType.FIT_CENTER
                )
            }
            binding.tvTaillightTip.text = it.name
        }
        if (!hasUsing) {
            binding.ivTaillight.visibility = View.GONE
            binding.ivAddTaillight.visibility = View.VISIBLE
            binding.tvTaillightTip.text = posBean.name
            binding.ivLevelTaillight.visibility = View.GONE
        } else if (!posBean.levelIcon.isNullOrEmpty()) {
            binding.ivLevelTaillight.visibility = View.VISIBLE
            ImageLoader.getInstance().display(this, binding.ivLevelTaillight, posBean.levelIcon)
        } else {
            binding.ivLevelTaillight.visibility = View.GONE
        }
    }

    fun updateProfileFrame(posBean: MyPackagePosBean) {
        // The frame background shows only while an item is worn. An item without any URL shows the
        // background but hides the frame image.
        binding.ivProfileFrame.reset(false, false)
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivAddProfile.visibility = View.INVISIBLE
            binding.tvProfileTip.text = it.name
            binding.ivProfileFrameBg.visibility = View.VISIBLE
            val iconUrl = if (it.svga_anim_url.isNullOrEmpty()) it.icon_url else it.svga_anim_url
            if (!iconUrl.isNullOrEmpty()) {
                binding.ivProfileFrame.visibility = View.VISIBLE
                binding.ivProfileFrame.loadImage(
                    iconUrl,
                    ImageView.ScaleType.FIT_XY,
                    0,
                    true,
                    false,
                    null,
                    finalScaleType = ImageView.ScaleType.FIT_XY
                )
            } else {
                binding.ivProfileFrame.visibility = View.GONE
            }
        }
        if (!hasUsing) {
            binding.ivAddProfile.visibility = View.VISIBLE
            binding.tvProfileTip.text = posBean.name
            binding.ivLevelProfile.visibility = View.GONE
            binding.ivProfileFrameBg.visibility = View.GONE
            binding.ivProfileFrame.visibility = View.GONE
        } else if (!posBean.levelIcon.isNullOrEmpty()) {
            binding.ivLevelProfile.visibility = View.VISIBLE
            ImageLoader.getInstance().display(this, binding.ivLevelProfile, posBean.levelIcon)
        } else {
            binding.ivLevelProfile.visibility = View.GONE
        }
    }

    /**
     * The worn item is drawn as a layer over the user's own avatar, preferring the animation URL
     * over the icon. The level badge is handled inside the worn branch here, unlike the other
     * slots.
     */
    fun updateAvatarDress(posBean: MyPackagePosBean) {
        binding.ivAvatar.release()
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivAddAvatar.visibility = View.INVISIBLE
            binding.tvAvatarTip.text = it.name
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivAvatar.setAvatarLayers(
                AccountManager.getAvatar(),
                if (it.svga_anim_url.isNullOrEmpty()) it.icon_url else it.svga_anim_url
            )
            if (!posBean.levelIcon.isNullOrEmpty()) {
                binding.ivLevelAvatar.visibility = View.VISIBLE
                ImageLoader.getInstance().display(this, binding.ivLevelAvatar, posBean.levelIcon)
            } else {
                binding.ivLevelAvatar.visibility = View.GONE
            }
        }
        if (!hasUsing) {
            binding.ivAvatar.visibility = View.GONE
            binding.ivAddAvatar.visibility = View.VISIBLE
            binding.tvAvatarTip.text = posBean.name
            binding.ivLevelAvatar.visibility = View.GONE
        }
    }

    /**
     * Builds one mall entrance pill: an optional 13dp icon and white 11dp text in a rounded
     * horizontal row. The row sits inside a FrameLayout so an optional badge can sit at its top
     * end. The pill is clickable only when the entrance has a scheme.
     */
    fun createMallEntranceView(entrance: MyPackageMallEntranceBean): View {
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.setPadding(
            UiUtils.getDimen(R.dimen.dimen_10_dp),
            UiUtils.getDimen(R.dimen.dimen_7_dp),
            UiUtils.getDimen(R.dimen.dimen_10_dp),
            UiUtils.getDimen(R.dimen.dimen_7_dp)
        )
        linearLayout.minimumHeight = UiUtils.getDimen(R.dimen.dimen_29_5_dp)
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        if (!entrance.icon.isNullOrEmpty()) {
            val imageView = ImageView(this)
            imageView.layoutParams = LinearLayout.LayoutParams(
                UiUtils.getDimen(R.dimen.dimen_13_dp),
                UiUtils.getDimen(R.dimen.dimen_13_dp)
            ).apply {
                marginEnd = UiUtils.getDimen(R.dimen.dimen_5_dp)
            }
            linearLayout.addView(imageView)
            ImageLoader.getInstance()
                .display(
                    this,
                    imageView,
                    entrance.icon
                )
        }
        val textView = TextView(this)
        textView.setTextColor(UiUtils.getColor(R.color.white))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.dimen_11_dp).toFloat())
        textView.text = entrance.name
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearLayout.addView(textView)
        if (!entrance.scheme.isNullOrEmpty()) {
            linearLayout.setOnClickListener {
                onMallEntranceClick(entrance, it)
            }
        }
        // cornerRadius takes the value returned by DrawableColorHelper.applyThemeColor, which is
        // given this drawable, a color and a dimen.
        val drawable = GradientDrawable().apply {
            cornerRadius = DrawableColorHelper.applyThemeColor(
                R.color.white_10,
                this,
                R.dimen.dimen_15_dp
            ).toFloat()
        }
        linearLayout.background = drawable
        // The wrapper matches the parent's height, so the pill can be centered vertically within
        // the entrance row.
        val frameLayout = FrameLayout(this)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        frameLayout.addView(linearLayout, layoutParams)
        // The badge loads asynchronously. The callback checks the activity is still alive and that
        // a drawable arrived before touching any views.
        if (entrance.badge.isNullOrEmpty().not()) {
            val badgeView = ImageView(this)
            val badgeParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                UiUtils.getDimen(R.dimen.dimen_15_dp)
            )
            badgeParams.gravity = Gravity.END
            badgeParams.topMargin = UiUtils.getDimen(R.dimen.dimen_5_dp)
            frameLayout.addView(badgeView, badgeParams)
            ImageLoader.getInstance().loadDrawable(this, entrance.badge, null,
                object : ImageLoadCallback() {
                    override fun onLoadReady(drawableDot: Drawable?) {
                        if (!ActivityUtils.isAlive(this@MyPackageActivity)) return
                        drawableDot ?: return
                        badgeView.setImageDrawable(drawableDot)
                        (linearLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                            // The pill's end margin is set to half the badge's width, so the
                            // end-aligned badge overhangs the pill's corner by half. For example,
                            // a 40px badge gives a 20px margin.
                            it.marginEnd = drawableDot.intrinsicWidth / 2
                            linearLayout.layoutParams = it
                        }
                    }
                })
        }
        return frameLayout
    }

    public override fun onDestroy() {
        // Detaches the offset listener and clears the presenter before the base class tears down.
        offsetListener?.let { binding.panelOffsetBar.removeOnOffsetChangedListener(it) }
        offsetListener = null
        presenter?.clear()
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id != null && id == R.id.btn_back) {
            finish()
            return
        }
        if (id != null && id == R.id.tv_right_title) {
            // Opens the dress mall with the query parameter from=my_bag appended to its route.
            RouteScheme.navigate(Uri.parse(ApiUrls.RouteConstants.DRESS_MALL)
                .buildUpon().appendQueryParameter("from", "my_bag").toString(), null)
            return
        }
    }

    private fun openHelpPage(view: View) {
        // isFastClick drops rapid repeated taps so the help page is not opened twice.
        if (UiUtils.isFastClick()) {
            return
        }
        RouteScheme.navigate(ApiUrls.RouteConstants.PACKAGE_HELP, null)
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    /**
     * Paired with the status bar padding applied in onCreate.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    private fun closeActivity2(view: View) {
        finish()
    }

    // Opens the preview of the worn item of this type, or switches to its tab when nothing is worn
    private fun scrollToTypeKey(type: String) {
        // Only the first worn item of the type is previewed. If there is no response, no matching
        // position or no worn item, the method falls through to a tab switch.
        usingResp?.posList?.find { it.type == type }?.let {
            if (it.usingList?.isNotEmpty() == true) {
                showPreviewDialog(it.usingList[0])
                return
            }
        }
        // indexOfFirst returns −1 when no tab has this key, and that value is passed to the pager
        // unchanged.
        binding.viewPager.currentItem = typeList.indexOfFirst { it.key == type }
    }

    /**
     * Each of these wrappers ignores the clicked view and passes the type key of its slot.
     */
    private fun scrollToTailLight(view: View) {
        scrollToTypeKey("TAIL_LIGHT")
    }

    private fun scrollToAvatarDress(view: View) {
        scrollToTypeKey("AVATAR_DRESS")
    }

    private fun scrollToRoomProfileFrame(view: View) {
        scrollToTypeKey("ROOM_PROFILE_FRAME")
    }

    private fun scrollToIncomeAnimation(view: View) {
        scrollToTypeKey("INCOME_ANIMATION")
    }

    private fun scrollToChatBubble(view: View) {
        scrollToTypeKey("CHAT_BUBBLE")
    }

    private fun scrollToColorfulNickName(view: View) {
        scrollToTypeKey("COLORFUL_NICK_NAME")
    }

    private fun scrollToRoomEntryStrip(view: View) {
        scrollToTypeKey("ROOM_ENTRY_STRIP")
    }

    fun showPreviewDialog(bean: PackageBean) {
        // PreviewDialogCallback receives the bean and this activity as the dialog's listener.
        PreviewPackageDialog.show(
            supportFragmentManager, bean
        ).setDialogListener(PreviewDialogCallback(bean, this))
    }

    /**
     * Puts an item on through one of two endpoints. When isUseV2 is set, a JSON body goes to
     * use/v2. Otherwise signed form parameters go to the original endpoint. Both send the item id
     * and any data_extra.
     */
    fun useItem(bean: PackageBean) {
        if (bean.isUseV2) {
            val use = JsonParams()
            use.put("back_pack_data_id", bean.id)
            if (!TextUtils.isEmpty(bean.data_extra)) {
                use.put("data_extra", bean.data_extra)
            }
            if (bean.isLimitTimeDynamicAvatar) {
                // A limited-time dynamic avatar sends tempAvatarUrl when the item is not in use
                // and that URL is set. In every other case it sends limitTimeDynamicAvatar.
                val dynamicAvatar = if (!bean.isUsing && !TextUtils.isEmpty(bean.tempAvatarUrl))
                    bean.tempAvatarUrl else bean.limitTimeDynamicAvatar
                use.put("limit_time_dynamic_avatar", dynamicAvatar)
            }
            loadUseItemV2(use.params.toString())
            return
        }
        val builder = SignParams.ParamsBuilder()
        builder.params["back_pack_data_id"] = bean.id
        if (!TextUtils.isEmpty(bean.data_extra)) {
            builder.addParam("data_extra", bean.data_extra)
        }
        if (bean.isLimitTimeDynamicAvatar) {
            val dynamicAvatar = if (!bean.isUsing && !TextUtils.isEmpty(bean.tempAvatarUrl))
                bean.tempAvatarUrl else bean.limitTimeDynamicAvatar
            builder.addParam("limit_time_dynamic_avatar", dynamicAvatar)
        }
        // On success it shows the server's tip or a default success toast, posts
        // SexChangedEvent(0) on the default EventBus, and reloads both the header and the current
        // tab's fragment.
        subscribe(
            HttpRequest.create(
                PackageBeanWrapper::class.java, HttpClient.getBaseUrl(), "api/auth/back_packs/use",
                builder.build(this)
            ),
            object : NetErrorSubscriber<PackageBeanWrapper>() {
                override fun onNext(result: PackageBeanWrapper?) {
                    UiUtils.showToast(
                        result?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success)
                    )
                    org.greenrobot.eventbus.EventBus.getDefault().post(SexChangedEvent(0))
                    loadData()
                    val adapter = (binding.viewPager.adapter as? TabPagerAdapter)
                        ?.getFragment(binding.viewPager.currentItem) as? MyPackageFragment
                    adapter?.startLoadData()
                }

                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    // Shows the exception message when one exists, otherwise a generic server
                    // error.
                    UiUtils.showToast(exception?.message ?: getString(R.string.server_error))
                }
            })
    }

    private fun loadUseItemV2(paramsJson: String) {
        // The V2 call still builds signed parameters, but they carry no item fields. The item data
        // travels in paramsJson.
        val builder =
            SignParams.ParamsBuilder()
        subscribe(
            requestWithClass(
                PackageBeanWrapper::class.java, HttpClient.getInstance(), "api/auth/back_packs/use/v2",
                paramsJson, builder.build(this)
            ),
            object : NetErrorSubscriber<PackageBeanWrapper>() {
                override fun onNext(result: PackageBeanWrapper?) {
                    UiUtils.showToast(
                        result?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success)
                    )
                    loadData()
                    val adapter = (binding.viewPager.adapter as? TabPagerAdapter)
                        ?.getFragment(binding.viewPager.currentItem) as? MyPackageFragment
                    adapter?.startLoadData()
                    org.greenrobot.eventbus.EventBus.getDefault().post(SexChangedEvent(0))
                }

                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    UiUtils.showToast(exception?.message ?: getString(R.string.server_error))
                }
            })
    }

    /**
     * Restores the room entry view to its 116dp square default before a new image loads.
     */
    fun resetRoomEntrySize() {
        val size = UiUtils.getDimen(R.dimen.dimen_116_dp)
        resizeRoomEntry(size, size)
    }

    /**
     * Scales the image so its longer side equals 116dp while keeping the aspect ratio. For
     * example, with 116dp at 348px, a 600×300 image gives scale 0.58 and 348×174. Non-positive
     * sizes are ignored, and each side is clamped to between 1 and 116dp.
     */
    fun resizeRoomEntry(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            return
        }
        val maxSize = UiUtils.getDimen(R.dimen.dimen_116_dp)
        val scale = maxSize.toFloat() / max(width, height)
        val targetWidth = (width * scale).toInt().coerceIn(1, maxSize)
        val targetHeight = (height * scale).toInt().coerceIn(1, maxSize)
        // Layout params are written only when the size changes, and nothing happens if the view
        // has no params yet.
        val layoutParams = binding.ivEnter.layoutParams ?: return
        if (layoutParams.width != targetWidth || layoutParams.height != targetHeight) {
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            binding.ivEnter.layoutParams = layoutParams
        }
    }

    /**
     * Room entry slot: clears the old image, resets the size and tag, and then loads the first
     * worn item's icon_url as a drawable.
     */
    fun updateRoomEntry(posBean: MyPackagePosBean) {
        ImageLoader.getInstance().clear(this, binding.ivEnter)
        resetRoomEntrySize()
        binding.ivEnter.tag = null
        var hasUsing = false
        posBean.usingList?.firstOrNull()?.let {
            hasUsing = true
            binding.ivAddEnter.visibility = View.INVISIBLE
            binding.tvEnterTip.text = it.name
            val iconUrl = it.icon_url
            if (!iconUrl.isNullOrEmpty()) {
                binding.ivEnter.tag = iconUrl
                binding.ivEnter.visibility = View.VISIBLE
                // Fully qualified because the imported callback.ImageLoadCallback would otherwise
                // shadow this package's class of the same name.
                ImageLoader.getInstance().loadDrawable(
                    this,
                    iconUrl,
                    null,
                    cn.lannenia.peanut.module.user.ImageLoadCallback(
                        binding,
                        iconUrl,
                        this
                    )
                )
            }
        }
        if (!hasUsing) {
            binding.ivEnter.visibility = View.GONE
            binding.ivAddEnter.visibility = View.VISIBLE
            binding.tvEnterTip.text = posBean.name
            binding.ivLevelEnter.visibility = View.GONE
        } else if (!posBean.levelIcon.isNullOrEmpty()) {
            binding.ivLevelEnter.visibility = View.VISIBLE
            ImageLoader.getInstance().display(this, binding.ivLevelEnter, posBean.levelIcon)
        } else {
            binding.ivLevelEnter.visibility = View.GONE
        }
    }

    private fun scrollToPersonalImageShow(view: View) {
        // Always switches to the showcase tab, even when an item is already shown.
        binding.viewPager.currentItem = typeList.indexOfFirst { it.key == "PERSONAL_IMAGE_SHOW" }
    }

    private fun onMallEntranceClick(
        entrance: MyPackageMallEntranceBean,
        view: View
    ) {
        // Debounces taps. The click is then reported with the entrance name as extra data, and the
        // entrance type is reported separately.
        if (UiUtils.isFastClick()) {
            return
        }
        val params = JsonParams()
        params.put("title", entrance.name)
        AnalyticsReporter.reportClickWithExtra(
            this@MyPackageActivity,
            -122,
            23,
            params.params.toString()
        )
        ProfileReporter.reportClick(entrance.type)
        RouteScheme.navigate(entrance.scheme, null)
        // Set after navigating, so returning to this screen triggers a reload in onResume.
        returnedFromMall = true
    }

    /**
     * Shows the showcase item, preferring svga_anim_url, then thumb_url, then icon_url. For
     * example, an empty svga, a set thumb and a set icon selects the thumb. A .mp4 URL is shown
     * full width, pinned to the top of the header and center-cropped. Any other URL is shown at
     * 150dp below the colorful nickname slot. Without a bean or URL, the gender placeholder
     * returns.
     */
    fun updateShowImage(bean: PackageBean?) {
        // Stops whatever the view was playing, so switching items or showing the placeholder
        // starts clean.
        binding.ivImageShow.reset(false, false)
        val type = bean?.svga_anim_url?.takeIf { it.isNotEmpty() }
            ?: bean?.thumb_url?.takeIf { it.isNotEmpty() } ?: bean?.icon_url
        val density = resources.displayMetrics.density
        if (bean != null && !type.isNullOrEmpty()) {
            binding.ivAddShow.visibility = View.GONE
            binding.ivImageShowLevel.visibility = View.VISIBLE
            binding.tvImageShow.visibility = View.VISIBLE
            // The level view is made visible even when levelIcon is empty. In that case it keeps
            // any earlier image.
            if (!bean.levelIcon.isNullOrEmpty()) {
                ImageLoader.getInstance()
                    .display(this, binding.ivImageShowLevel, bean.levelIcon)
            }
            binding.tvImageShow.text = bean.name

            val isVideo = type.endsWith(".mp4")
            val showParams = binding.ivImageShow.layoutParams as? ViewGroup.MarginLayoutParams
            // On density ≥ 3 the video gets 16dp side margins and a −48dp bottom margin. Otherwise
            // it gets 32dp side margins and a −32dp bottom margin. The negative margin lets the
            // video extend past the view's bottom constraint.
            if (isVideo) {
                showParams?.let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.marginStart = if (density >= 3)
                        UiUtils.getDimen(R.dimen.dimen_16_dp) else UiUtils.getDimen(R.dimen.dimen_32_dp)
                    it.marginEnd = if (density >= 3)
                        UiUtils.getDimen(R.dimen.dimen_16_dp) else UiUtils.getDimen(R.dimen.dimen_32_dp)
                    it.bottomMargin = if (density >= 3)
                        -UiUtils.getDimen(R.dimen.dimen_48_dp) else -UiUtils.getDimen(R.dimen.dimen_32_dp)
                    binding.ivImageShow.layoutParams = it
                }

                // Rewrites only the TOP constraint. Cloning keeps every other constraint of the
                // header as it is.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.vgImageShow)
                constraintSet.clear(binding.ivImageShow.id, ConstraintSet.TOP)
                constraintSet.connect(
                    binding.ivImageShow.id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP
                )
                constraintSet.applyTo(binding.vgImageShow)
            } else {
                showParams?.let {
                    val size = UiUtils.getDimen(R.dimen.dimen_150_dp)
                    it.width = size
                    it.setMargins(0, 0, 0, 0)
                    binding.ivImageShow.layoutParams = it
                }

                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.vgImageShow)
                constraintSet.clear(binding.ivImageShow.id, ConstraintSet.TOP)
                constraintSet.connect(
                    binding.ivImageShow.id, ConstraintSet.TOP,
                    binding.vgWornColorful.id, ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(binding.vgImageShow)
            }
            // Video is center-cropped, and static art is fit inside the view.
            binding.ivImageShow.loadImage(
                type,
                if (isVideo) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE,
                0,
                true,
                true,
                null,
                true,
                ScaleType.ScaleAspectFitCenter.ordinal,
                true
            )
            return
        }
        // Placeholder path: hides the label and level views, pauses animations and shows the add
        // icon.
        binding.ivImageShowLevel.visibility = View.GONE
        binding.tvImageShow.visibility = View.GONE
        binding.ivImageShow.pauseAnimations()
        binding.ivAddShow.visibility = View.VISIBLE

        (binding.ivImageShow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.width = UiUtils.getDimen(R.dimen.dimen_150_dp)
            it.topMargin = 0
            it.bottomMargin = 0
            binding.ivImageShow.layoutParams = it
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.vgImageShow)
        constraintSet.clear(binding.ivImageShow.id, ConstraintSet.TOP)
        constraintSet.connect(
            binding.ivImageShow.id, ConstraintSet.TOP,
            binding.vgWornColorful.id, ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.vgImageShow)

        // Same gender-based placeholder as in initViews.
        if (AccountManager.isFemale()) {
            binding.ivImageShow.showStaticResource(
                R.drawable.ic_my_package_woman,
                ImageView.ScaleType.CENTER_CROP
            )
        } else {
            binding.ivImageShow.showStaticResource(R.drawable.ic_my_package_man)
        }
    }

    /**
     * Default taillight size is 48dp × 24dp, which resizeTaillight keeps at exactly that size.
     */
    fun resetTaillightSize() {
        val width = UiUtils.getDimen(R.dimen.dimen_48_dp)
        val height = UiUtils.getDimen(R.dimen.dimen_24_dp)
        resizeTaillight(width, height)
    }

    /**
     * Keeps the image's aspect ratio while making it at least 24dp tall. Non-positive sizes are
     * ignored.
     */
    fun resizeTaillight(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            return
        }
        val maxHeight = UiUtils.getDimen(R.dimen.dimen_24_dp)
        // The height is raised to 24dp if smaller and left alone if larger. For example, with 24dp
        // at 72px, 200×50 becomes 288×72 and 100×100 stays 100×100. Width is at least 1.
        val targetHeight = max(height, maxHeight)
        var targetWidth = (width.toFloat() * targetHeight / height).toInt()
        if (targetWidth < 1) {
            targetWidth = 1
        }
        val layoutParams = binding.ivTaillight.layoutParams ?: return
        if (layoutParams.width != targetWidth || layoutParams.height != targetHeight) {
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            binding.ivTaillight.layoutParams = layoutParams
        }
    }

    /**
     * loadData uses this to decide whether a forced reload for a type should expand the header
     * first. Any other type, including null, only reloads.
     */
    fun isSupportedType(type: String?): Boolean {
        return type == "TAIL_LIGHT" ||
                type == "COLORFUL_NICK_NAME" ||
                type == "CHAT_BUBBLE" ||
                type == "AVATAR_DRESS" ||
                type == "INCOME_ANIMATION" ||
                type == "ROOM_PROFILE_FRAME" ||
                type == "PERSONAL_IMAGE_SHOW" ||
                type == "ROOM_ENTRY_STRIP"
    }

    public override fun onResume() {
        super.onResume()
        // Reports the full-page view with an empty JSON extra on every resume.
        AnalyticsReporter.reportViewFull(
            this,
            -120,
            23,
            "", JsonParams().params.toString(), "", 0
        )
        if (returnedFromMall) {
            // The flag is cleared before reloading, so each trip to the mall triggers exactly one
            // reload of the header and the current tab.
            returnedFromMall = false
            loadData()
            val adapter = (binding.viewPager.adapter as? TabPagerAdapter)
                ?.getFragment(binding.viewPager.currentItem) as? MyPackageFragment
            adapter?.startLoadData()
        }
    }

}
