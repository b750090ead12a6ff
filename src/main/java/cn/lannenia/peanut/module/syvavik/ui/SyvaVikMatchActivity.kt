/*
 * Runs a match screen: a looping background video, a sphere of candidate users loaded through the
 * presenter, and a price label built from cached page data and free-call counts from
 * FreeTimesHelper. The user list and free times are fetched again on every resume, and each result
 * calls updatePriceInfo. Picking a sphere item sets `selecting` and positions an SVGA light line
 * from the item's centre toward a point near the bottom of the screen. After the SVGA loads and
 * one more second passes, the sphere restarts and the voice icon appears. A load failure also
 * clears the flag.
 */
package cn.lannenia.peanut.module.syvavik.ui

import android.annotation.SuppressLint
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import cn.lannenia.peanut.module.syvavik.dialog.SyvaVikInfoDialog
import cn.lannenia.peanut.module.syvavik.dialog.SyvaVikRuleDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.sphere.SphereView
import com.alibaba.android.arouter.facade.annotation.Route
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.e_2
import com.lannenia.base.activity.MVPBaseActivity
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import app.anim.PagAssets
import app.anim.SvgaAssets
import cache.MatchPageCache
import click.setDebouncedClickListener
import syvavik.SyvaVikMatchUtil
import syvavik.FreeTimesHelper
import app.ui.binding.SyvaVikMatchBinding
import app.util.SystemUtils
import callback.SvgaLoadListener
import cn.ralvitor.image.ImageLoader as ImageEngine
import media.MediaLoader
import tip.MatchUserView
import syvavik.presenter.MatchUserPresenter
import app.route.RouteUtil
import sphere.helper.SphereViewHelper
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

@Route(path = "/crush_call/match")
class SyvaVikMatchActivity : MVPBaseActivity<MatchUserPresenter, MatchUserView>(), MatchUserView {
    /**
     * Assigned in onCreate before initViews and bindClickListeners run; using it any earlier
     * throws.
     */
    private lateinit var mBinding: SyvaVikMatchBinding
    /**
     * Null until a fetch succeeds, or after a fetch fails; updatePriceInfo treats null as zero
     * free times.
     */
    private var callFreeTimes: CallFreeTimesBean? = null
    /**
     * True from a sphere selection until the light-line animation ends or its SVGA load fails;
     * onSelect ignores new selections while it is set.
     */
    private var selecting = false
    /**
     * Bound to the main looper so the delayed animation end runs on the UI thread; onDestroy
     * clears its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 设置背景视频，循环播放
     */
    private fun setupVideoBackground() {
        mBinding.matchVideo.setVideoControls(null)
        mBinding.matchVideo.setRepeatMode(1)
        // The asset scheme points the player at a file bundled in the app's assets.
        val uri = Uri.parse("asset:///crush_call_match_bg.mp4")
        mBinding.matchVideo.setMedia(uri)
    }

    private fun bindClickListeners() {
        mBinding.run {
            // Every button here ignores repeat taps within 1000 ms.
            backIv.setDebouncedClickListener(1000, listener = { finish() })

            // Rule text comes from the cached list response and can be null if the list has not
            // loaded yet.
            ruleIv.setDebouncedClickListener(1000, listener = {
                SyvaVikRuleDialog.show(supportFragmentManager, MatchPageCache.data?.videoRuleContent)
            })

            // Reports the click first, then navigates.
            matchRecordIv.setDebouncedClickListener(1000, listener = {
                checkRecordPermission()
                RouteUtil.navigateTo("/crush_call/match_recording", null)
            })
            // Reports the click, then cancels matching through SyvaVikMatchUtil.
            bottomBg.setDebouncedClickListener(1000, listener = {
                checkCallPermission()
                SyvaVikMatchUtil.cancelMatch()
            })
            sphereView.setOnSelectListener(object : SphereView.OnSelectListener {
                override fun onSelect(view: View?) {
                    // The flag is tested before the null check, and a null view returns without
                    // setting it, so only a real selection locks the sphere.
                    if (selecting) return
                    if (view == null) return
                    selecting = true
                    // Starts the light line from the selected item view.
                    layoutLightLineView(view, personView, lightLineSvga)
                }
            })
        }
    }

    private fun initViews() {
        setupVideoBackground()
        // Sizes the spacer to the status bar, because fitsSystemWindows returns false and content
        // draws beneath the bar.
        mBinding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        MediaLoader.withView(mBinding.bottomPag).apply {
            // Chooses the bottom PAG animation by the account's gender.
            setUrl(if (AccountManager.isFemale()) {
                PagAssets.PagUrls.pagUrlFemaleBottom
            } else {
                PagAssets.PagUrls.pagUrlMaleBottom
            })
            loadPagImage(mBinding.bottomPag)
        }
    }

    /**
     * 埋点
     */
    fun checkCallPermission() {
        // These four methods only send a click event with fixed arguments; none of them checks a
        // permission.
        AnalyticsReporter.reportClick(this, -8717, 33)
    }

    fun checkRecordPermission() {
        AnalyticsReporter.reportClick(this, -8722, 33)
    }

    fun checkSpherePermission() {
        AnalyticsReporter.reportClick(this, -8725, 33)
    }

    fun checkInfoPermission() {
        AnalyticsReporter.reportClick(this, -8716, 33)
    }

    /**
     * 移动光效
     */
    fun layoutLightLineView(
        viewA: View,
        viewB: View,
        lightLineSvga: SVGAImageView
    ) {
        // Hides the light line and clears its previous SVGA so an old animation is not shown at
        // the old position while the new one is set up.
        lightLineSvga.visibility = View.GONE
        ImageLoader.getInstance().clearView(mActivity, lightLineSvga)

        // Posting defers the geometry until the pending layout pass is done, so
        // getLocationOnScreen and the view size are current.
        viewA.post {
            animateLightLine(viewA, this, lightLineSvga)
        }
    }

    /**
     * Ties the SVGA load result to the activity: a ready load ends the animation after a delay,
     * and a failed load only releases the selection lock.
     */
    private class LightLineLoadListener(
        private val activity: SyvaVikMatchActivity,
        private val view: SVGAImageView
    ) : SvgaLoadListener(0) {
        override fun onLoadReady(videoItem: e_2) {
            // Waits 1000 ms after the load is ready before tearing down; onDestroy removes this
            // callback if it is still pending.
            activity.handler.postDelayed({
                startLightLineAnimation(activity, view)
            }, 1000L)
        }

        override fun onLoadFailed() {
            activity.selecting = false
        }

        companion object {
            /**
             * 执行动画
             */
            private fun startLightLineAnimation(activity: SyvaVikMatchActivity, view: SVGAImageView) {
                // The delayed callback can fire after the activity is gone, so it stops here
                // rather than touching dead views.
                if (!SystemUtils.isContextAlive(activity.mActivity)) {
                    return
                }
                view.visibility = View.GONE
                // Releases the lock so the next sphere selection is accepted.
                activity.selecting = false
                ImageLoader.getInstance().clearView(activity.mActivity, view)
                // The sphere is reset and then started again.
                activity.mBinding.sphereView.resetSphere()
                activity.mBinding.sphereView.startSphere()
                activity.showVoiceIcon()
            }
        }
    }

    companion object {
        private fun animateLightLine(
            itemView: View,
            activity: SyvaVikMatchActivity,
            lightLineSvga: SVGAImageView
        ) {
            // The start point is in screen coordinates; the end point is computed from display
            // size.
            val startPoint = calculateAnchorPoint(activity, itemView)
            val endPoint = caculateEndPoint(activity)
            // 2. 计算方向和距离
            val dx = endPoint.x - startPoint.x
            val dy = endPoint.y - startPoint.y
            val distance = sqrt(dx * dx + dy * dy)
            // atan2(dx, dy) measures the angle from the downward y axis toward +x, which matches a
            // line hanging down from its top.
            val direction = atan2(dx.toDouble(), dy.toDouble()).toFloat() // 注意这里用 atan2(x, y) 保持方向

            // 3. 设置固定大小
            val width = UiUtils.dp2px(44)
            val height = UiUtils.dp2px(400)
            // The size is fixed at 44×400 dp whatever the distance between the two points.
            lightLineSvga.layoutParams = FrameLayout.LayoutParams(width, height)

            // 4. 设置 pivot 为顶部中央
            lightLineSvga.pivotX = width / 2f
            lightLineSvga.pivotY = 0f // 顶部，不是中心！

            // 5. 平移：让顶部锚点对准 startPoint
            lightLineSvga.x = startPoint.x - width / 2f
            // Together with the top-centre pivot, this puts the line's top centre on the start
            // point, so rotation swings it around that point.
            lightLineSvga.y = startPoint.y

            // 6. 旋转
            lightLineSvga.rotation = -direction * (180f / PI.toFloat())

            // 6. 若不在 rootContainer 中，则从原父布局移除并添加到 rootContainer
            val parent = lightLineSvga.parent
            // The view is reparented only when needed, because addView needs a view that has no
            // parent.
            if (parent != activity.mBinding.rootContainer) {
                (lightLineSvga.parent as? ViewGroup)?.removeView(lightLineSvga)
                activity.mBinding.rootContainer.addView(lightLineSvga)
            }

            // 6. 显示并播放
            lightLineSvga.visibility = View.VISIBLE
            // The listener passed here drives the rest of the sequence: a delayed end on success,
            // or an unlock on failure.
            ImageLoader.getInstance().loadWithAllCallbacks(activity.mActivity, lightLineSvga, SvgaAssets.SvgaUrls.svgaUrlLightLine, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER), LightLineLoadListener(activity, lightLineSvga))
        }

        /**
         * 计算起点（item 中心）
         */
        private fun calculateAnchorPoint(activity: SyvaVikMatchActivity, itemView: View): PointF {
            // Example: a view at screen (100, 300) with size 80×80 gives the centre (140, 340).
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)
            val x = location[0] + itemView.width / 2f
            val y = location[1] + itemView.height / 2f
            return PointF(x, y)
        }

        private fun caculateEndPoint(activity: SyvaVikMatchActivity): PointF {
            // Example: a 1080-px-wide display gives x=540, and y is 245 dp above the bottom of the
            // display.
            val dm = activity.resources.displayMetrics
            val x = dm.widthPixels / 2f
            val y = dm.heightPixels.toFloat() - UiUtils.dp2px(245)
            return PointF(x, y)
        }

    }

    private fun loadMatchUsers() {
        // Passes the arguments 1 and 20 to the presenter; the result arrives in
        // onMatchUserListLoaded.
        mPresenter.getMatchUserList(1, 20)
    }

    @SuppressLint("SetTextI18n")
    fun updatePriceInfo() {
        // The rule icon is shown only when the cached rule text is non-empty.
        val hasLegalRule = !MatchPageCache.data?.videoRuleContent.isNullOrEmpty()
        mBinding.ruleIv.isVisible = hasLegalRule
        val spendDiamond = MatchPageCache.data?.spendDiamond ?: 0
        // Example: spendDiamond 0 with 0 free times hides the price layout and returns early;
        // either value above zero shows it.
        val hasPrice = spendDiamond > 0 || (callFreeTimes?.videoFreeTimes ?: 0) > 0
        mBinding.priceLayout.isVisible = hasPrice
        if (!hasPrice) return

        // Free times take priority: 3 free times with a diamond price of 50 shows the free-times
        // text and hides the diamond icon and minutes.
        if (callFreeTimes != null && (callFreeTimes?.videoFreeTimes ?: 0) != 0) {
            mBinding.priceTv.text = getString(R.string.txt_call_free_times, callFreeTimes?.videoFreeTimes
                ?: 0)
            mBinding.priceTv.setTextColor(getColor(R.color.color_FFFF7F))
            mBinding.diamondIv.isVisible = false
            mBinding.callMinutesTv.isVisible = false
        } else {
            mBinding.priceTv.text = getString(R.string.txt_crush_call_price, spendDiamond)
            mBinding.priceTv.setTextColor(getColor(R.color.white))
            mBinding.diamondIv.isVisible = true
            val callDuration = MatchPageCache.data?.everyCallMinutes ?: 0
            // The minutes text is still set when it is hidden, so it stays current if it is shown
            // later.
            mBinding.callMinutesTv.isVisible = callDuration > 0
            mBinding.callMinutesTv.text =
                "/${getString(R.string.cp_pk_time_holder, callDuration)}"
        }
    }

    /**
     * f1->f2 的方向，表示一个向量，或者说是 某帧动画的方向
     */
    fun calculateAngle(f1: PointF, f2: PointF): Float =
        atan2(f2.y - f1.y, f2.x - f1.x)

    private fun showSyvaVikInfoDialog(position: Int, matchUserContentBean: MatchUserContentBean?) {
        // Only the position and the current free times are passed to the dialog.
        SyvaVikInfoDialog.show(supportFragmentManager, position, callFreeTimes)
        checkInfoPermission()
    }

    fun showVoiceIcon() {
        // The view is made visible before the voice SVGA loads; no load listener is attached.
        mBinding.voiceSvga.isVisible = true
        ImageLoader.getInstance().loadWithAllCallbacks(mActivity, mBinding.voiceSvga, SvgaAssets.SvgaUrls.svgaUrlVoice, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER), null)
    }

    override fun onMatchUserListLoaded(data: BasePageBean<MatchUserContentBean>?) {
        // The response is cached for the rule dialog and updatePriceInfo, and a null content list
        // renders as an empty sphere.
        MatchPageCache.data = data
        updatePriceInfo()
        // 渲染球形列表
        SphereViewHelper.layoutMatchUsers(mBinding.sphereView, data?.content
            ?: arrayListOf()) { which, matchUserContentBean ->
            showSyvaVikInfoDialog(which, matchUserContentBean)
        }
    }

    override fun showError(msg: String?) {
        // A null message falls back to the generic server error string.
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun getPresenterClass(): Class<MatchUserPresenter> = MatchUserPresenter::class.java

    override fun getViewClass(): Class<MatchUserView> = MatchUserView::class.java

    override fun statusBarDark(): Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding must exist and be set as the content view before initViews and
        // bindClickListeners touch it.
        mBinding = SyvaVikMatchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        bindClickListeners()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        mBinding.matchVideo.Q()
        // Runs on every resume, so returning to the screen rebuilds the sphere with fresh users.
        loadMatchUsers()
        AnalyticsReporter.reportPageStartFull(this, -1, 33, "", "", 0)
        // Both outcomes refresh the price; an error resets free times to null, so the diamond
        // price shows if it is set.
        FreeTimesHelper.fetchFreeTimes(object : FreeTimesHelper.FreeTimesCallback {
            override fun onSuccess(freeTimes: CallFreeTimesBean?) {
                callFreeTimes = freeTimes
                updatePriceInfo()
            }

            override fun onError(throwable: Throwable) {
                callFreeTimes = null
                updatePriceInfo()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mBinding.matchVideo.D()
        // Pairs with the page-start report sent in onResume.
        AnalyticsReporter.reportPageEndWithExtra(this, -1, 33, "", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        AnimViewHelper.pause(mBinding.bottomPag)
        // Drops the selection state and any pending delayed animation so nothing runs against the
        // destroyed views, then detaches the sphere listener.
        selecting = false
        handler.removeCallbacksAndMessages(null)
        mBinding.sphereView.setOnSelectListener(null)
        mBinding.matchVideo.G()
        FreeTimesHelper.clear()
    }
}
