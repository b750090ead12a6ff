/*
 * Drives the profile page from one request: loadProfile fetches a UserProfileBean for targetUid
 * and passes it to UserProfileCallback; onProfileLoaded stores it, sets the block flags, draws the
 * header and pushes the bean into the activity's UserProfileViewModel. The view is built once by
 * initViews and initTabs and redrawn on every load; switchUser, a refresh and the follow events
 * reload it. EventBus registration spans onViewCreated to onDestroyView. The functions at the end
 * report where the banner's and the pager's pages lie, for an outer drawer that handles horizontal
 * drags.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.keys2.RouteArgs
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.route.RouteScheme
import app.route.RouteUtil
import app.social.HttpRequest
import app.ui.binding.ProfileSubEntranceBinding
import binding.ProfileBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GameShowConfig
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.SubItem
import cn.lannenia.peanut.bean.UserExtInfoBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.UserRelationCountBean
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.trend.ui.TrendListV2Fragment
import cn.lannenia.peanut.module.union.bean.AllianceGuideStatusBean
import cn.lannenia.peanut.module.union.dialog.UnionGuideDialog
import cn.lannenia.peanut.module.user.profile.adapter.UserProfileRelationCountAdapter
import cn.lannenia.peanut.module.user.profile.model.UserProfileBanInfo
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindTitleNavigator
import cn.lannenia.utils.ClipboardUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.base.view.banner.Banner
import network.api.GenericType
import network.api.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter
import user.profile.UserProfileViewModel

/**
 * 个人主页：头部（头像、昵称、ID、关注和粉丝数、关注按钮；自己的主页还有钻石和充值入口、头部入口），
 * 其下的页签是资料页（UserProfileFragment，从宿主页面的 UserProfileViewModel 取资料）和此用户的动态。
 * 从"我的"tab 打开时 from 为 from_mine_tab。
 */
class UserProfileChildFragment : BaseFragment() {

    /**
     * 0 when the uid argument is absent; later changed only by switchUser.
     */
    var targetUid = 0L
    var fromMineTab = false
    /** Opened in the author drawer of a trend's pictures or a video feed, whose page stays when a load fails. */
    var fromPreview = false
    /**
     * Recomputed by switchUser; it picks the gear or the more menu, and gates the follow button,
     * recharge, entrances, visitor count and alliance guide.
     */
    var isSelfProfile = false
    /**
     * The last loaded profile; null until the first load returns one.
     */
    var userProfile: UserProfileBean? = null

    /** True once this user is blocked from here, false once the block is removed (BlockOpSubscriber). */
    var isAnimating = false

    /** Whether the profile's owner has blocked the viewer. */
    var isBlockedMe = false

    /** The page: the title bar, the header and the pager of the profile's tabs. */
    lateinit var mViewBinding: ProfileBinding

    /**
     * Created with the fragment and kept across views; its data is replaced on each render.
     */
    private val relationCountAdapter = UserProfileRelationCountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 when arguments exist but lack uid.
        targetUid = arguments?.getLong("uid") ?: 0L
        val from = arguments?.getString("from")
        // Only exact matches count; a missing or other from leaves both flags false.
        fromMineTab = from == "from_mine_tab"
        fromPreview = from == "from_video_feed" || from == "from_image_viewer"
        // Decided here, before any view exists, because initViews reads it.
        isSelfProfile = targetUid == AccountManager.getUid()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = ProfileBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view because the follow handlers write to mViewBinding;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        initViews()
        initTabs()
        // The first load is not a refresh, so the pull view is not told to finish.
        loadProfile(false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initViews() = with(mViewBinding) {
        // One's own page is the home's tab: no back button, and the gear instead of the menu.
        btnBack.isVisible = !fromMineTab
        btnBack.setOnClickListener { activity?.finish() }
        settingIv.isVisible = isSelfProfile
        settingIv.setOnClickListener(SettingsClickListener(this@UserProfileChildFragment))
        btnMore.isVisible = !isSelfProfile
        btnMore.setOnClickListener { showMoreMenu() }
        followFl.setOnClickListener { onFollowClick(it) }
        // The scheme is read at click time from the loaded profile, so a click before the first
        // load passes null.
        val openRecharge = View.OnClickListener { RouteScheme.navigate(userProfile?.userExtInfoBean?.recharge?.scheme, null) }
        rechargeLayout.setOnClickListener(openRecharge)
        rechargeTv.setOnClickListener(openRecharge)
        diamondTv.setOnClickListener(openRecharge)
        rvRelationCount.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvRelationCount.adapter = relationCountAdapter
        relationCountAdapter.setOnItemClickListener { _, _, position -> openRelation(position) }
        pullRefresh.setOnRefreshListener { RefreshProfileUiAction(this@UserProfileChildFragment).invoke() }
        banner.setImageLoader(BannerImageLoader()).setOnAddViewListener(ChildFragmentItemListener())
    }

    /** The profile's cards and the user's trends, each a page of the pager under its tab. */
    private fun initTabs() {
        // Tab 0 is the info page and tab 1 the trends; isSecondPageSelected and the tab checks
        // below rely on this order.
        val tabs = FragmentTabBuilder.Builder(context)
            .add(getString(R.string.txt_info), UserProfileFragment::class.java, bundleOf("uid" to targetUid, "from_mine_tab" to fromMineTab))
            .add(getString(R.string.txt_trend), TrendListV2Fragment::class.java, bundleOf("BUNDLE_TREND_FEED_LIST_TYPE" to "PROFILE", "uid" to targetUid))
            .build()
        mViewBinding.viewPager.adapter = TabPagerAdapter(childFragmentManager, tabs)
        bindTitleNavigator(requireContext(), tabs.map { it.title.toString() }, mViewBinding.viewPager, mViewBinding.magicIndicator)
        // getInt gives 0 when tab_position is missing.
        mViewBinding.viewPager.currentItem = arguments?.getInt("tab_position") ?: 0
    }

    /**
     * The mine tab asks for a fresh profile each time it is shown again.
     */
    fun refreshProfileFragment() {
        // Only while the view exists; it is a refresh, so renderProfile ends the pull's
        // refreshing.
        if (view != null) loadProfile(true)
    }

    /** The drawer of a trend feed shows the author of the trend now in view. */
    fun switchUser(uid: Long) {
        // The same uid reloads nothing.
        if (uid == targetUid) return
        targetUid = uid
        isSelfProfile = targetUid == AccountManager.getUid()
        // Only the arguments of existing pages change; the pages themselves are not recreated
        // here.
        childFragmentManager.fragments.forEach { it.arguments?.putLong("uid", uid) }
        // Before the view exists, the first load in onViewCreated uses the new uid.
        if (view != null) loadProfile(false)
    }

    private fun loadProfile(refresh: Boolean) {
        val params = SignParams.ParamsBuilder()
            .put("need_user_info", 1)
            .put("target_uid", targetUid)
            .build2(requireContext())
        // UserProfileCallback gets targetUid as it was when the request was made, together with
        // the refresh flag.
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().get("api/auth/user/profile", params, GenericType<UserProfileBean>(UserProfileBean::class.java)),
            UserProfileCallback(targetUid, this, refresh)
        )
    }

    fun onProfileLoaded(bean: UserProfileBean?, refresh: Boolean) {
        // A null result changes nothing, and the loading view stays up.
        bean ?: return
        userProfile = bean
        // Only 1 counts; any other value means not blocked. The same rule holds for isBlockedMe.
        isAnimating = bean.isInBlockList == 1
        isBlockedMe = bean.isInBeBlockedList == 1
        hideLoading()
        renderProfile(refresh)
        // The view model is updated after the header is drawn, and only while an activity is
        // attached.
        val activity = activity ?: return
        ViewModelProvider(activity)[UserProfileViewModel::class.java].updateProfile(bean)
    }

    /** Shows the profile held; a refresh (a pull, or the mine tab shown again) ends the pull's refreshing. */
    fun renderProfile(refresh: Boolean) {
        if (refresh) mViewBinding.pullRefresh.finishRefresh()
        // Before any load there is nothing to draw.
        val bean = userProfile ?: return
        val user = bean.user_info
        val ext = bean.userExtInfoBean
        with(mViewBinding) {
            userAvatarView.setAvatarLayers(UiUtils.resolveAvatarUrl(user?.avatar), user?.avatar_dress)
            userNikeTxt.setGradientText(user?.nick_name)
            userNikeTxt.setOfficialIcon(user?.official_tag)
            nameTv.text = user?.nick_name
            // A missing peanut id shows as "ID:".
            userPeanutIDTxt.text = "ID:${user?.peanut_id.orEmpty()}"
            // The copy actions are wired only when user_info is present.
            user?.let {
                userPeanutIDTxt.setOnLongClickListener(ChildUserLongClickListener(this@UserProfileChildFragment, it))
                copyTv.setOnClickListener { view -> onPeanutIdLongClick(this@UserProfileChildFragment, it, view) }
            }
            followFl.isVisible = !isSelfProfile
            // A missing relation shows as not following.
            setFollowState(bean.relation?.attention == true)
            relationCountAdapter.setNewData(relationCounts(ext))
            // Recharge shows only on one's own page and only when the server sent recharge info;
            // the balance shown defaults to 0.
            rechargeLayout.isVisible = isSelfProfile && ext?.recharge != null
            diamondTv.text = (ext?.recharge?.balance ?: 0L).toString()
        }
        // Another user's page passes null, which removes all entrances.
        bindEntrances(if (isSelfProfile) ext?.subItems else null)
        bindMedias(user?.medias)
        // The guide looks up an entrance view, so it must come after bindEntrances.
        if (isSelfProfile && bean.allianceGuide == 1) showAllianceGuide()
    }

    /** The follows and the fans; one's own page also counts its visitors. */
    private fun relationCounts(ext: UserExtInfoBean?): List<UserRelationCountBean> {
        // Without ext info the counts row is emptied.
        ext ?: return emptyList()
        // Null follow and fan counts show as 0.
        val counts = mutableListOf(
            UserRelationCountBean(ext.attentions ?: 0, ext.newAttentions, getString(R.string.attention), null, ext.attentionCountStr),
            UserRelationCountBean(ext.fans ?: 0, ext.newFans, getString(R.string.fans), null, ext.fansCountStr)
        )
        if (isSelfProfile) {
            // Visitors is the third item, position 2, which openRelation sends to the web page.
            counts.add(UserRelationCountBean(ext.visitors ?: 0, ext.newVisitors, getString(R.string.txt_visitor), null, ext.visitorCountStr))
        }
        return counts
    }

    /** A count leads to the user's follows or fans, and one's visitors to their page. */
    private fun openRelation(position: Int) {
        // Positions 0 and 1 are follows and fans and go on as the list's start position; any
        // higher position opens the visitors page.
        if (position < 2) {
            RouteUtil.navigateTo("/main/fans_attentions", RouteArgs.positionAndTargetUidArgs(position, targetUid))
        } else {
            RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.GuildRouteConstants.VISITOR_URL))
        }
    }

    /** The header's entrances, each opening its link. */
    private fun bindEntrances(items: List<SubItem?>?) {
        val layout = mViewBinding.entranceItemLayout
        // Cleared first, so a redraw does not stack entrances.
        layout.removeAllViews()
        items?.filterNotNull()?.forEach { item ->
            val entrance = ProfileSubEntranceBinding.inflate(layoutInflater, layout, true)
            entrance.nameText.text = item.name
            entrance.descText.text = item.subName
            entrance.newText.isVisible = item.showRedDot()
            // The item is kept as the view's tag so showAllianceGuide can find the alliance
            // entrance.
            entrance.root.tag = item
            entrance.root.setOnClickListener { RouteScheme.navigate(item.scheme, null) }
        }
        // Hidden when nothing was added, e.g. on another user's page or when every item was null.
        layout.isVisible = layout.childCount > 0
    }

    /** The user's photos in the banner. */
    private fun bindMedias(medias: List<MediaBean?>?) {
        // Only pictures with a url: two pictures and a video give two pages.
        val urls = medias.orEmpty().filter { it?.resource_type == MediaBean.RESOURCE_TYPE_PICTURE }.mapNotNull { it?.url }
        mViewBinding.banner.isVisible = urls.isNotEmpty()
        // The banner is started only when it has pages; with none it is just hidden.
        if (urls.isNotEmpty()) mViewBinding.banner.setImages(urls).start()
    }

    private fun setFollowState(following: Boolean) {
        // The tag is the state onFollowClick reads back.
        mViewBinding.followFl.tag = following
        mViewBinding.followFl.isSelected = following
        mViewBinding.followFl.setText(if (following) R.string.followed else R.string.follow)
    }

    /** Follows at once; unfollowing goes through the confirm dialog, whose cancel button unfollows. */
    private fun onFollowClick(view: View) {
        // A null or non-Boolean tag is not true, so an unset button follows.
        if (view.tag == true) {
            UiUtils.showConfirmDialog(requireContext(), object : DefaultConfirmDialogCallback() {
                override fun onCancelClick() {
                    UiUtils.followUser(this@UserProfileChildFragment, this@UserProfileChildFragment, this@UserProfileChildFragment, targetUid, false, view)
                }
            })
        } else {
            UiUtils.followUser(this, this, this, targetUid, true, view)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RelationEntry) {
        // Events for other users are ignored.
        if (follow.uid != targetUid) return
        setFollowState(true)
        refreshProfileFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // A failed unfollow leaves the button as it is.
        if (!unFollow.success || unFollow.uid != targetUid) return
        setFollowState(false)
        refreshProfileFragment()
    }

    /** 更多：举报，拉黑或移除黑名单 */
    private fun showMoreMenu() {
        val dialog = BottomDialog(requireContext())
        dialog.addItem(getString(R.string.report), ReportUserClickListener(this))
        // Reflects the block state from the last profile load or block call and picks which item
        // is offered.
        if (isAnimating) {
            // Flag 1 sends the DELETE request in blockUser.
            dialog.addItem(getString(R.string.txt_remove_black_sheet)) { blockUser(targetUid.toString(), 1) }
        } else {
            dialog.addItem(getString(R.string.txt_add_black_sheet)) { showBlockDialog() }
        }
        dialog.show()
    }

    /** 拉黑确认：确认后拉黑此用户 */
    fun showBlockDialog() {
        // One's own profile cannot be blocked.
        if (isSelfProfile) return
        val dialog = CommonDialog(requireContext())
        dialog.titleStyle.text = getString(R.string.txt_user_block_again_dialog_title)
        dialog.messageStyle.text = getString(R.string.txt_user_block_again_dialog_content)
        dialog.positiveText = getString(R.string.confirm)
        dialog.negativeText = getString(R.string.cancel)
        dialog.listener = ProfileConfirmListener(this)
        dialog.show()
    }

    override fun hideLoading() {
        mViewBinding.loadView.hide()
    }

    /** 封禁：资料页之上显示封禁信息 */
    fun showBanInfo(banInfo: UserProfileBanInfo) {
        // The overlay container is shown, then filled with the ban page, which also gets
        // fromPreview.
        mViewBinding.bannedProfileOverlay.isVisible = true
        childFragmentManager.beginTransaction()
            .replace(R.id.banned_profile_overlay, UserProfileBannedFragment.newInstance(banInfo, fromPreview))
            .commitAllowingStateLoss()
    }

    fun hideBannedProfile() {
        mViewBinding.bannedProfileOverlay.isVisible = false
        // With no ban page present only the container is hidden.
        val banned = childFragmentManager.findFragmentById(R.id.banned_profile_overlay) ?: return
        childFragmentManager.beginTransaction().remove(banned).commitAllowingStateLoss()
    }

    /** 联盟引导：指向头部的联盟入口 */
    private fun showAllianceGuide() {
        val layout = mViewBinding.entranceItemLayout
        // The first entrance whose SubItem tag is the alliance one; with no such entrance no guide
        // is shown.
        val entrance = (0 until layout.childCount).map { layout.getChildAt(it) }.firstOrNull { (it.tag as? SubItem)?.isAlliance() == true } ?: return
        UnionGuideDialog.show(entrance, UnionGuideCallback(this), childFragmentManager)
    }

    /** The union guide was tapped: whether it is still to be shown comes from the server again. */
    fun loadAllianceGuideStatus() {
        BaseModel.subscribe(
            this,
            HttpRequest.create(AllianceGuideStatusBean::class.java, HttpClient.getInstance(), "api/auth/alliance/guide/status", SignParams.ParamsBuilder().build2(requireContext())),
            object : NetErrorSubscriber<AllianceGuideStatusBean>() {
                override fun onNext(t: AllianceGuideStatusBean?) {
                    // A null answer sets 0, and renderProfile shows the guide only for 1.
                    userProfile?.allianceGuide = t?.allianceGuide ?: 0
                }
            })
    }

    /** 举报此用户 */
    fun reportUser() {
        ReportDialog.showSimpleReport(System.currentTimeMillis(), childFragmentManager, targetUid.toString(), "User", null)
    }

    /** 游戏秀预览：盖在整页之上播放所选游戏的预览 */
    fun openGameShowPreview(config: GameShowConfig) {
        // Drawn over the activity's content view; without an activity, a content root or this
        // fragment's view nothing is shown.
        val activity = activity ?: return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        GameShowPreviewOverlay.showPreview(root, activity, config.preview.orEmpty(), view ?: return)
    }

    // 上滑互动详情：the image viewer's drawer asks where a horizontal drag may go. Pages are the
    // banner's photos, tabs the pager's pages; points are on-screen coordinates.
    private fun bannerPager(): ViewPager? = getBanner()?.getChildAt(0) as? ViewPager
    /**
     * True when the page offset steps away from the current one exists. E.g. 3 pages at index 2:
     * +1 gives 3, outside 0 until 3, false; -1 gives 1, true. No pager or no adapter gives false.
     */
    private fun isPageAt(pager: ViewPager?, offset: Int): Boolean {
        val count = pager?.adapter?.count ?: return false
        return pager.currentItem + offset in 0 until count
    }
    /**
     * A missing or hidden view never contains the point; the right and bottom edges are excluded.
     */
    private fun contains(view: View?, x: Float, y: Float): Boolean {
        if (view == null || !view.isShown) return false
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
    }
    /**
     * Before onCreateView the binding is not initialised, so both getters return null.
     */
    fun getViewPager(): ViewPager? = if (::mViewBinding.isInitialized) mViewBinding.viewPager else null
    fun getBanner(): Banner? = if (::mViewBinding.isInitialized) mViewBinding.banner else null
    /**
     * Without a banner pager, first and last are both true and the has... checks are false.
     */
    fun isFirstPage(): Boolean = !isPageAt(bannerPager(), -1)
    fun isLastPage(): Boolean = !isPageAt(bannerPager(), 1)
    fun hasPreviousPage(): Boolean = isPageAt(bannerPager(), -1)
    fun hasNextPage(): Boolean = isPageAt(bannerPager(), 1)
    fun isFirstTab(): Boolean = !isPageAt(getViewPager(), -1)
    fun isLastTab(): Boolean = !isPageAt(getViewPager(), 1)
    fun hasPreviousTab(): Boolean = isPageAt(getViewPager(), -1)
    fun hasNextTab(): Boolean = isPageAt(getViewPager(), 1)
    // "Page 2" is the pager below the banner, for the trend feeds' drawer.
    fun isFirstPage2(): Boolean = isFirstTab()
    fun isLastPage2(): Boolean = isLastTab()
    /**
     * Index 1 is the trends tab.
     */
    fun isSecondPageSelected(): Boolean = getViewPager()?.currentItem == 1
    fun isPointInViewPager(x: Float, y: Float): Boolean = contains(getViewPager(), x, y)
    fun isTouchInBanner(x: Float, y: Float): Boolean = contains(getBanner(), x, y)

    fun openSettings() {
        RouteUtil.navigate("/setting/setting", null)
    }

    companion object {
        /** 长按复制花生号 */
        @JvmStatic
        fun onPeanutIdLongClick(fragment: UserProfileChildFragment, userInfo: UserInfo, view: View) {
            ClipboardUtils.copy(userInfo.peanut_id)
            UiUtils.showToast(fragment, R.string.copied)
        }

        /** A page of the photo banner shows the photo alone, without the image show's tag and video mark. */
        @JvmStatic
        fun bindMediaItem(view: View, position: Int) {
            // Either view may be absent from the item layout, in which case ?. skips it.
            view.findViewById<View>(R.id.imageShowTagIv)?.visibility = View.GONE
            view.findViewById<View>(R.id.video_img_show)?.visibility = View.GONE
        }
    }
}
