package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.chat.safe.AccountManager
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.route.RouteUtil
import binding.ProfileBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GameShowConfig
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.base.view.banner.Banner
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import user.profile.UserProfileViewModel

/**
 * 个人主页：取 uid 的资料交给宿主页面的 UserProfileViewModel，资料页（UserProfileFragment）从那里展示。
 * 从"我的"tab 打开时 from 为 from_mine_tab。
 */
class UserProfileChildFragment : BaseFragment() {

    var targetUid = 0L
    var fromMineTab = false
    var isSelfProfile = false
    var userProfile: UserProfileBean? = null

    /** True once this user is blocked from here, false once the block is removed (BlockOpSubscriber). */
    var isAnimating = false

    private var containerId = View.NO_ID

    /** The page's header: the user's name and the follow button, above the profile. */
    lateinit var mViewBinding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetUid = arguments?.getLong("uid") ?: 0L
        fromMineTab = arguments?.getString("from") == "from_mine_tab"
        isSelfProfile = targetUid == AccountManager.getUid()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = ProfileBinding.inflate(inflater, container, false)
        containerId = mViewBinding.contentLayout.id
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile page reads the same arguments: whose profile, and whether it is the mine tab.
        val profileFragment = UserProfileFragment().apply {
            arguments = Bundle().apply {
                putLong("uid", targetUid)
                putBoolean("from_mine_tab", fromMineTab)
            }
        }
        childFragmentManager.beginTransaction().replace(containerId, profileFragment).commitNowAllowingStateLoss()
        loadProfile()
    }

    /**
     * The mine tab asks for a fresh profile each time it is shown again.
     */
    fun refreshProfileFragment() {
        if (view != null) loadProfile()
    }

    /** The drawer of a trend feed shows the author of the trend now in view. */
    fun switchUser(uid: Long) {
        if (uid == targetUid) return
        targetUid = uid
        isSelfProfile = targetUid == AccountManager.getUid()
        childFragmentManager.fragments.forEach { it.arguments?.putLong("uid", uid) }
        if (view != null) loadProfile()
    }

    private fun loadProfile() {
        val requestUid = targetUid
        val params = SignParams.ParamsBuilder()
            .put("need_user_info", 1)
            .put("target_uid", requestUid)
            .build2(requireContext())
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().get("api/auth/user/profile", params, GenericType<UserProfileBean>(UserProfileBean::class.java)),
            object : NetErrorSubscriber<UserProfileBean>() {
                override fun onNext(t: UserProfileBean?) {
                    // A result for a user other than the current target is stale and dropped.
                    if (requestUid != targetUid) return
                    onProfileLoaded(t)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showError(e)
                }
            })
    }

    fun onProfileLoaded(bean: UserProfileBean?) {
        bean ?: return
        userProfile = bean
        mViewBinding.userNikeTxt.setGradientText(bean.user_info?.nick_name)
        val following = bean.relation?.attention == true
        mViewBinding.followFl.setText(if (following) R.string.followed else R.string.follow)
        mViewBinding.followFl.visibility = if (isSelfProfile) View.GONE else View.VISIBLE
        mViewBinding.followFl.setOnClickListener { UiUtils.followUser(this, this, this, targetUid, !following, it) }
        val activity = activity ?: return
        ViewModelProvider(activity)[UserProfileViewModel::class.java].updateProfile(bean)
    }

    /** 举报此用户 */
    fun reportUser() {
        ReportDialog.showSimpleReport(System.currentTimeMillis(), childFragmentManager, targetUid.toString(), "User", null)
    }

    /** 游戏秀预览：盖在整页之上播放所选游戏的预览 */
    fun openGameShowPreview(config: GameShowConfig) {
        val activity = activity ?: return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        GameShowPreviewOverlay.showPreview(root, activity, config.preview.orEmpty(), view ?: return)
    }

    // 上滑互动详情：the image viewer's drawer asks where a horizontal drag may go. Pages are the
    // banner's photos, tabs the pager's pages; points are on-screen coordinates.
    private fun bannerPager(): ViewPager? = getBanner()?.getChildAt(0) as? ViewPager
    private fun isPageAt(pager: ViewPager?, offset: Int): Boolean {
        val count = pager?.adapter?.count ?: return false
        return pager.currentItem + offset in 0 until count
    }
    private fun contains(view: View?, x: Float, y: Float): Boolean {
        if (view == null || !view.isShown) return false
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
    }
    fun getViewPager(): ViewPager? = if (::mViewBinding.isInitialized) mViewBinding.viewPager else null
    fun getBanner(): Banner? = if (::mViewBinding.isInitialized) mViewBinding.banner else null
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
    }
}
