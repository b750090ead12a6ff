/*
 * Shows one user's car garage. It fetches garage data for the user passed in the intent and shows
 * a three-column grid of displayed cars. For the owner it also adds empty and purchase slots to
 * the grid and shows a horizontal strip of unshown cars. For the owner, dispatchTouchEvent tracks
 * each press: if the finger stays within 30dp for 300 ms, the handler's long-press message runs
 * startDrag, which lifts the car image into a floating overlay. Moves then drag the overlay, and
 * release runs handleDragRelease, which posts the new placement. Outside events and delayed
 * handler messages re-fetch the garage, and `calculating` shows a placeholder score until a
 * refresh-flagged fetch completes.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus as AppEventBus
import user.tags.Logger2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GarageCarBean
import cn.lannenia.peanut.bean.GarageCarResp
import cn.lannenia.peanut.bean.GarageCarWrap
import cn.lannenia.peanut.bean.UserExhibitionBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserInfoSimple
import cn.lannenia.peanut.module.user.profile.adapter.UserCarGarageAdapter
import cn.lannenia.peanut.module.user.profile.dialog.UserCarGarageBuyDialog
import cn.lannenia.peanut.module.user.profile.dialog.UserCarGaragePreviewDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.UserCarGarageBinding
import app.util.SystemUtils as DisplayUtils
import event.GarageOptEvent
import event.GarageUnlockEvent
import callback.ImageLoadCallback
import app.user.WebDomainManager
import app.net.HttpObserver
import app.util.ParamMap
import garage.GarageRarityUtil
import app.route.RouteScheme
import app.route.RouteUtil
import app.keys2.RouteArgs
import rxbus.RxProducer
import app.useritem.UserItemService
import threading.ThreadMode2
import app.models.RefreshEvent
import garage.GarageViewModel as UserCarGarageViewModel

@Route(path = "/me/car_garage_details")
class UserCarGarageAct : BaseActivity() {
    /**
     * Read from the intent in initData. While it is null, fetchGarage returns at once and both
     * item click listeners do nothing, so the screen stays empty.
     */
    private var userInfo: UserInfo? = null

    private var binding: UserCarGarageBinding? = null

    /**
     * Backs the three-column grid of displayed cars and slots.
     */
    private var garageAdapter: UserCarGarageAdapter? = null
    /**
     * Backs the horizontal strip of unshown cars, which is filled only for the owner.
     */
    private var unshownAdapter: UserCarGarageAdapter? = null
    private var presenter: UserItemService? = null

    /**
     * Last non-null response. Click handlers read the mall URL, rarity resources and the buy
     * dialog data from it, so before the first success those actions do nothing.
     */
    private var garageResp: GarageCarResp? = null
    /**
     * True only when the intent user's uid equals the current account uid. It gates dragging, the
     * padding and purchase slots, the tip text and the unshown strip.
     */
    private var isSelf: Boolean = false

    /**
     * State of one press gesture. It is created on ACTION_DOWN with the raw screen point and
     * pointer index, filled in by startDrag, and discarded when the tracked pointer lifts.
     */
    data class DragData(
        var touchDownPoint: PointF = PointF(-1f, -1f),
        var touchDownIndex: Int = 0,
        var fromUnShown: Boolean = false,
        var car: GarageCarBean? = null,
        var indexInList: Int = -1
    ) {
        /**
         * Holds only after startDrag found a car and its adapter position. A press that never
         * became a drag keeps car null and indexInList -1, so moves do not move the overlay and
         * release only resets.
         */
        fun isValidDrag() = touchDownIndex >= 0 && car != null && indexInList >= 0
    }

    private var dragData: DragData? = null

    /**
     * Set while the overlay is being moved so that the item click fired by the same release is
     * swallowed by both click listeners. Each new ACTION_DOWN clears it.
     */
    private var skipNextClick = false

    /**
     * Set when a mall link is opened, so that returning to this screen re-fetches once.
     */
    private var refreshOnResume = false

    /**
     * Attached to the scroll view so that it does not scroll while a car is being dragged.
     * Returning false otherwise leaves normal scrolling untouched.
     */
    private class DragOverlayTouchListener(
        private val binding: UserCarGarageBinding
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (binding.dragCarImage.isVisible) {
                return true
            }
            return false
        }
    }

    /**
     * Order matters here. The binding must exist before initViews and initListeners read it, and
     * initData must set userInfo and isSelf before the analytics parameters and the first fetch
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCarGarageBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)

        presenter = UserItemService()

        val vm = ViewModelProvider(this).get(UserCarGarageViewModel::class.java)
        // Each position posted to the view model re-binds that one item of the unshown strip. A
        // null value would throw on the forced unwrap.
        vm.positionLiveData.observe(this) {
            unshownAdapter?.notifyItemChanged(it!!)
        }

        // Paired with the unregister call in onDestroy.
        Logger2.register(this)
        initData()
        initViews()
        initListeners()

        // 埋点
        val params = ParamMap()
        // The viewed uid is reported only when the page shows someone else's garage.
        if (!isSelf) {
            params.put("to_uid", userInfo?.uid)
        }
        AnalyticsReporter.reportViewFull(
            this,
            -9020,
            24,
            "",
            params.json.toString(), "", 0
        )

        // This first fetch is not flagged as a refresh, so it leaves `calculating` unchanged.
        fetchGarage()
    }

    /**
     * All three message kinds are removed so that a pending long press or refresh cannot run
     * startDrag or fetchGarage after destruction. handleMessage also checks that the activity is
     * alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.unregister(this)
        presenter?.flushRequests()

        handler.removeMessages(longPressWhat)
        handler.removeMessages(refreshWhat)
        handler.removeMessages(unlockRefreshWhat)
    }

    /**
     * Only event types 1 and 2 act. The immediate fetch shows the calculating text for the score,
     * and the refresh 3000 ms later clears it. For example, an event at t=0 shows the placeholder
     * at once and the real score after the fetch started at t=3000 returns.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onGarageOptSuccessEvent(e: GarageOptEvent) {
        when (e.type) {
            1, 2 -> {
                handler.removeMessages(refreshWhat)
                handler.removeMessages(unlockRefreshWhat)
                handler.sendEmptyMessageDelayed(refreshWhat, refreshDelay)
                calculating = true
                fetchGarage()
            }
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onGarageUnlockSuccessEvent(e: GarageUnlockEvent) {
        handler.removeMessages(unlockRefreshWhat)
        handler.sendEmptyMessageDelayed(unlockRefreshWhat, unlockRefreshDelay)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after the fetch starts, so the screen re-fetches only once per mall
        // visit.
        if (refreshOnResume) {
            fetchGarage()
            refreshOnResume = false
        }
    }

    /**
     * Distinct message codes for the one handler below. The delays are in milliseconds.
     */
    private val longPressWhat = 101
    private val refreshWhat = 102
    private val unlockRefreshWhat = 103
    private val refreshDelay = 3000L
    private val unlockRefreshDelay = 2000L

    /**
     * Runs on the main looper, so startDrag and fetchGarage run on the UI thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!ActivityUtils.isAlive(this@UserCarGarageAct)) return

            when (msg.what) {
                longPressWhat -> startDrag()
                // Both refresh kinds pass isRefresh so that the fetch clears `calculating` on any
                // outcome.
                refreshWhat -> fetchGarage(isRefresh = true)
                unlockRefreshWhat -> fetchGarage(isRefresh = true)
                else -> {}
            }
        }
    }

    /**
     * API 33 and above use the typed parcelable lookup. Any exception is logged and leaves
     * userInfo as it was, so a failed read behaves like a missing extra.
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {
            try {
                userInfo = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("user_info", UserInfo::class.java)
                } else {
                    intent.getParcelableExtra("user_info")
                }
                isSelf = userInfo?.uid == AccountManager.getUid()
            } catch (e: Exception) {
                Log.e(TAG, "onCreate", e)
            }
        }
        if (userInfo == null) {
            Log.e(TAG, "onCreate userInfo == null")
        }
    }

    private fun initListeners() {
        val b = binding ?: return

        // 拖动车辆时拦截滚动
        b.scrollView.setOnTouchListener(DragOverlayTouchListener(b))

        b.backImage.setOnClickListener {
            finish()
        }
        // Fast repeat clicks are dropped. Navigation and the resume refresh happen only when the
        // response has a non-empty mall URL.
        b.dressStoreImage.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }

            AnalyticsReporter.reportClick(
                this,
                -9021, 24
            )
            val url = garageResp?.dressUpMall?.url
            if (!url.isNullOrEmpty()) {
                RouteScheme.navigate(url, null)
                refreshOnResume = true
            }
        }
        // The score value and its label share one action, as do the rank value and its label
        // below.
        b.gorgeousValueText.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            openProfileDetail()
        }
        b.gorgeousText.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            openProfileDetail()
        }
        b.rankValueText.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            openExhibitionPage()
        }
        b.rankText.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            openExhibitionPage()
        }
        // Opens the same mall URL as the store icon but without a click report.
        b.strollMallText.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            val url = garageResp?.dressUpMall?.url
            if (!url.isNullOrEmpty()) {
                RouteScheme.navigate(url, null)
                refreshOnResume = true
            }
        }
    }

    private fun initViews() {
        val b = binding ?: return

        // The header fades in over this many pixels of scroll, with 100 used when the height is
        // unknown. For example, with a height of 72 px, scrolling 36 px gives a fraction of 0.5
        // and a half-opaque header, and any scroll of 72 px or more gives full opacity.
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this).let {
            if (it <= 0) 100 else it
        }
        b.titleLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        b.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v: View?,
                                                                             scrollX: Int,
                                                                             scrollY: Int,
                                                                             oldScrollX: Int,
                                                                             oldScrollY: Int ->
            val fraction = (scrollY.toFloat() / statusBarHeight).coerceIn(0f, 1f)
            setHeaderAlpha(fraction)
        })
        // setCompoundDrawables draws with the drawable's own bounds. Setting the top to 1dp shifts
        // the arrow's top edge down while its bottom stays at the intrinsic height. Each label
        // gets its own drawable instance.
        val dp1 = R.dimen.dimen_1_dp
        val drawable = resources.getDrawable(R.drawable.ic_car_garage_right_arrow, null)
        drawable.setBounds(0, UiUtils.getDimenPx(dp1), drawable.intrinsicWidth, drawable.intrinsicHeight)
        b.gorgeousText.setCompoundDrawables(null, null, drawable, null)

        val drawable1 = resources.getDrawable(R.drawable.ic_car_garage_right_arrow, null)
        drawable1.setBounds(0, UiUtils.getDimenPx(dp1), drawable1.intrinsicWidth, drawable1.intrinsicHeight)
        b.rankText.setCompoundDrawables(null, null, drawable1, null)

        b.recyclerView.addItemDecoration(GarageItemDecoration(b.recyclerView, this))
        // Three columns. Vertical scrolling is turned off so that the outer scroll view does all
        // scrolling and the grid shows every item.
        b.recyclerView.layoutManager = object : GridLayoutManager(b.recyclerView.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        garageAdapter = UserCarGarageAdapter(this, arrayListOf())
        with(b.recyclerView) {
            adapter = garageAdapter
        }
        // Clicks go through three cases: a createTime of -1 marks the purchase slot added by
        // updateView, a null car marks an empty slot and is ignored, and anything else opens the
        // car preview.
        garageAdapter?.setOnItemClickListener { adapter, view, position ->
            val info = userInfo ?: return@setOnItemClickListener
            val carAdapter = garageAdapter ?: return@setOnItemClickListener
            val item = carAdapter.getItem(position) as GarageCarWrap? ?: return@setOnItemClickListener

            if (skipNextClick) {
                skipNextClick = false
                return@setOnItemClickListener
            }

            if (item.createTime == -1L) {
                // 车位信息
                run {
                    val params = ParamMap()
                    params.put("state", 0)
                    AnalyticsReporter.reportClickWithExtra(
                        this,
                        -9024, 24,
                        params.json.toString()
                    )
                }
                // 购买车库
                val resp = garageResp ?: return@setOnItemClickListener
                UserCarGarageBuyDialog.show(supportFragmentManager, resp)
                return@setOnItemClickListener
            }

            // Padding slots built as GarageCarWrap(0, 0, null) land here, so clicking them does
            // nothing.
            if (item.car == null) {
                return@setOnItemClickListener
            }
            // 车辆信息
            run {
                val params = ParamMap()
                params.put("state", 1)
                AnalyticsReporter.reportClickWithExtra(
                    this,
                    -9024, 24,
                    params.json.toString()
                )
            }
            // 预览车辆
            val bgUrl = GarageRarityUtil.obtainCarRarityBgUrl(item.car?.rarity, garageResp?.garageRarityRes)
            // Without a background URL for the rarity, no preview opens and a toast is shown.
            if (bgUrl.isNullOrEmpty()) {
                Log.e(TAG, "initView bgUrl is null or empty, rarity: ${item.car?.rarity}")
                UiUtils.toastRes(this, R.string.net_gardanex)
                return@setOnItemClickListener
            }
            // 预下载图片
            ImageLoader.getInstance().preload2(this, bgUrl, UiUtils.imageLoadOptions(), object : ImageLoadCallback(0) {
                override fun onLoadReady(drawable: Drawable?) {
                    if (!ActivityUtils.isAlive(this@UserCarGarageAct)) {
                        return
                    }
                    val resp = garageResp
                    UserCarGaragePreviewDialog.show(
                        supportFragmentManager,
                        UserInfoSimple(info.uid, info.avatar, info.nick_name),
                        item.car!!,
                        GarageRarityUtil.obtainCarRarityIconUrl(item.car?.rarity, resp?.garageRarityRes),
                        bgUrl,
                        false,
                        position
                    )
                }
            })
        }

        val bottomRecyclerView = b.bottomRecyclerView
        with(bottomRecyclerView) {
            addItemDecoration(UiUtils.createSpaceDecoration(context, 4, true, true))
            // While the overlay is visible the strip cannot scroll sideways, so a drag does not
            // also scroll it.
            layoutManager = object : LinearLayoutManager(this@UserCarGarageAct, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    // 在拖动时，禁止横向滚动
                    if (b.dragCarImage.isVisible) {
                        return false
                    }
                    return super.canScrollHorizontally()
                }
            }
        }
        unshownAdapter = UserCarGarageAdapter(this, arrayListOf(), false)
        // Unlike the grid, the strip has no purchase slot, background check or preload. It marks
        // the tapped item's frame as selected and opens the preview at once.
        unshownAdapter?.setOnItemClickListener { adapter, view, position ->
            val info = userInfo ?: return@setOnItemClickListener
            val carAdapter = unshownAdapter ?: return@setOnItemClickListener
            val item = carAdapter.getItem(position) as GarageCarWrap? ?: return@setOnItemClickListener

            if (skipNextClick) {
                skipNextClick = false
                return@setOnItemClickListener
            }

            val car = item.car ?: return@setOnItemClickListener
            view.findViewById<View>(R.id.vg_item_car_garage)
                .setBackgroundResource(R.drawable.bg_user_car_garage_item_unshown_selected)
            // 预览车辆
            UserCarGaragePreviewDialog.show(
                supportFragmentManager,
                UserInfoSimple(info.uid, info.avatar, info.nick_name),
                car,
                GarageRarityUtil.obtainCarRarityIconUrl(car.rarity, garageResp?.garageRarityRes),
                GarageRarityUtil.obtainCarRarityBgUrl(car.rarity, garageResp?.garageRarityRes),
                true,
                position
            )
        }
        bottomRecyclerView.adapter = unshownAdapter
    }

    /**
     * True from a triggered refresh until a fetch flagged isRefresh completes. While it is true,
     * updateView shows the calculating text instead of the score.
     */
    private var calculating = false

    /**
     * Rebuilds every view from garageResp. It does nothing until a response has arrived.
     */
    private fun updateView() {
        val b = binding ?: return

        val resp = garageResp ?: return

        // 头像、昵称
        userInfo?.let { info ->
            if (info.avatar?.isNullOrEmpty() == false) {
                ImageLoader.getInstance().loadBasic(this, b.avatarImage, info.avatar)
            } else {
                Log.e(TAG, "updateView no avatar it.avatar.isNullOrEmpty()")
            }
            b.nickText.text = info.nick_name
        }
        // 商店
        if (resp.dressUpMall?.icon?.isNullOrEmpty() == false) {
            ImageLoader.getInstance().loadBasic(this, b.dressStoreImage, resp.dressUpMall?.icon)
        }
        // 绚丽值
        b.gorgeousValueText.text =
            if (calculating) UiUtils.getResString(R.string.txt_calculating) else resp.splendourScore.toString()
        b.rankValueText.text = resp.splendourScoreRank ?: ""
        // 总数
        b.belowNickText.text =
            String.format(getString(R.string.txt_car_garage_total_num), resp.showNum)

        // 车列表
        val wrapList = mutableListOf<GarageCarWrap>()
        resp.garageList?.let {
            wrapList.addAll(it)
        }
        // 空车位
        if (isSelf) {
            while (wrapList.size < 6) {
                wrapList.add(GarageCarWrap(0, 0, null))
            }
            // 购买车位
            val count = if (resp.maxGarageCount > 0) resp.maxGarageCount else 9
            if (wrapList.size < count) {
                wrapList.add(GarageCarWrap(-1, 0, null))
            }
        }
        garageAdapter?.setRarityResources(resp.garageRarityRes)
        garageAdapter?.setNewData(wrapList)

        // 已在车库描述
        if (isSelf) {
            b.tipText.text = resp.garageDesc ?: ""
        } else {
            b.tipText.visibility = View.GONE
        }
        // 未展示
        if (isSelf) {
            // Every unshown car is wrapped with createTime -1. The strip's click listener never
            // checks createTime.
            val unshownList = mutableListOf<GarageCarWrap>()
            resp.unshowCarList?.forEach {
                unshownList.add(GarageCarWrap(-1, 0, it))
            }
            unshownAdapter?.setRarityResources(resp.garageRarityRes)
            unshownAdapter?.setNewData(unshownList)

            // Exactly one of the empty and non-empty groups is visible.
            if (unshownList.isEmpty()) {
                b.unshownEmptyGroup.visibility = View.VISIBLE
                b.unshownNotEmptyGroup.visibility = View.GONE
            } else {
                b.unshownEmptyGroup.visibility = View.GONE
                b.unshownNotEmptyGroup.visibility = View.VISIBLE
            }

            b.unshownImage.visibility = View.VISIBLE
            b.bottomLayout.visibility = View.VISIBLE
        } else {
            b.unshownImage.visibility = View.GONE
            b.bottomLayout.visibility = View.GONE
        }
    }

    private fun openExhibitionPage() {
        AnalyticsReporter.reportClick(
            this,
            -9023, 24
        )
        // The query text is appended directly to the URL returned by the callback.
        WebDomainManager.fetchContributionUrl { url ->
            RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(url + "single=SPLENDOUR"))
        }
    }

    private fun openProfileDetail() {
        AnalyticsReporter.reportClick(
            this,
            -9022, 24
        )
        // Nothing opens while userInfo is null, although the click is still reported.
        userInfo?.let { info ->
            RouteUtil.openSplendorDetails(info.uid)
        }
    }

    private fun setHeaderAlpha(alpha: Float) {
        val c = getScrimColor(alpha)
        binding?.let { b ->
            b.titleLayout.setBackgroundColor(c)
            val txt = b.titleText
            // The title stays hidden up to a fraction of 0.1 and then fades in with the same value
            // as the header.
            if (alpha > 0.1f) {
                txt.visibility = View.VISIBLE
                txt.alpha = alpha
            } else {
                txt.visibility = View.GONE
                txt.alpha = 0f
            }
        }
    }

    private fun getScrimColor(alpha: Float): Int {
        val baseColor = ContextCompat.getColor(this, R.color.color_607db0)
        // Maps the scroll fraction 0 to 1 onto alpha 0 to 255 over a fixed colour. For example,
        // 0.5 gives alpha 127.
        return Color.argb((alpha * 255).toInt(), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
    }

    /**
     * Shows the loading view and asks the service for this user's garage. A null response toasts
     * and keeps the previous data. When isRefresh is set, `calculating` is cleared on every
     * outcome, and on success that happens before updateView, so the real score is drawn.
     */
    private fun fetchGarage(isRefresh: Boolean = false) {
        val info = userInfo ?: return
        binding?.loadingView?.showWithBackground()
        presenter?.getGarageCar(info.uid, object : HttpObserver<GarageCarResp>(0) {
            override fun onResponseSuccess(resp: GarageCarResp?) {
                binding?.loadingView?.hide()

                if (isRefresh) {
                    calculating = false
                }
                resp?.let {
                    garageResp = resp
                    updateView()
                    return
                }
                Log.e(TAG, "fetchGarage onResponseSuccess bean == null")
                UiUtils.toast(getString(R.string.server_error))
            }

            override fun onResponseError(desc: String?, code: String?) {
                UiUtils.toast(desc ?: getString(R.string.server_error))
                binding?.loadingView?.hide()

                Log.e(TAG, "fetchGarage desc: $desc, code: $code")
                if (isRefresh) {
                    calculating = false
                }
            }

            override fun onNetworkError() {
                Log.e(TAG, "fetchGarage onNetworkError")
                binding?.loadingView?.hide()

                UiUtils.toast(getString(R.string.server_error))
                if (isRefresh) {
                    calculating = false
                }
            }
        })
    }

    /**
     * Splits the grid's leftover width into three equal gaps, with half a gap on each side of each
     * item. Example: a 1080 px screen, no padding, 60 px of margins and 300 px items leave 120 px,
     * so spaceX is 40 and left and right are 20 each. Nothing is added unless the item has a fixed
     * positive width and space remains.
     */
    private class GarageItemDecoration(
        private val recyclerView: RecyclerView,
        private val act: UserCarGarageAct
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            val screenWidth = recyclerView.resources.displayMetrics.widthPixels
            val horizontalPadding = act.binding?.rootLayout?.let {
                it.paddingStart + it.paddingEnd
            } ?: 0
            val horizontalMargin = parent.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) it.marginStart + it.marginEnd else 0
            } ?: 0
            val width = view.layoutParams?.width ?: 0
            if (width > 0) {
                val totalSpace = screenWidth - horizontalPadding - horizontalMargin - (width * 3)
                if (totalSpace > 0) {
                    val spaceX = totalSpace / 3
                    outRect.left = spaceX / 2
                    outRect.right = outRect.left
                }
            }
            // Integer division gives the row index, so only the second and later rows get a 10dp
            // top gap. A NO_POSITION of -1 also divides to 0.
            if (position / 3 != 0) {
                // 不是第一行
                outRect.top = recyclerView.resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            }
        }
    }

    /**
     * Runs from the long-press message. The grid is checked first and then the strip, both in raw
     * screen coordinates from the press. Grid cars with use == 1 cannot be dragged: dd.car stays
     * null, so the drag never becomes valid.
     */
    private fun startDrag() {
        val b = binding ?: return
        val dd = dragData ?: return
        // 正在展示的车辆
        val garageView = findChildAtPoint(b.recyclerView, dd.touchDownPoint)
        if (garageView != null) {
            val pos = b.recyclerView.getChildAdapterPosition(garageView)
            dd.indexInList = pos
            val carAdapter = garageAdapter ?: return
            val item = carAdapter.getItem(pos) as GarageCarWrap?
            if (item == null || item.car == null) {
                return
            }
            val car = item.car
            if (car?.use == 1) {
                return
            }
            // 图片
            val imageView = garageView.findViewById<ImageView>(R.id.svga_car)
            if (imageView.drawable != null) {
                val dragCarImage = b.dragCarImage
                dragCarImage.visibility = View.VISIBLE
                dragCarImage.setImageDrawable(imageView.drawable)

                // The overlay may not be laid out yet on first use, so 105dp stands in for a zero
                // size to centre it on the finger.
                var w = dragCarImage.width
                if (w <= 0) {
                    w = UiUtils.getDimenPx(R.dimen.dimen_105_dp)
                }
                var h = dragCarImage.height
                if (h <= 0) {
                    h = UiUtils.getDimenPx(R.dimen.dimen_105_dp)
                }
                dragCarImage.translationX = dd.touchDownPoint.x - w / 2
                dragCarImage.translationY = dd.touchDownPoint.y - h / 2

                // The source image is hidden so that the car appears lifted out of its slot. A
                // release that does not submit rebinds the lists to show it again.
                imageView.visibility = View.INVISIBLE
            }
            dd.fromUnShown = false
            dd.car = item.car
            return
        }
        // 未展示车辆
        val unshownView = findChildAtPoint(b.bottomRecyclerView, dd.touchDownPoint) ?: return
        // 图片
        val imageView = unshownView.findViewById<ImageView>(R.id.svga_car)
        if (imageView.drawable != null) {
            val dragCarImage = b.dragCarImage
            dragCarImage.visibility = View.VISIBLE
            dragCarImage.setImageDrawable(imageView.drawable)

            dragCarImage.translationX = dd.touchDownPoint.x - dragCarImage.width / 2
            dragCarImage.translationY = dd.touchDownPoint.y - dragCarImage.height / 2

            imageView.visibility = View.INVISIBLE
        }
        // 边框
        unshownView.findViewById<View>(R.id.vg_item_car_garage)
            .setBackgroundResource(R.drawable.bg_user_car_garage_item_unshown_selected)
        dd.fromUnShown = true
        val pos = b.bottomRecyclerView.getChildAdapterPosition(unshownView)
        dd.indexInList = pos
        val carAdapter = unshownAdapter
        val item = carAdapter?.getItem(pos) as GarageCarWrap?
        dd.car = item?.car
    }

    /**
     * Compares raw screen coordinates against each attached child's on-screen box. The
     * inequalities are strict, so a point exactly on an edge matches no child.
     */
    private fun findChildAtPoint(recyclerView: RecyclerView, rawPoint: PointF): View? {
        val point = IntArray(2)
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            child.getLocationOnScreen(point)
            if (rawPoint.x > point[0] && rawPoint.x < point[0] + child.width
                && rawPoint.y > point[1] && rawPoint.y < point[1] + child.height
            ) {
                return child
            }
        }
        return null
    }

    /**
     * A drop is accepted only on a grid slot with createTime >= 0 (so not the purchase slot) that
     * has not expired and is empty or holds a car whose use is not 1. The images are swapped
     * before the request as a preview of the result. A drop on the car's own slot submits nothing
     * and falls through to the reset at the end.
     */
    private fun handleDragRelease(event: MotionEvent) {
        val dd = dragData
        val b = binding
        if (dd != null && dd.isValidDrag() && b != null) {
            val rawPoint = getRawPoint(dd.touchDownIndex, event)
            // 计算目标view
            val targetView = findChildAtPoint(b.recyclerView, rawPoint)
            if (targetView != null) {
                val targetPos = b.recyclerView.getChildAdapterPosition(targetView)
                // 验证数据
                if (targetPos >= 0 && targetPos < (garageAdapter?.itemCount ?: 0)) {
                    val item = garageAdapter?.getItem(targetPos) as GarageCarWrap?
                    if (item != null && item.createTime >= 0 && isCarValid(item.expireTime)
                        && (item.car == null || item.car?.use != 1)
                    ) {
                        val targetImageView = targetView.findViewById<ImageView>(R.id.svga_car)
                        val targetTempDrawable = targetImageView.drawable
                        targetImageView.setImageDrawable(b.dragCarImage.drawable)
                        targetImageView.visibility = View.VISIBLE
                        // 拖动的车辆
                        val dragView = if (dd.fromUnShown) b.bottomRecyclerView else b.recyclerView
                        val sourceView = findViewByPosition(dragView, dd.indexInList)
                        // 判断是否拖动到自身
                        if (targetView != sourceView) {
                            val sourceImageView = sourceView?.findViewById<ImageView>(R.id.svga_car)
                            sourceImageView?.setImageDrawable(targetTempDrawable)
                            sourceImageView?.visibility = View.VISIBLE
                            // 提交
                            val carId = dd.car?.id ?: 0L
                            submitExhibition(
                                // 放到车库中
                                UserExhibitionBean(2, if (dd.fromUnShown) 1 else 3, carId, targetPos.toLong())
                            )
                            return
                        }
                    }
                }
            }
            // A grid car released outside the grid but inside the bottom layout is submitted with
            // 2 and its original grid index.
            if (targetView == null && !dd.fromUnShown) {
                val startPoint = IntArray(2)
                b.bottomLayout.getLocationOnScreen(startPoint)
                if (rawPoint.x > startPoint[0] && rawPoint.x < startPoint[0] + b.bottomLayout.width
                    && rawPoint.y > startPoint[1] && rawPoint.y < startPoint[1] + b.bottomLayout.height
                ) {
                    // 显示在底部sv中
                    submitExhibition(
                        UserExhibitionBean(2, 2, dd.car?.id ?: 0L, dd.indexInList.toLong())
                    )
                    return
                }
            }
        }
        // 未提交时还原列表
        if (binding?.dragCarImage?.isVisible == true) {
            garageAdapter?.notifyDataSetChanged()
            unshownAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * On success it follows the same sequence as onGarageOptSuccessEvent and also posts
     * RefreshEvent(0) on the event bus. On either failure path, both lists are rebound to undo the
     * image swap made before the request.
     */
    private fun submitExhibition(bean: UserExhibitionBean) {
        binding?.loadingView?.showWithBackground()
        presenter?.postExhibition(bean, object : HttpObserver<Any>(0) {
            override fun onResponseSuccess(bean: Any?) {
                binding?.loadingView?.hide()

                handler.removeMessages(refreshWhat)
                handler.removeMessages(unlockRefreshWhat)
                handler.sendEmptyMessageDelayed(refreshWhat, refreshDelay)
                calculating = true
                fetchGarage()
                AppEventBus.getDefault().post(RefreshEvent(0))
            }

            override fun onResponseError(desc: String?, code: String?) {
                Log.e(TAG, "optExhibition desc: $desc, code: $code")
                binding?.loadingView?.hide()
                UiUtils.toast(desc ?: getString(R.string.server_error))

                garageAdapter?.notifyDataSetChanged()
                unshownAdapter?.notifyDataSetChanged()
            }

            override fun onNetworkError() {
                Log.e(TAG, "optExhibition onNetworkError")
                binding?.loadingView?.hide()
                UiUtils.toast(getString(R.string.server_error))

                garageAdapter?.notifyDataSetChanged()
                unshownAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    /**
     * Returns null when that position is scrolled out of view, in which case the source image is
     * left as it is.
     */
    private fun findViewByPosition(recyclerView: RecyclerView, pos: Int): View? {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (recyclerView.getChildAdapterPosition(child) == pos) {
                return child
            }
        }
        return null
    }

    // 未设置过期时间或尚未过期
    private fun isCarValid(expireTime: Long): Boolean {
        // The expiry time is compared in milliseconds since the epoch.
        return expireTime <= 0L || expireTime > System.currentTimeMillis()
    }

    /**
     * From API 29 the tracked pointer's own raw position is read. Older versions always use the
     * first pointer's raw position, whatever idx is.
     */
    private fun getRawPoint(idx: Int, event: MotionEvent) =
        if (Build.VERSION.SDK_INT >= 29) PointF(event.getRawX(idx), event.getRawY(idx))
        else PointF(event.rawX, event.rawY)

    /**
     * Only the owner's touches are tracked. Every branch except the early drag-move return still
     * reaches the final super call, so children receive all events as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isSelf) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    skipNextClick = false
                    // A down while earlier gesture state still exists does not start a new press
                    // and only cancels the pending long press.
                    if (dragData == null) {
                        dragData = DragData().apply {
                            touchDownIndex = ev.actionIndex
                            touchDownPoint.set(ev.rawX, ev.rawY)
                        }
                        // If no cancelling move or release arrives within 300 ms, the handler runs
                        // startDrag.
                        handler.sendEmptyMessageDelayed(longPressWhat, 300)
                    } else {
                        handler.removeMessages(longPressWhat)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val b = binding
                    if (b != null && b.dragCarImage.isVisible) {
                        val dd = dragData
                        if (dd != null && dd.isValidDrag()) {
                            // 标记为 正在拖动车辆
                            skipNextClick = true
                            val rawPoint = getRawPoint(dragData?.touchDownIndex ?: 0, ev)
                            val imv = b.dragCarImage

                            var w = imv.width
                            // The overlay follows the finger, centred on it, once it has a
                            // laid-out size. These moves return before the distance check below.
                            if (w > 0 && imv.height > 0) {
                                imv.translationX = rawPoint.x - w / 2
                                imv.translationY = rawPoint.y - imv.height / 2
                            }
                            return super.dispatchTouchEvent(ev)
                        }
                    }

                    val dd = dragData
                    if (dd != null) {
                        val rawPoint = getRawPoint(dd.touchDownIndex, ev)
                        val dx = dd.touchDownPoint.x - rawPoint.x
                        val dy = dd.touchDownPoint.y - rawPoint.y
                        // Moving 30dp or more from the press point before the long press fires
                        // cancels it, making the touch a scroll. For example, a move of 18 px by
                        // 24 px is exactly 30 px.
                        val dst = Math.sqrt((dx * dx).toDouble() + dy * dy)
                        if (dst >= resources.getDimensionPixelSize(R.dimen.dimen_30_dp)) {
                            handler.removeMessages(longPressWhat)
                        }
                    }
                }
                else -> {
                    // Covers UP, CANCEL and the pointer up and down actions, but acts only for the
                    // tracked pointer index. Only ACTION_UP commits a drop, so a cancel just
                    // resets.
                    val dd = dragData
                    if (dd != null && ev.actionIndex == dd.touchDownIndex) {
                        // 处理车辆拖动逻辑
                        if (ev.actionMasked == MotionEvent.ACTION_UP) {
                            handleDragRelease(ev)
                        }
                        // 重置标识
                        binding?.dragCarImage?.let {
                            it.setImageDrawable(null)
                            it.visibility = View.GONE
                        }
                        dragData = null
                        // 移除长按动作
                        handler.removeMessages(longPressWhat)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
