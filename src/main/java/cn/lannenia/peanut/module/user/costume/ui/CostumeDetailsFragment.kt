/*
 * Shows a user's costume details screen. It loads details through the presenter for the uid from
 * the arguments, then binds avatar, name, score, rank, current costume animation, banners and
 * tabbed costume lists. The first load from onViewCreated passes refreshSettings true. Later
 * reloads, after a pause or on a costume-operation event, pass false, so banners and tabs are
 * built once while user info and the setting button are rebound. The loaded bean is also stored in
 * PersonalImageLevelConfig and cleared in onDestroyView. Scrolling fades in the top bar background
 * and the title over the first 100 pixels.
 */
package cn.lannenia.peanut.module.user.costume.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.keys2.RouteArgs
import loader.ImageLoader as BannerImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeTabBean
import cn.lannenia.peanut.module.user.costume.ui.dialog.CostumeSettingDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.initMagicIndicator
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.base.fragment.MVPBaseFragment
import config.PersonalImageLevelConfig
import contract.CostumeDetailsView
import app.ui.binding.CostumeDetailsBinding
import app.util.ParamMap
import event.CostumeOptEvent as CostumeOptSuccessEvent
import app.costume.CostumeDetailsPresenter
import app.route.RouteScheme
import app.route.RouteUtil
import eventbus.EventBusHelper as RxBus
import bus.EventSubscribe as Subscribe
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import threading.ThreadMode2 as ThreadMode
import app.user.WebDomainManager

class CostumeDetailsFragment : MVPBaseFragment<CostumeDetailsPresenter, CostumeDetailsView>(), CostumeDetailsView {

    /**
     * Assigned in onCreateView, so every method that touches views must run after that.
     */
    private lateinit var mBinding: CostumeDetailsBinding

    /**
     * Stays 0 when the argument is missing; it is sent to the presenter, compared with the
     * logged-in uid, and passed to each tab as target_uid.
     */
    private var uid: Long = 0
    /**
     * Last successful result; null until the first load succeeds, which makes onDressUpClicked a
     * no-op before then.
     */
    private var details: CostumeDetailsBean? = null
    /**
     * Set in onPause so onResume reloads only when coming back from a pause, not on the first
     * resume, since onViewCreated has already loaded.
     */
    private var paused = false
    /**
     * Scroll distance in pixels at which the top bar becomes fully opaque; scrollY 50 gives
     * progress 0.5.
     */
    private val scrollThreshold = 100

    companion object {
        /**
         * With the 100 pixel threshold, the title appears only once scrollY passes 10.
         */
        private const val TITLE_ALPHA_THRESHOLD = 0.1f
    }

    override fun getPresenterClass(): Class<CostumeDetailsPresenter> {
        return CostumeDetailsPresenter::class.java
    }

    override fun getViewClass(): Class<CostumeDetailsView> {
        return CostumeDetailsView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = CostumeDetailsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong already yields 0 for an absent key; the elvis covers null arguments.
        uid = arguments?.getLong("uid") ?: 0L
        initView()
        setupScrollListener()
        loadDetails()
        openPersonalPage()
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        RxBus.register(this)
    }

    // ---- Lifecycle ----

    override fun onResume() {
        super.onResume()
        // Rebinds user info without rebuilding banners or tabs, then asks each list page to reload
        // its own data.
        if (paused) {
            loadDetails(refreshSettings = false)
            refreshChildFragments()
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the animation view, unregisters from the bus and clears the shared bean, so none
        // of them outlive the destroyed view.
        mBinding.costumeUserAnimationIv.reset(true, true)
        RxBus.unregister(this)
        PersonalImageLevelConfig.costumeDetails = null
    }

    // ---- UI initialization ----

    private fun initView() {
        // Starts hidden; updateTitleVisibility shows it once scrolling passes the threshold.
        mBinding.titleTv.visibility = View.GONE
        mBinding.backIv.setOnClickListener { onBackClicked(it) }
        mBinding.splendorValueLl.setOnClickListener { onHelpClicked(it) }
        mBinding.rankingLl.setOnClickListener { openDressUpMall() }
        mBinding.costumeShoppingIv.setOnClickListener { onDressUpClicked(it) }
        mBinding.settingBtn.setOnClickListener { onSettingButtonClicked(it) }
    }

    fun setupScrollListener() {
        mBinding.scroll.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun showLoadingView() {
        mBinding.loadView.showWithBackground()
    }

    private fun hideLoadingView() {
        mBinding.loadView.hide()
    }

    // ---- Data loading ----

    fun loadDetails(refreshSettings: Boolean = true) {
        // The overlay is hidden in onDataLoaded on both success and failure.
        showLoadingView()
        presenter.getCostumeDetails(uid, refreshSettings)
    }

    /**
     * A failed result shows the error and finishes the whole activity, and this holds for reloads
     * after resume or an event as well.
     */
    override fun onDataLoaded(result: Result<CostumeDetailsBean>, refreshSettings: Boolean) {
        hideLoadingView()
        val detailed = result.getOrNull()
        if (detailed == null) {
            UiUtils.showError(result.exceptionOrNull())
            activity?.finish()
            return
        }
        details = detailed
        PersonalImageLevelConfig.costumeDetails = detailed
        PersonalImageLevelConfig.levelRes = detailed.personalImageShowLevelRes
        cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
            requireContext(), mBinding.costumeShoppingIv, detailed.dressUpMall?.icon
        )
        bindUserInfo(detailed)
        updateSettingVisibility(detailed)
        // Only on the first load, so the pager adapter and banner are not recreated on every
        // refresh.
        if (refreshSettings) {
            bindBanners(detailed)
            bindTabs(detailed)
        }
    }

    // ---- Data binding ----

    fun bindUserInfo(detailed: CostumeDetailsBean) {
        // Without userInfo nothing here is bound, not even the score, rank or animation.
        val userInfo = detailed.userInfo ?: return
        with(mBinding) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(
                requireContext(), costumeUserAvatarIv, userInfo.avatar
            )
            costumeUserNameTv.text = userInfo.nickName
            costumeDescTv.text = getString(
                R.string.txt_costume_total_quantity, detailed.showNum
            )
            // A missing score shows 0 and a missing rank shows an empty text.
            splendorValueTv.text = (detailed.splendourScore ?: 0).toString()
            rankingValueTv.text = detailed.splendourScoreRank ?: ""
            notCostumeHintTv.visibility = View.VISIBLE
            // The hint is always shown, with either the fallback text or the name of the costume
            // in use.
            notCostumeHintTv.text = if (detailed.usingPersonalImageShow == null) {
                getString(R.string.txt_not_costume_hint)
            } else {
                detailed.usingPersonalImageShow?.name
            }
            // 21dp of space without a costume and 59dp with one, converted to pixels before being
            // set on the spacer.
            val spacerHeight = if (detailed.usingPersonalImageShow == null) {
                UiUtils.dp2px(21)
            } else {
                UiUtils.dp2px(59)
            }
            space.layoutParams.height = spacerHeight
            // Load errors are swallowed so the tag image below is still bound.
            try {
                costumeUserAnimationIv.reset(true, false)
                costumeUserAnimationIv.loadImage(
                    detailed.getCostumeImage(),
                    ImageView.ScaleType.FIT_CENTER,
                    0,
                    false,
                    true,
                    null,
                    false,
                    ScaleType.ScaleAspectFill.ordinal,
                    true,
                )
            } catch (e: Exception) {
            }
            try {
                val showTag = detailed.usingPersonalImageShow?.personalShowTag
                // The tag view is hidden when the tag is null or empty.
                if (showTag.isNullOrEmpty()) {
                    imageShowTagIv.visibility = View.GONE
                } else {
                    imageShowTagIv.visibility = View.VISIBLE
                    imageShowTagIv.reset(true, false)
                    mBinding.imageShowTagIv.loadImage(
                        detailed.usingPersonalImageShow?.personalShowTag,
                        ImageView.ScaleType.FIT_CENTER,
                        0,
                        false,
                        true,
                        null,
                        false,
                        ScaleType.ScaleAspectFill.ordinal,
                        true,
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    fun bindTabs(detailed: CostumeDetailsBean) {
        // Null or empty tabs hide the indicator and leave the pager without an adapter.
        if (detailed.tabs.isNullOrEmpty()) {
            mBinding.magicIndicator.visibility = View.GONE
            return
        }
        mBinding.magicIndicator.visibility = View.VISIBLE
        setupTabPager(detailed.tabs, mBinding.viewPager)
    }

    fun setupTabPager(tabs: List<CostumeTabBean>, viewPager: ViewPager) {
        val tabNames = mutableListOf<String>()
        val tabBuilder = FragmentTabBuilder.Builder(activity)
        // Tabs without a name are skipped, and tabNames and tabBuilder are filled together so
        // indicator titles and pages stay in the same order.
        tabs.forEach { tab ->
            tab.name?.let { tabName ->
                val bundle = Bundle()
                bundle.putLong("target_uid", uid)
                // A null type is passed as an empty string.
                bundle.putString("type", tab.type ?: "")
                tabNames.add(tabName)
                tabBuilder.add(
                    TabInfo(
                        tabName,
                        1f,
                        CostumeListFragment::class.java.name,
                        bundle,
                    )
                )
            }
        }
        initMagicIndicator(
            mContext,
            tabNames,
            mBinding.viewPager,
            mBinding.magicIndicator,
            tabColorRes = R.color.selector_costume_tab_text,
            bgRes = R.drawable.selector_costume_tab_bg,
        )
        viewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.items)
        // Uses the full tab count, skipped tabs included, which keeps every page fragment created
        // so refreshChildFragments can reach each list.
        viewPager.offscreenPageLimit = tabs.size
    }

    fun updateSettingVisibility(detailed: CostumeDetailsBean) {
        // The settings button shows only when displaySwitchs has entries.
        mBinding.settingBtn.visibility = if (detailed.displaySwitchs.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun bindBanners(detailed: CostumeDetailsBean) {
        with(mBinding.costumeBanner) {
            if (detailed.banners.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            setImages(detailed.banners)
            setImageLoader(BannerImageFactory())
            // The listener keeps the bean from the load that built the banner, since this runs
            // only when refreshSettings is true.
            setOnBannerListener { index -> onBannerClicked(detailed, index) }
            start()
        }
    }

    // ---- Navigation ----

    private fun openDressUpMall() {
        AnalyticsReporter.reportClick(requireContext(), -9013, 24)
        // The URL is supplied through a callback and opened by openWebUrl.
        WebDomainManager.fetchContributionUrl { url -> openWebUrl(url) }
    }

    fun openPersonalPage() {
        // Other users' pages report a JSON extra holding touid; the user's own page reports an
        // empty string.
        val extra = if (uid != AccountManager.getUid()) {
            val map = ParamMap()
            map.put("touid", uid)
            map.json.toString()
        } else {
            ""
        }
        AnalyticsReporter.reportViewWithExtra(requireContext(), -9010, 24, extra)
    }

    // ---- Event bus / callbacks ----

    fun refreshChildFragments() {
        val fragments = childFragmentManager.fragments
        // Only CostumeListFragment children are reloaded; any other child fragment is ignored.
        fragments.forEach { (it as? CostumeListFragment)?.reload() }
    }

    @Subscribe(thread = ThreadMode.MAIN_THREAD)
    fun onCostumeOptSuccessEvent(event: CostumeOptSuccessEvent) {
        // Runs on the main thread and, like onResume, refreshes user info without rebuilding tabs
        // or banners.
        loadDetails(refreshSettings = false)
    }

    fun onHelpClicked(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -9012, 24)
        RouteUtil.openSplendorDetails(uid)
    }

    fun onDressUpClicked(view: View) {
        // Does nothing, and reports nothing, when details are not loaded yet or the mall URL is
        // empty.
        if (details?.dressUpMall?.url.isNullOrEmpty()) {
            return
        }
        AnalyticsReporter.reportClick(requireContext(), -9011, 24)
        RouteScheme.navigate(details?.dressUpMall?.url, null)
    }

    fun onBannerClicked(detailed: CostumeDetailsBean, index: Int) {
        try {
            AnalyticsReporter.reportClick(requireContext(), -9015, 24)
            // A bad index or a non-BannerBean item throws here, and the catch only prints the
            // stack trace.
            RouteUtil.openBanner(detailed.banners?.get(index) as BannerBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds each banner page as a RoundedImageView with radius 24 and center crop; the path is
     * loaded into it with loadGeneric.
     */
    private class BannerImageFactory : BannerImageLoader<NetImageView> {

        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            val imageView = RoundedImageView(context)
            imageView.setRadius(24)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(context: Context, path: Any, z: Boolean, imageView: NetImageView) {
            cn.ralvitor.image.ImageLoader.getInstance().loadGeneric(context, imageView, path)
        }
    }

    fun onSettingButtonClicked(view: View) {
        openSettingDialog(view)
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    fun openWebUrl(url: String) {
        RouteUtil.navigateTo(
            "/web/activity",
            RouteArgs.webArgs("${url}single=SPLENDOUR")
        )
    }

    fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        updateTitleAlpha(scrollY)
    }

    fun updateTitleAlpha(scrollY: Int) {
        // scrollY 30 gives 0.3; values below 0 clamp to 0 and anything past 100 clamps to 1.
        val progress = (scrollY.toFloat() / scrollThreshold).coerceIn(0f, 1f)
        applyTitleAlpha(progress)
    }

    fun openSettingDialog(view: View) {
        CostumeSettingDialog.show(childFragmentManager)
    }

    // ---- Title alpha helpers ----

    private fun buildOverlayColor(progress: Float): Int {
        val base = ContextCompat.getColor(requireContext(), R.color.color_17100A)
        // Truncates, so progress 0.5 gives alpha 127 and progress 1 gives 255.
        val alpha = (progress * 255).toInt()
        // Keeps the base color's RGB and replaces only its alpha.
        return Color.argb(alpha, Color.red(base), Color.green(base), Color.blue(base))
    }

    private fun applyTitleAlpha(progress: Float) {
        val topColor = buildOverlayColor(progress)
        mBinding.topContainer.setBackgroundColor(topColor)
        updateTitleVisibility(progress)
    }

    private fun updateTitleVisibility(progress: Float) {
        val titleTv = mBinding.titleTv
        // The comparison is strict, so progress exactly 0.1 (scrollY 10) keeps the title hidden;
        // above it, the title's alpha follows progress.
        if (progress > TITLE_ALPHA_THRESHOLD) {
            titleTv.visibility = View.VISIBLE
            titleTv.alpha = progress
        } else {
            titleTv.visibility = View.GONE
            titleTv.alpha = 0f
        }
    }

}
