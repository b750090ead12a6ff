/*
 * Drives the banner areas of the voice room screen held in one LantaRenActivityBinding: the banner
 * list in groupBanner, the roomBottomDynamicBanner carousel, and a dynamic strip that an H5 banner
 * controller can take over. showBanners is the entry point; it picks which areas to fill from the
 * room state and calls setupBanners, setupBannerList, setupTopBanner and showBannerStrip. The list
 * shows only after setBannerVisible(binding, true) has registered the root layout in shownViews.
 * Carousel clicks open the route and report a click, page selections report an exposure, and
 * refreshBanners rebinds text on pages already built.
 */
package app.lantaren.game

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.route.RouteUtil
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.LantaRenDynamicBannerBinding
import app.ui.binding.LantaRenTitleBannerBinding
import app.util.JsonParams
import app.util.Logger2
import app.lantaren.banner.MultipleStyleBannerTopHelper
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoaderProvider
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.im.R.id as ViewIds
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.BannerBlockConfig
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.banner.h5.LantaRenH5BannerController
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.view.banner.view.BannerViewPager
import java.util.WeakHashMap
import loader.ImageLoader
import lantaren.game.sud.SudGameHelper
import lantaren.interactive.InteractiveGameManager
import briteren.LantaRenH5BannerStateManager

/**
 * 语音房间 Banner 管理器
 */
object BriteRenManager {

    /**
     * Root layouts whose banner list may be shown; setupBannerList hides the list when its root is
     * absent or false. Weak keys let an entry go once the layout is no longer referenced
     * elsewhere.
     */
    val shownViews = WeakHashMap<View, Boolean>()

    @Deprecated(message = "v2.35.0 发现这个Banner永远是Gone, 核实这个Banner不再使用，谨慎使用!!!!",)
    fun setupTopBanner(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        layoutInflater: LayoutInflater,
        data: ArrayList<BannerBean>?
    ) {
        // Null or empty data hides the carousel and clears its tag, which otherwise holds the
        // current list.
        if (data.isNullOrEmpty()) {
            binding.roomBottomDynamicBanner.visibility = View.GONE
            binding.roomBottomDynamicBanner.tag = null
            return
        }

        val banner = binding.roomBottomDynamicBanner
        banner.visibility = View.GONE
        banner.setBannerStyle(6)
        banner.setData(data)
        banner.tag = data
        // Pages are inflated from LantaRenTitleBannerBinding and displayImage does nothing;
        // content is loaded in the add-view listener below instead.
        banner.setImageLoader(object: ImageLoader<View>{
            override fun displayImage(context: Context, path: Any, enabled: Boolean, view: View) {}

            override fun createImageView(context: Context, bannerBean: Any): View {
                return LantaRenTitleBannerBinding.inflate(layoutInflater).root
            }

        })
        banner.setOnBannerClickListener {
            val bannerBean = data[it]
            RouteUtil.openBanner(bannerBean)
            jumpToBanner(activity, bannerBean, false)
        }
        // 加载底部动态SVGA
        banner.setOnAddViewListener { view, _ ->
            val svgaImageView = view.findViewById<SVGAImageView>(R.id.bottomDynamicSvga) ?: return@setOnAddViewListener
            // The carousel stores each page's BannerBean under banner_view_tag; a page without an
            // SVGA view or without a bean is left alone.
            val bannerBean = view.getTag(ViewIds.banner_view_tag)
            if (bannerBean is BannerBean) {
                ImageLoaderProvider.getInstance().loadSequential(
                    svgaImageView.context,
                    svgaImageView,
                    bannerBean.urlPath,
                    priority = Priority.LOW
                )
            }
        }

        banner.setOnPageChangeListener(object : EmptyPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each page selection reports an exposure for that banner, while a click reports a
                // click.
                jumpToBanner(activity, data[position], true)
            }
        })

        banner.start()
    }

    /**
     * 设置Banner
     */
    fun setupBanners(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        layoutInflater: LayoutInflater,
        bean: LantaRenCombineInfo?,
        intent: Intent?,
        config: BannerBlockConfig?,
        h5BannerController: LantaRenH5BannerController?
    ) {
        // A missing config or field counts as -1, so it falls into the last branch and hides both.
        // Example: showDynamicBanner = 1 and showActivityBanner = 0 shows the strip and hides the
        // list by passing null data.
        val commonBanner = config?.showDynamicBanner ?: -1
        val activityBanner = config?.showActivityBanner ?: -1
        if (commonBanner > 0 && activityBanner > 0) {
            Logger2.dTag("sud_banner_tag", "show....1")
            //小Banner和动态Banner都显示
            showBannerStrip(activity, binding, bean, h5BannerController, true)
            setupBannerList(activity, binding, layoutInflater, bean?.ad_minor_list, intent, bean)
        } else if (commonBanner > 0) {
            //展示动态Banner
            Logger2.dTag("sud_banner_tag", "show....2")
            showBannerStrip(activity, binding, bean, h5BannerController, true)
            setupBannerList(activity, binding, layoutInflater, null, intent, bean)
        } else if (activityBanner > 0) {
            //展示小Banner
            Logger2.dTag("sud_banner_tag", "show....3")
            showBannerStrip(activity, binding, bean, h5BannerController, false)
            setupBannerList(activity, binding, layoutInflater, bean?.ad_minor_list, intent, bean)
        } else {
            Logger2.dTag("sud_banner_tag", "show....4")
            //隐藏Banner
            showBannerStrip(activity, binding, bean, h5BannerController, false)
            setupBannerList(activity, binding, layoutInflater, null, intent, bean)
        }
    }

    /**
     * 展示Banner
     */
    fun showBanners(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        layoutInflater: LayoutInflater,
        bean: LantaRenCombineInfo?,
        intent: Intent?,
        isFullScreenVisible: Boolean,
        h5BannerController: LantaRenH5BannerController?
    ) {
        // Full screen hides every area: null data hides both carousels, and isShow false pauses H5
        // and clears the strip.
        if (isFullScreenVisible) {
            // 隐藏所有Banner
            setupBannerList(activity, binding, layoutInflater, null, intent, bean)
            setupTopBanner(activity, binding, layoutInflater, null)
            showBannerStrip(activity, binding, bean, h5BannerController, false)
            return
        }
        val roomManager = LantaRenManager.getInstance()
        // During a game, the game's own BannerBlockConfig decides which areas show; the
        // roomBottomDynamicBanner carousel is not touched on these paths.
        if (roomManager.isSudGamePlaying() || roomManager.isEggShellPlaying() || roomManager.isGamePlaying("GIFT_INTERACT")) {
            val banner = SudGameHelper.sudGameInfo
            setupBanners(activity, binding, layoutInflater, bean, intent, banner?.bannerBlockConfig, h5BannerController)
        } else if (roomManager.isInteractiveGamePlaying()) {
            // A null commonConf gives a null config, which setupBanners treats as hiding both
            // areas.
            val banner = InteractiveGameManager.commonConf
            setupBanners(activity, binding, layoutInflater, bean, intent, banner?.bannerBlockConfig(), h5BannerController)
        } else {
            // Outside games, all three areas get the room's own lists.
            setupBannerList(activity, binding, layoutInflater, bean?.ad_minor_list, intent, bean)
            setupTopBanner(activity, binding, layoutInflater, bean?.ad_major_v2_list)
            showBannerStrip(activity, binding, bean, h5BannerController, true)
        }
    }

    /**
     * 设置Banner列表
     */
    fun setupBannerList(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        layoutInflater: LayoutInflater,
        data: ArrayList<BannerBean>?,
        intent: Intent?,
        lantaRenBean: LantaRenCombineInfo? = null,
    ) {
        // Showing needs both non-empty data and a root registered by setBannerVisible(true).
        // Otherwise autoplay stops and the group is hidden with its tag cleared.
        if (data.isNullOrEmpty() || !(shownViews[binding.rootLayout]?: false)) {
            binding.banner.stopAutoPlay()
            binding.groupBanner.visibility = View.GONE
            binding.groupBanner.tag = null
            return
        }

        binding.groupBanner.visibility = View.VISIBLE
        binding.groupBanner.tag = data
        
        // The close button only hides the group; the next setupBannerList call with data and a
        // registered root shows it again.
        binding.bannerCloseIv.setOnClickListener {
            binding.groupBanner.visibility = View.GONE
        }

        binding.banner.setBannerStyle(6)
        binding.banner.setData(data)
        binding.banner.setBannerPadding(0, UiUtils.dp2px(5), 0, 0)
        
        // 图片加载器
        binding.banner.setImageLoader(object : ImageLoader<View> {
            override fun displayImage(
                context: Context,
                path: Any,
                enabled: Boolean,
                imageView: View
            ) { }

            // Every page uses the LantaRenDynamicBannerBinding layout; image and text are bound
            // per page in the add-view listener.
            override fun createImageView(context: Context, bannerBean: Any): View {
                val itemBinding = LantaRenDynamicBannerBinding.inflate(layoutInflater)
                return itemBinding.root
            }
        })
        // 设置点击事件
        binding.banner.setOnBannerClickListener { position ->
            val bannerBean = data[position]
            // A click opens the banner's route and then reports a click.
            RouteUtil.openBanner(bannerBean)
            jumpToBanner(activity, bannerBean, false)
        }

        binding.banner.setOnAddViewListener { view ,_ ->
            val tag = view.getTag(ViewIds.banner_view_tag)
            // Pages are bound from the BannerBean stored under banner_view_tag: the image loads at
            // low priority, and the three texts come from lantaRenBean's dynamic data.
            if (tag is BannerBean) {
                val ivImg = view.findViewById<NetImageView>(R.id.banner_iv)
                if (ivImg != null) {
                    ImageLoaderProvider.getInstance().loadSequential(activity, ivImg, tag.urlPath, priority = Priority.LOW)
                }
                bindDynamicText(view, tag, lantaRenBean)
            }
        }

        // 设置页面变化监听器
        binding.banner.setOnPageChangeListener(object : EmptyPageChangeListener() {
            override fun onPageSelected(position: Int) {
                jumpToBanner(activity, data[position], true)
            }
        })

        // 开始轮播
        binding.banner.start()

        // 处理游戏Banner跳转
        if (intent != null && intent.getBooleanExtra("room_open_game", false)) {
            // When the room was opened with room_open_game, the first banner's route opens after
            // 500 ms on the main thread; the early return guarantees data has an element. No click
            // is reported for this.
            Handler(Looper.getMainLooper()).postDelayed({
                RouteUtil.openBanner(data[0])
            }, 500L)
        }
    }

    /**
     * Rebinds text only on the pages the view pager currently holds as children, so text changes
     * show without rebuilding the carousel. It then passes the dynamic_banner map to
     * MultipleStyleBannerTopHelper.applyDynamicStyles.
     */
    fun refreshBanners(binding: LantaRenActivityBinding, lantaRenBean: LantaRenCombineInfo?) {
        val viewPager = binding.banner.findViewById<BannerViewPager>(ViewIds.bannerViewPager)
        val childCount: Int = viewPager.childCount
        for (i in 0 until childCount) {
            val view = viewPager.getChildAt(i)
            val bannerBean = view.getTag(ViewIds.banner_view_tag)
            if (bannerBean is BannerBean) {
                bindDynamicText(view, bannerBean, lantaRenBean)
            }
        }
        MultipleStyleBannerTopHelper.applyDynamicStyles(binding, lantaRenBean?.voice_room_dynamic_data?.dynamic_banner)
    }

    fun bindDynamicText(view: View?, bannerBean: BannerBean?, lantaRenBean: LantaRenCombineInfo?) {
        // Any null input, missing dynamic data or missing text view leaves the page unchanged.
        if (view == null || bannerBean == null || lantaRenBean == null) {
            return
        }
        val dynamicData = lantaRenBean.voice_room_dynamic_data ?: return
        val dynamicBanner = dynamicData.dynamic_banner ?: return
        val tvOne = view.findViewById<TextView>(R.id.banner_one_tv)
        val tvTwo = view.findViewById<TextView>(R.id.banner_tow_tv)
        val tvThree = view.findViewById<TextView>(R.id.banner_three_tv)
        if (tvOne == null || tvTwo == null || tvThree == null) {
            return
        }
        // Texts are cleared before filling, so a page whose id has no entry, or whose detail lacks
        // an index, shows empty text instead of an older value.
        tvOne.text = ""
        tvTwo.text = ""
        tvThree.text = ""
        // Entries are keyed by the banner id as a string. Example: id 42 reads key "42"; detail
        // items with index 0, 1 and 2 fill the first, second and third text view, any other index
        // is ignored, and a repeated index keeps the last item.
        val id = bannerBean.id.toString()
        if (dynamicBanner.containsKey(id)) {
            val bannerValue: DynamicBannerBean? = dynamicBanner.get(id)
            bannerValue?.detail?.forEachIndexed { _, item ->
                when (item.index) {
                    0 -> {
                        tvOne.text = item.content
                        tvOne.setTextColor(CommonUtils2.parseColorOrZero(item.color))
                    }
                    1 -> {
                        tvTwo.text = item.content?: ""
                        tvTwo.setTextColor(CommonUtils2.parseColorOrZero(item.color))
                    }
                    2 -> {
                        tvThree.text = item.content?: ""
                        tvThree.setTextColor(CommonUtils2.parseColorOrZero(item.color))
                    }
                }
            }
        }
    }

    fun setupDynamicBanners(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        data: ArrayList<BannerBean>?,
        dynamicMap: Map<String, DynamicBannerBean>?
    ) {
        // The callback applies the banner room style when the activity is a LantaRenActivity.
        // Callers pass null data and a null map when the strip must not show.
        MultipleStyleBannerTopHelper.bindBanners(activity, binding, data, dynamicMap) {
            (activity as? LantaRenActivity)?.applyRoomStyle(R.id.style_banner)
        }
    }


    private fun showBannerStrip(
        activity: FragmentActivity,
        activityBinding: LantaRenActivityBinding,
        bean: LantaRenCombineInfo?,
        h5BannerController: LantaRenH5BannerController?,
        isShow: Boolean
    ) {
        // Hiding pauses the H5 banner and clears the dynamic strip.
        if (!isShow) {
            h5BannerController?.setPaused(true)
            setupDynamicBanners(activity, activityBinding, null, null)
            return
        }
        // A missing room gives id 0. The state manager is told the current room before the
        // snapshot for that room is read.
        val roomId = bean?.voice_room?.voice_room_id ?: 0L
        val roomType = bean?.voice_room?.voice_room_type
        LantaRenH5BannerStateManager.setRoom(roomId, roomType)
        val snapshot = LantaRenH5BannerStateManager.getBannerSnapshot(roomId, bean?.roomH5Banner)
        // If the H5 controller accepts the snapshot config, it owns the strip: it gets the
        // suppression flag and the queued messages, and exactly that many messages are then
        // removed from the state manager so they are not delivered twice. The dynamic strip is
        // left as is.
        if (h5BannerController?.bindConfig(roomId, snapshot.config) == true) {
            h5BannerController?.setSuppressed(snapshot.hiddenByMessage)
            h5BannerController?.sendOrQueueMessages(snapshot.pendingMessages)
            LantaRenH5BannerStateManager.removePendingMessages(roomId, snapshot.pendingMessages.size)
            return
        }
        // Without H5, a strip hidden by message stays cleared; otherwise the room's dynamic list
        // and map are bound.
        if (snapshot.hiddenByMessage) {
            setupDynamicBanners(activity, activityBinding, null, null)
            return
        }
        setupDynamicBanners(activity, activityBinding, bean?.ad_dynamic_list, bean?.voice_room_dynamic_data?.dynamic_banner)
    }

    /**
     * 上报Banner点击或曝光
     */
    private fun jumpToBanner(activity: FragmentActivity, bannerBean: BannerBean, isExpose: Boolean) {
        // Despite the name, this only reports analytics: the banner's dex goes into a JSON
        // argument, and isExpose picks exposure or click.
        val param = JsonParams()
        param.put("dex", bannerBean.dex)
        val args = param.json.toString()
        if (isExpose) {
            AnalyticsReporter.reportExpose(activity, bannerBean.id.toInt(), 25, args)
        } else {
            AnalyticsReporter.reportClick(activity, bannerBean.id.toInt(), 25, args)
        }
    }

    /**
     * 暂停Banner轮播
     */
    fun pauseBanners(binding: LantaRenActivityBinding) {
        // Exceptions from stopping either carousel are swallowed, so pausing never throws.
        try {
            binding.banner.stopAutoPlay()
            binding.roomBottomDynamicBanner.stopAutoPlay()
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * Showing only registers the root in shownViews; the list appears on the next setupBannerList
     * call with data. Hiding unregisters the root and hides the list at once.
     */
    fun setBannerVisible(binding: LantaRenActivityBinding, isVisible: Boolean) {
        if (isVisible) {
            shownViews[binding.rootLayout] = true
        } else {
            shownViews.remove(binding.rootLayout)
            // 暂停小banner轮播
            binding.banner.stopAutoPlay()
            // 隐藏小banner。
            binding.groupBanner.visibility = View.GONE
            binding.groupBanner.tag = null
        }
    }
}
