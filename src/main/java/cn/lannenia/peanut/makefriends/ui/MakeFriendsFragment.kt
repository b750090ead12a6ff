/*
 * Drives the make-friends home screen: it asks the presenter for an overview, and the result fills
 * the card button label, the banner list, the feed-type tabs and pager, and may join a voice room
 * automatically. A pull refresh, or a tap on the empty view, runs the same load again, and a
 * failed load hides the list and shows the empty view instead. The last overview is kept in
 * currentBean, which the card click, the room-move event and the profile-save event read or
 * change. The feed pager is built only on the first load, and later loads refresh just the page
 * whose index is held in selectedFeedPosition. The event bus is registered in onViewCreated and
 * unregistered in z0.
 */
package cn.lannenia.peanut.makefriends.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.core.base.ui.BaseMvpFragment
import app.core.common.DpUtils
import app.core.common.JSONObjectBuilder
import app.core.common.StatisticsHelper
import app.core.common.pager.FeedPagerAdapter
import app.core.common.pager.PagerItems
import app.core.common.stats.StatsUtils
import app.core.main.account.UserInfoManager
import app.core.main.databinding.FragmentMakeFriendsBinding
import app.core.main.event.SaveSucceedEvent
import app.core.main.event.VoiceRoomMoveEvent
import app.core.main.makefriends.feed.MakeFriendsFeedFragment
import makefriends.MakeFriendsPresenter
import app.core.main.makefriends.view.IMakeFriendsView
import app.core.main.scheme.LinkOpener
import eventbus.EventBusHelper
import cn.lannenia.peanut.util.ToastUtils
import app.core.main.voiceroom.join.RoomJoiner
import app.sdk.bus.annotation.BusSubscribe
import app.sdk.bus.thread.BusThread
import cn.ralvitor.image.ImageLoader

import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.home.makefriend.BannersBean
import cn.lannenia.peanut.bean.home.makefriend.FeedTypesBean
import cn.lannenia.peanut.bean.makefriend.MakeFriendBean
import cn.lannenia.peanut.makefriends.adapter.MakeFriendsBannerAdapter
import cn.lannenia.peanut.module.lantaren.module.search.LantaRenSearchActivity
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.sweet.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MakeFriendsFragment : BaseMvpFragment<MakeFriendsPresenter, IMakeFriendsView>(), IMakeFriendsView {

    /**
     * Built on first access by BannerAdapterFactory with an empty list, so the first
     * updateBannerList call sees a data size of 0.
     */
    private val bannerAdapterLazy by lazy { BannerAdapterFactory() }

    /**
     * Inflated once and then reused, so every access through mBinding returns the same view tree.
     */
    private val bindingLazy by lazy { FragmentMakeFriendsBinding.inflate(layoutInflater) }

    /**
     * Null until the first successful overview; onEventUpdateProfile changes its card_status in
     * place.
     */
    private var currentBean: MakeFriendBean? = null
    /**
     * Only pageChangeListener writes it; it starts at 0 to match setCurrentItem(0) in
     * setupFeedPages.
     */
    private var selectedFeedPosition = 0

    override fun getPresenterClass(): Class<MakeFriendsPresenter> = MakeFriendsPresenter::class.java

    override fun getViewClass(): Class<IMakeFriendsView> = IMakeFriendsView::class.java

    /**
     * The view comes from the binding returned in onCreateView, not from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager listener and the click handlers are in place before showContent starts the
        // first load.
        initFeedPager()

        bindClickListeners()

        showContent()
    }

    override fun onVisible() {
        super.onVisible()
        // Paired with the trackEnd call in onInvisible, which uses the same two ids.
        StatsUtils.track(this, -1, 26)
    }

    override fun onInvisible() {
        super.onInvisible()
        StatsUtils.trackEnd(this, -1, 26)
    }

    /**
     * 展示内容
     */
    private fun showContent() {
        // This is also the pull-refresh callback, so each pull hides the empty view again and asks
        // for a new overview.
        with(mBinding) {
            emptyView.visibility = View.GONE
            homePullRefresh.autoRefresh()
            homePullRefresh.visibility = View.VISIBLE
        }
        // If mPresenter is null, no request is sent and the refresh layout is left as it is.
        mPresenter?.getAccompanyOverview()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Registered here and unregistered in z0.
        EventBusHelper.register(this)
        with(mBinding) {
            searchFriendsIv.setOnClickListener {
                StatsUtils.track(mContext, -101, 26)
                startActivity(Intent(Q(), LantaRenSearchActivity::class.java))
            }
            // Both the empty click and the retry click start the refresh animation on
            // homePullRefresh.
            emptyView.setOnClickListener(EmptyViewRetryListener(this))
            homePullRefresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    showContent()
                }
            })
            homeCardManager.setOnClickListener {
                StatsUtils.track(mContext, -102, 26)
                // The Kotlin String?.equals extension returns false for a null currentBean or
                // card_status, so before the first load the edit screen opens. Only "UNEDITED"
                // leads to the appeal screen.
                if (currentBean?.card_status.equals("UNEDITED")) {
                    startActivity(Intent(Q(), MakeFriendsAppealActivity::class.java))
                } else {
                    startActivity(Intent(Q(), EditMakeFriendsInfoActivity::class.java))
                }
            }
        }
    }

    /**
     * 加载头像并监听Feed分页切换
     */
    private fun initFeedPager() {
        // The avatar is loaded only when a URL is present.
        UserInfoManager.getAvatarUrl()?.let {
            ImageLoader.getInstance().loadImage(mContext, mBinding.avatarIv, it)
        }
        // pageChangeListener is set when the fragment is constructed, so it is not null here.
        mBinding.homeListPageVp.addOnPageChangeListener(pageChangeListener)
    }

    override fun onLoadFailed(code: String?, msg: String?) {
        // A failed response shows the "no content" look without a button. A network error shows
        // the no-network look with a retry button.
        showEmptyState(true)
    }

    override fun onNetworkError() {
        showEmptyState(false)
    }

    /**
     * 展示空视图
     * @param isEmpty boolean 是否状态为空
     */
    private fun showEmptyState(isEmpty: Boolean) {
        with(mBinding) {
            with(emptyView) {
                if (isEmpty) {
                    setEmptyIcon(R.drawable.default_img_no_live)
                    setEmptyText(resources.getString(R.string.txt_tips_no_make_friends))
                    setButtonVisibility(false)
                } else {
                    setEmptyIcon(R.drawable.default_img_no_wifi)
                    setEmptyText(resources.getString(R.string.check_net))
                    setButtonVisibility(true)
                }
                visibility = View.VISIBLE
                // Any later tap reloads through showContent.
                setOnClickListener { showContent() }
            }
            with(homePullRefresh) {
                // The refresh spinner is stopped before the list is hidden.
                refreshComplete()
                visibility = View.GONE
            }
        }
    }

    override fun onAccompanyOverview(meBean: MakeFriendBean?) {
        with(mBinding) {
            // The spinner stops even when meBean is null. In that case nothing else on screen
            // changes.
            homePullRefresh.refreshComplete()
            meBean?.let {
                currentBean = meBean
                // Pure mode is on only when modes contains "PURE". A null modes list counts as
                // false.
                UserInfoManager.setPureMode(it.modes?.contains("PURE") ?: false)
                homeCardManagerTxt.text =
                    if (it.card_status.equals(UNEDITED_STATUS)) getString(R.string.create_accompan_feed)
                    else getString(R.string.me_accompan_feed)
                bindBanners(it)
                bindFeedTypes(it)

                // The join only happens when both guide flags checked in openLantaRen are set.
                it.auto_join_info?.let { info ->
                    openLantaRen(info.voice_room_id, null)
                }
            }
        }
    }

    /**
     * 绑定陪伴feed类型
     * @param meBean MakeFriendBean Feed数据类型
     */
    private fun bindFeedTypes(meBean: MakeFriendBean) {
        meBean.feed_types?.let {
            if (mBinding.homeListPageVp.adapter == null) {
                setupFeedPages(it, meBean, mBinding.homeListPageVp)
            } else {
                selectCurrentFeedFragment()
            }
        }
    }

    /**
     * 绑定banner数据
     * @param meBean MakeFriendBean Feed数据类型
     */
    private fun bindBanners(meBean: MakeFriendBean) {
        val bannerListView = mBinding.bannerList
        // A null or empty banner list hides the whole strip.
        if (meBean.banners.isNullOrEmpty().not()) {
            setupBannerList(bannerListView)
            updateBannerList(bannerListView, meBean.banners!!)
            bannerListView.visibility = View.VISIBLE
        } else {
            bannerListView.visibility = View.GONE
        }
    }

    /**
     * 更新Banner列表数据
     * @param bannerListView RecyclerView Banner列表视图
     * @param banners List<BannersBean> Banner数据
     */
    private fun updateBannerList(bannerListView: RecyclerView, banners: List<BannersBean>) {
        // The layout manager is replaced only when the banner count changes. For example, 4
        // banners give a horizontal scroll list, while 2 give a 3-column grid with one empty cell.
        if (bannerAdapter.data.size != banners.size) {
            if (banners.size > 3) {
                bannerListView.layoutManager = LinearLayoutManager(bannerListView.context).also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }
            } else {
                bannerListView.layoutManager = GridLayoutManager(bannerListView.context, 3)
            }
        }
        bannerAdapter.setNewData(banners)
    }

    /**
     * 设置并初始化Banner列表
     * @param bannerListView RecyclerView Banner列表
     */
    private fun setupBannerList(bannerListView: RecyclerView) {
        // Checking the adapter keeps repeated overviews from stacking extra decorations or click
        // listeners.
        if (bannerListView.adapter == null) {
            bannerListView.addItemDecoration(f.h.a.f_2.a(mContext).also {
                it.a()
                it.a(ToastUtils.dp2px(12))
            }.b())
            bannerListView.adapter = bannerAdapter
            bannerAdapter.setOnItemClickListener { _, _, position ->
                onBannerItemClick(position)
            }
        }
    }

    /**
     * 设置 Feed 分页数据
     * @param feedTypes List<FeedTypesBean> Feed页面数据数组
     * @param meBean MakeFriendBean
     * @param feedPager ViewPager
     */
    private fun setupFeedPages(
        feedTypes: List<FeedTypesBean>,
        meBean: MakeFriendBean,
        feedPager: ViewPager
    ) {
        // Tab names and pages are added in the same order. A type with a null name is skipped, but
        // position still counts it.
        val names: MutableList<String> = ArrayList()
        val adapter = PagerItems.Builder(H())
        var position = 0
        val itr = feedTypes.iterator()
        while (itr.hasNext()) {
            val type = itr.next()
            type.name?.let {
                val bundle = Bundle()
                bundle.putString("feed_type", type.value)
                // The preloaded feeds go only to the first feed_types entry. If that entry has no
                // name, no page gets them. For example, with types [null, "A"], page "A" is at
                // position 1 and starts without them.
                if (position == 0 && meBean.feeds != null) {
                    bundle.putParcelableArrayList("feed_bean_list", meBean.feeds)
                }
                names.add(it)
                adapter.add(it, MakeFriendsFeedFragment::class.java, bundle)
            }
            position++
        }
        // The indicator is bound to the pager before the pager gets its adapter.
        setupIndicator(mContext, names, mBinding.homeListPageVp, mBinding.homeFeedTypeIndicator)
        feedPager.adapter = FeedPagerAdapter(childFragmentManager, adapter.create())
        feedPager.setCurrentItem(0, false)
    }

    /**
     * 设置 Feed 分页器 Tabs
     * @param context Context
     * @param names List<String> tabs 名字列表
     * @param viewPager ViewPager 需要绑定的viewpager
     */
    private fun setupIndicator(
        context: Context,
        names: List<String>,
        viewPager: ViewPager,
        magicIndicator: MagicIndicator
    ) {
        // Tab clicks and the selected state are handled by PagerTitleAdapter.
        val navigator = CommonNavigator(context).also {
            it.adapter = PagerTitleAdapter(names, viewPager)
            it.setAdjustMode(false)
        }
        magicIndicator.navigator = navigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * 刷新当前选中的 Feed 页
     */
    private fun selectCurrentFeedFragment() {
        val fm = childFragmentManager
        // Pages are matched by their "FragmentPagerItem:Position" argument. Missing arguments give
        // null, which never equals an index. Only the first match is refreshed.
        for (fragment in fm.fragments) {
            if (fragment is MakeFriendsFeedFragment && fragment.x0()) {
                val itemTagPosition = fragment.arguments?.getInt("FragmentPagerItem:Position")
                if (itemTagPosition == selectedFeedPosition) {
                    fragment.refreshFeeds()
                    break
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            selectedFeedPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    /**
     * Banner 处理点击事件
     * @param position Int 点击的位置
     */
    private fun onBannerItemClick(position: Int) {
        // Banners with any other action_type, or a null entry, do nothing when tapped.
        val bean = bannerAdapter.data[position]
        when (bean?.action_type) {
            "FAST_JOIN" -> handleBriteRen(bean, position)
            "SCHEME" -> handleSchemeBanner(bean, position)
        }
    }

    /**
     * 随机进入Banner中的语音房
     * @param bean BannersBean
     * @param position Int
     */
    private fun handleBriteRen(bean: BannersBean, position: Int) {
        if (bean.voice_room_ids.isNullOrEmpty()) {
            ToastUtils.show(this, getString(R.string.home_tips_no_voice_room))
        } else {
            // A room id is picked at random. If the id is not numeric, toLongOrNull returns null
            // and the tap does nothing, with no toast and no tracking.
            val index: Int = bean.voice_room_ids.indices.random()
            val roomId = bean.voice_room_ids[index].toLongOrNull()
            roomId?.let {
                val extras = JSONObjectBuilder.build().also {
                    it.put("room_id", roomId)
                    it.put("pos", position)
                }.create().toString()
                StatsUtils.track(mContext, -103, 26, extras)
                // BannerLantaRenOpenCallback ignores the join result.
                RoomJoiner.joinRoom(
                    H(), roomId, RoomJoiner.buildArgs("auto"), BannerLantaRenOpenCallback
                )
            }
        }
    }

    /**
     * 跳转到scheme
     * @param bean BannersBean
     * @param position Int
     */
    private fun handleSchemeBanner(bean: BannersBean, position: Int) {
        // A banner with a null or empty scheme_url is ignored, with no tracking.
        if (bean.scheme_url.isNullOrEmpty().not()) {
            val extras = JSONObjectBuilder.build().also {
                it.put("pos", position)
            }.create().toString()
            StatsUtils.track(mContext, -103, 26, extras)
            LinkOpener.open(bean.scheme_url)
        }
    }

    /*************************************************************
     * ******************* Private Classes ***********************
     *************************************************************/

    private class PagerTitleAdapter(
        private val names: List<String>,
        private val viewPager: ViewPager
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return names.size
        }

        /**
         * Each title is created with the current pager selection and moves the pager to its own
         * index when clicked.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return TitleView(context, names[index]).also {
                it.isSelected = viewPager.currentItem == index
                it.setOnClickListener {
                    viewPager.currentItem = index
                }
                it.isSelected = viewPager.currentItem == index
            }
        }

        /**
         * Returning null means the navigator draws no indicator under the titles.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

    }

    private object LantaRenOpenCallback : Function1<Boolean, Unit> {

        /**
         * The outcome of the automatic join is ignored.
         */
        override fun invoke(success: Boolean) {

        }
    }

    private class TitleView : CommonPagerTitleView {
        constructor(context: Context) : super(context) {
            // The title layout is inflated into this view, with 10dp of right padding between
            // tabs.
            val contentView = inflate(context, R.layout.layout_home_title, this)
            contentView.setPadding(0, 0, DpUtils.dp2px(context, 10f), 0)
        }

        constructor(context: Context, title: String) : this(context) {
            findViewById<TextView>(R.id.title_tv).text = title
        }

        /**
         * The selected flag drives the title layout's selected and unselected appearance.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            isSelected = false
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            isSelected = true
        }
    }

    private class EmptyViewRetryListener(val binding: FragmentMakeFriendsBinding) : EmptyView.OnEmptyClickListener {
        override fun onEmptyClick() {
            binding.homePullRefresh.autoRefresh()
        }

        override fun onRetryClick() {
            binding.homePullRefresh.autoRefresh()
        }
    }

    /**
     * Creates the banner adapter for bannerAdapterLazy.
     */
    private object BannerAdapterFactory : Function0<MakeFriendsBannerAdapter> {
        override fun invoke(): MakeFriendsBannerAdapter {
            return MakeFriendsBannerAdapter(ArrayList())
        }
    }

    private object BannerLantaRenOpenCallback : Function1<Boolean, Unit> {

        override fun invoke(success: Boolean) {

        }
    }

    /**
     * Runs on the main thread. It retries the auto-join room from the last overview, still subject
     * to the guide flags in openLantaRen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: VoiceRoomMoveEvent?) {
        currentBean?.auto_join_info?.let { info ->
            openLantaRen(info.voice_room_id, null)
        }
    }

    /**
     * The user argument is not read. Both flags must be true before any join is attempted.
     */
    private fun openLantaRen(roomId: Long, user: BaseUser?) {
        if (StatisticsHelper.getBoolean("GUIDE_MAKE_FRIENDS") &&
            StatisticsHelper.getBoolean("GUIDE_VOICE_ROOM_MOVE")
        ) {
            RoomJoiner.joinRoom(
                H(),
                roomId,
                RoomJoiner.buildArgs("auto"),
                LantaRenOpenCallback
            )
        }
    }

    /**
     * 编辑陪伴页回调
     */
    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onEventUpdateProfile(event: SaveSucceedEvent?) {
        // isPrivacy true shows the "my feed" label and sets TO_VERIFY_STATUS. False shows the
        // "create" label and sets UNEDITED_STATUS, which sends the next card click to the appeal
        // screen.
        if (null == event) return
        mBinding.homeCardManagerTxt.text =
            if (event.isPrivacy) getString(R.string.me_accompan_feed)
            else getString(R.string.create_accompan_feed)
        this.currentBean?.card_status =
            if (event.isPrivacy) TO_VERIFY_STATUS else UNEDITED_STATUS
    }

    /**
     * Calls the superclass first and then stops this fragment from receiving event-bus events.
     */
    override fun z0() {
        super.z0()
        EventBusHelper.unregister(this)
    }

    /**
     * Public accessors over the lazy fields, used throughout the fragment.
     */
    val mBinding: FragmentMakeFriendsBinding get() = bindingLazy
    val bannerAdapter: MakeFriendsBannerAdapter get() = bannerAdapterLazy

    /**
     * Compared with card_status in onAccompanyOverview and written back by onEventUpdateProfile.
     */
    private val UNEDITED_STATUS = "UNEDITED"

    private val TO_VERIFY_STATUS = "TO_VERIFYED"
}
