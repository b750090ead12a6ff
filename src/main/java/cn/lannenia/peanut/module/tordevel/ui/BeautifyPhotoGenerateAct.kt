/*
 * Shows the progress and then the result of one image-generation task, identified by the task id
 * passed in the Intent. There are two entry paths. With a local image path, the page shows that
 * picture under a mask, starts a scanning animation and a percent counter, and waits for a sticky
 * CommandMessageEvent carrying the same task id. Without a path, it asks TordeVelRepository for
 * the task and renders the SUCCESS, PROCESS or failure state directly. Either path fills
 * resultUrl, resultWidth and resultHeight, which the save and next-step buttons later read.
 * onDestroy unregisters from EventBus, stops the animation and the ticker, and cancels pending
 * requests.
 */
package cn.lannenia.peanut.module.tordevel.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lannenia.im.custom.command.TordeVelGenerateResultAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.bean.trend.TrendPostJumpData
import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import app.fileutil.FileUtils
import cn.lannenia.utils.ScreenUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

import app.util.PermissionUtils
import app.util.JsonParams

import app.trend.api.TordeVelRepository

import app.callback.PermissionCallback

import java.io.File
import java.io.FileOutputStream

import app.json.JsonUtils
import app.animation4.AvatarUrlUtils
import app.net.HttpObserver
import app.route.RouteScheme
import analytics2.AnalyticsReporter
import app.ui.binding.BeautifyPhotoGenerateBinding
import app.log.LoggerUtil
import app.util.SystemUtils as DisplayUtils
import callback.ImageLoadCallback
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common.EmptyHolder
import app.common.ConfigHolder
import app.common.ShowState
import app.homecontrol.HomeControlManager
import app.im.event.CommandMessageEvent
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers this screen with ARouter under the given path, so it can be opened by route string as
 * well as by class.
 */
@Route(path = "/trend/beautify_state")
class BeautifyPhotoGenerateAct : BaseActivity() {

    /**
     * Intent extra keys read in onCreate; callers must use these constants, and the task id extra
     * must be present and nonzero or the page stops setting itself up.
     */
    companion object {
        const val EXTRA_TASK_ID = "PARAM_TASK_ID"
        const val EXTRA_TEMPLATE_ID = "PARAM_TEMPALTE_ID"
        const val EXTRA_IMG_LOCAL_PATH = "PARAM_IMG_LOCAL_PATH"
    }

    /**
     * Null until onCreate inflates it; every UI access goes through binding?.let or ?. so a call
     * before inflation does nothing.
     */
    private var binding: BeautifyPhotoGenerateBinding? = null
    /**
     * Holds the running infinite scan animation so stopMaskAnimation can cancel it; it is null
     * whenever no animation is running.
     */
    private var animator: ObjectAnimator? = null
    /**
     * 0 means the extra was missing; result events are matched only when this is above 0.
     */
    private var taskId: Long = 0L
    private var templateId: Long = 0L
    private var imgLocalPath: String? = null
    private var jumpFrom: String? = null
    /**
     * Issues the network request in requestGenerateInfo; cancelAll in onDestroy drops anything
     * still in flight.
     */
    private val presenter = TordeVelRepository()
    /**
     * Percent shown in tvProgress. The ticker raises it one step at a time, and the PROCESS branch
     * of requestGenerateInfo sets it straight to maxProgress.
     */
    private var progress = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The counter halts here so it never shows completion before a result arrives; from 0 at one
     * step per 500 ms, it reaches 95 after 47.5 seconds.
     */
    private val maxProgress = 95

    // Raises the shown progress by one every 500 ms until maxProgress is reached
    private val progressTicker = object : Runnable {
        override fun run() {
            // Once the activity is finishing or destroyed, the ticker stops without rescheduling
            // itself.
            if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
            if (progress >= maxProgress) {
                // Removing every queued copy of this runnable leaves no further ticks pending
                // after the cap is hit.
                mainHandler.removeCallbacks(this)
                return
            }
            progress++
            updateProgressText()
            mainHandler.postDelayed(this, 500L)
        }
    }
    /**
     * Set after a successful save; later taps on the save button show an already-saved toast
     * instead of writing a second copy.
     */
    private var saved = false
    /**
     * Stays null until a SUCCESS result is known; the save and next-step handlers both refuse to
     * act while it is null or empty.
     */
    private var resultUrl: String? = null
    /**
     * Dimensions reported by the server; 0 means unknown, and the loaded drawable's intrinsic size
     * is used instead.
     */
    private var resultWidth = 0
    private var resultHeight = 0
    /**
     * Starts true and is set false in both success paths.
     */
    private var generating = true

    /**
     * Lets content draw under the status bar; the title bar's top margin set in onCreate
     * compensates.
     */
    override fun fitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BeautifyPhotoGenerateBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.let { b ->
            val lp = b.titleBar.root.layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the title bar down by the status bar height so it does not sit under the
            // status bar in the edge-to-edge layout.
            lp.topMargin = DisplayUtils.getStatusBarHeight(this)
            b.titleBar.root.layoutParams = lp
            b.titleBar.titleText.text = UiUtils.getString(R.string.txt_beautify_photo)
            b.titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
            b.titleBar.backButton.setButtonType(3)
        }

        // Collects validation failures. When set, a toast is shown and onCreate returns before
        // showLocalImage and bindClickListeners run.
        var invalidParam = false
        if (intent != null) {
            taskId = intent.getLongExtra(EXTRA_TASK_ID, 0)
            templateId = intent.getLongExtra(EXTRA_TEMPLATE_ID, 0)
            imgLocalPath = intent.getStringExtra(EXTRA_IMG_LOCAL_PATH)
            jumpFrom = intent.getStringExtra("jump_from")
            // getLongExtra returns the default 0 when the extra is absent, so a missing id and an
            // explicit 0 are both rejected.
            if (taskId == 0L) {
                invalidParam = true
                LoggerUtil.error(TAG, "onCreate taskId == 0L")
            }
            // The path is optional: null or empty is not an error and selects the server-fetch
            // path later. Only a given path that points to no existing file counts as invalid.
            if (!imgLocalPath.isNullOrEmpty()) {
                val fileExists = FileUtils.exists2(imgLocalPath!!)
                invalidParam = invalidParam || !fileExists
                if (!fileExists) {
                    LoggerUtil.error(TAG, "onCreate !FileUtils.isFileExists(imgLocalPath), imgLocalPath: $imgLocalPath")
                }
            }
            if (invalidParam) {
                UiUtils.showToast(this, R.string.net_gardanex)
            }
        }
        // Registration happens before the early return, so the subscriber methods are attached
        // even for invalid input. Because onMainEvent is sticky, a result posted before this page
        // opened is delivered right here.
        EventBus.getDefault().register(this)
        if (invalidParam) return

        showLocalImage()
        bindClickListeners()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopMaskAnimation()
        mainHandler.removeCallbacks(progressTicker)
        presenter.cancelAll()
        super.onDestroy()
    }

    /**
     * Runs on the main thread and also on registration for a pending sticky event. The sticky copy
     * is removed before any check, so an event for another task or another attachment type is
     * cleared as well.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: CommandMessageEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val data = event.attachment.data
        if (data is TordeVelGenerateResultAttachment && taskId > 0 && data.taskId == taskId) {
            val status = data.status
            // The result fields are stored before the image is loaded, so they are set even if
            // loading never completes.
            if (status == "SUCCESS") {
                resultUrl = data.result
                resultWidth = data.width
                resultHeight = data.height
                binding?.let { b ->
                    if (!data.result.isNullOrEmpty()) {
                        // The requested size uses ivResult's measured width, or the screen width
                        // when the view has not been laid out yet (width 0).
                        ImageLoader.getInstance().load(this@BeautifyPhotoGenerateAct, AvatarUrlUtils.getResizedUrl(data.result,
                            if (b.ivResult.width > 0) b.ivResult.width else ScreenUtil.getScreenWidth(this@BeautifyPhotoGenerateAct)),
                            null, object : ImageLoadCallback() {
                                // A failed load changes nothing, so the mask, the counter and the
                                // scanning animation stay as they are.
                                override fun onLoadFailed() { }
                                override fun onLoadReady(p0: Drawable?) {
                                    if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                                    // The page switches to the result view only once the decoded
                                    // drawable is in hand.
                                    b.groupGenerating.visibility = View.GONE
                                    b.titleBar.rightTitle.visibility = View.VISIBLE
                                    b.tvNextStep.visibility = View.VISIBLE
                                    mainHandler.removeCallbacks(progressTicker)
                                    stopMaskAnimation()
                                    generating = false
                                    // Example: the server reports 0×0 and the drawable is
                                    // 1080×1440, so w=1080 and h=1440. Since 1440 is more than
                                    // 1080×1.2=1296, updateImageLayout falls back to center-crop.
                                    val w = if (resultWidth > 0) resultWidth else p0?.intrinsicWidth ?: 0
                                    val h = if (resultHeight > 0) resultHeight else p0?.intrinsicHeight ?: 0
                                    updateImageLayout(w, h)
                                    b.ivResult.setImageDrawable(p0)
                                    if (HomeControlManager.isWatermarkOn()) {
                                        b.ivWatermark.visibility = View.VISIBLE
                                    }
                                    val reportExtra = JsonParams()
                                    // Kotlin's nullable equals treats a null jumpFrom as unequal,
                                    // so anything other than "HISTORY" is reported as
                                    // "GENERATING".
                                    reportExtra.put("jump_from", if (jumpFrom.equals("HISTORY")) jumpFrom else "GENERATING")
                                    reportExtra.put("template_id", templateId)
                                    reportExtra.put("task_id", taskId)
                                    reportExtra.put("template_type", "IMAGE")
                                    AnalyticsReporter.reportViewWithExtra(this@BeautifyPhotoGenerateAct,
                                        -607,
                                        20,
                                        reportExtra.json.toString())
                                }
                            })
                        return
                    }
                }
                return
            }
            // FAIL: stop progress animation, show failure toast, close page
            if (status != "PROCESS") {
                mainHandler.removeCallbacks(progressTicker)
                stopMaskAnimation()
                binding?.groupGenerating?.visibility = View.GONE
                // A server-supplied toast message takes precedence over the generic failure tip.
                UiUtils.showToast(data.toast ?: UiUtils.getString(R.string.txt_photo_generate_fail_tip))
                finish()
            }
        }
    }

    /**
     * Any ShowState event closes this page, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendPostUpdateList(event: ShowState) {
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun statusBarDark(): Boolean = false

    /**
     * Always styles the save button (it stays hidden until a result is shown), then chooses
     * between displaying the local file and fetching task state from the server.
     */
    private fun showLocalImage() {
        binding?.let { b ->
            b.ivGeneratingAnim.visibility = View.GONE
            b.titleBar.root.background = null
            b.titleBar.rightTitle.apply {
                setBackgroundResource(R.drawable.shape_theme_r25)
                setPadding(UiUtils.getDimenPx(R.dimen.dimen_15_5_dp), UiUtils.getDimenPx(R.dimen.dimen_6_5_dp),
                    UiUtils.getDimenPx(R.dimen.dimen_15_5_dp), UiUtils.getDimenPx(R.dimen.dimen_6_5_dp))
                minHeight = UiUtils.getDimenPx(R.dimen.dimen_30_dp)
                setText(R.string.txt_save)
                typeface = Typeface.DEFAULT_BOLD
                setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimenPx(R.dimen.dimen_12_dp).toFloat())
                setTextColor(UiUtils.getColor(R.color.white))
            }
            if (!imgLocalPath.isNullOrEmpty()) {
                // decodeFile returns null for an unreadable file. The size then becomes 0×0, the
                // layout falls back to center-crop, and setImageBitmap(null) leaves the view
                // empty.
                val bitmap = BitmapFactory.decodeFile(imgLocalPath)
                val localW = bitmap?.width ?: 0
                val localH = bitmap?.height ?: 0
                updateImageLayout(localW, localH)
                b.ivResult.setImageBitmap(bitmap)
                // The back button checks this view's visibility and ignores taps while it is
                // shown.
                b.viewMask.visibility = View.VISIBLE
                // The first tick comes after 500 ms, so the first value displayed is 1.
                mainHandler.postDelayed(progressTicker, 500L)
                showGeneratingState()
                val reportExtra = JsonParams()
                reportExtra.put("jump_from", jumpFrom)
                reportExtra.put("template_id", templateId)
                reportExtra.put("task_id", taskId)
                reportExtra.put("template_type", "IMAGE")
                AnalyticsReporter.reportViewFull(this,
                    -606,
                    20, "", reportExtra.json.toString(), "", 0)
            } else {
                // With no local picture, everything shown comes from the server response.
                requestGenerateInfo()
            }
        }
    }

    /**
     * post defers the animation until after layout, so the view and its parent have real heights;
     * run immediately, both could still be 0.
     */
    private fun showGeneratingState() {
        binding?.let { b ->
            b.ivGeneratingAnim.visibility = View.VISIBLE
            b.ivGeneratingAnim.post { startMaskAnimation(b.ivGeneratingAnim) }
        }
    }

    /**
     * Sweeps the view from fully above the parent's top (-height) to the parent's bottom, 2.5 s
     * per pass, restarting forever until cancelled. Example: a 200 px view in a 1000 px parent
     * moves from -200 to 1000.
     */
    private fun startMaskAnimation(iv: View) {
        // Without a ViewGroup parent no animator is created and the field stays as it was.
        val parent = iv.parent as? ViewGroup ?: return
        val parentHeight = parent.height
        animator = ObjectAnimator.ofFloat(iv, "translationY",
            -iv.height.toFloat(), parentHeight.toFloat()).apply {
            duration = 2500
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    /**
     * Can be called more than once; with no animator it only hides the view.
     */
    private fun stopMaskAnimation() {
        animator?.cancel()
        animator = null
        binding?.ivGeneratingAnim?.visibility = View.GONE
    }

    /**
     * The string resource is formatted with the integer progress, for example 42 for the
     * forty-second tick.
     */
    private fun updateProgressText() {
        binding?.let { b ->
            b.tvProgress.text = String.format(UiUtils.getString(R.string.txt_generating_with_percent), progress)
        }
    }

    /**
     * The loader covers the page while the request runs, and the generating group stays hidden
     * until the task status is known.
     */
    private fun requestGenerateInfo() {
        binding?.loadView?.showWithBackground()
        binding?.groupGenerating?.visibility = View.GONE
        presenter.fetchTaskInfo(templateId, "IMAGE", taskId, object : HttpObserver<TordeVelInfoBean>() {
            // Request and network errors only hide the loader and toast; the page stays open with
            // no image.
            override fun onResponseError(desc: String?, code: String?) {
                LoggerUtil.error(TAG, "getBaseInfo onResponseError desc: $desc, code: $code")
                binding?.loadView?.hide()
                UiUtils.showToast(desc ?: UiUtils.getString(R.string.server_error))
            }

            override fun onNetworkError() {
                LoggerUtil.error(TAG, "getBaseInfo onNetworkError")
                binding?.loadView?.hide()
                UiUtils.showToast(UiUtils.getString(R.string.server_error))
            }

            override fun onResponseSuccess(resp: TordeVelInfoBean?) {
                binding?.loadView?.hide()
                // A missing body or task ends handling after a toast, leaving the page empty.
                if (resp == null || resp.task == null) {
                    LoggerUtil.error(TAG, "getBaseInfo resp == null || resp.task == null")
                    UiUtils.showToast(UiUtils.getString(R.string.server_error))
                    return
                }
                val task = resp.task
                if (task == null) return
                val b = binding ?: return
                // In this path the save and next-step buttons appear before the image finishes
                // loading, unlike the event path.
                if (task.status == "SUCCESS") {
                    b.titleBar.rightTitle.visibility = View.VISIBLE
                    b.tvNextStep.visibility = View.VISIBLE
                    resultUrl = task.result
                    resultWidth = task.width
                    resultHeight = task.height
                    generating = false

                    val reportExtra1 = JsonParams()
                    reportExtra1.put("jump_from", if (jumpFrom.equals("HISTORY")) jumpFrom else "GENERATING")
                    reportExtra1.put("template_id", templateId)
                    reportExtra1.put("task_id", taskId)
                    reportExtra1.put("template_type", "IMAGE")
                    AnalyticsReporter.reportViewFull(this@BeautifyPhotoGenerateAct,
                        -607,
                        20, "", reportExtra1.json.toString(), "", 0)

                    // Prefers the generated result and falls back to the original photo when it is
                    // empty; if both are empty, nothing is loaded and the loader stays hidden.
                    val targetUrl = if (!task.result.isNullOrEmpty()) task.result else task.photo
                    if (targetUrl.isNullOrEmpty()) return
                    b.loadView.showWithBackground()
                    // Sizing from the server's dimensions first reserves space before loading;
                    // onLoadReady sizes again, using the intrinsic size wherever those dimensions
                    // are 0.
                    updateImageLayout(resultWidth, resultHeight)
                    val resultImageUrl = AvatarUrlUtils.getResizedUrl(targetUrl,
                        if (b.ivResult.width > 0) b.ivResult.width
                        else ScreenUtil.getScreenWidth(this@BeautifyPhotoGenerateAct))
                    ImageLoader.getInstance().load(this@BeautifyPhotoGenerateAct,
                        resultImageUrl,
                        null, object : ImageLoadCallback() {
                            override fun onLoadFailed() {
                                if (ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) {
                                    b.loadView.hide()
                                }
                                LoggerUtil.error(TAG, "getBaseInfo load result failed, url: $resultImageUrl")
                            }

                            override fun onLoadReady(p0: Drawable?) {
                                if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                                b.loadView.hide()
                                val finalW = if (resultWidth > 0) resultWidth else p0?.intrinsicWidth ?: 0
                                val finalH = if (resultHeight > 0) resultHeight else p0?.intrinsicHeight ?: 0
                                updateImageLayout(finalW, finalH)
                                b.ivResult.setImageDrawable(p0)
                                if (HomeControlManager.isWatermarkOn()) {
                                    b.ivWatermark.visibility = View.VISIBLE
                                }
                            }
                        })
                } else if (task.status == "PROCESS") {
                    b.groupGenerating.visibility = View.VISIBLE
                    val reportExtra = JsonParams()
                    reportExtra.put("jump_from", jumpFrom)
                    reportExtra.put("template_id", templateId)
                    reportExtra.put("task_id", taskId)
                    reportExtra.put("template_type", "IMAGE")
                    AnalyticsReporter.reportViewFull(this@BeautifyPhotoGenerateAct,
                        -606,
                        20, "", reportExtra.json.toString(), "", 0)
                    if (!task.photo.isNullOrEmpty()) {
                        b.loadView.showWithBackground()
                        val photoUrl = AvatarUrlUtils.getResizedUrl(task.photo,
                            if (b.ivResult.width > 0) b.ivResult.width
                            else ScreenUtil.getScreenWidth(this@BeautifyPhotoGenerateAct))
                        ImageLoader.getInstance().load(this@BeautifyPhotoGenerateAct,
                            photoUrl,
                            null, object : ImageLoadCallback() {
                                override fun onLoadFailed() {
                                    if (ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) {
                                        b.loadView.hide()
                                    }
                                    LoggerUtil.error(TAG, "getBaseInfo load photo failed, url: $photoUrl")
                                }

                                override fun onLoadReady(p0: Drawable?) {
                                    if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                                    // No dimensions are known for the original photo, so the
                                    // drawable's own size decides the layout.
                                    updateImageLayout(p0?.intrinsicWidth ?: 0, p0?.intrinsicHeight ?: 0)
                                    b.loadView.hide()
                                    b.ivResult.setImageDrawable(p0)
                                }
                            })
                    }
                    b.viewMask.visibility = View.VISIBLE
                    progress = maxProgress
                    updateProgressText()
                    showGeneratingState()
                } else {
                    UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.txt_photo_generate_fail_tip)
                    finish()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                binding?.loadView?.hide()
                UiUtils.showToast(UiUtils.getString(R.string.server_error))
            }
        })
    }

    /**
     * In a ConstraintLayout, width and height 0 mean match constraints, so the image fills its
     * constrained area and center-crop trims whatever overflows.
     */
    fun resetImageLayoutParams() {
        binding?.let { b ->
            val lp = b.ivResult.layoutParams as? ConstraintLayout.LayoutParams ?: return
            lp.width = 0
            lp.height = 0
            b.ivResult.layoutParams = lp
            b.ivResult.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Example: a parent 1080 px wide and an 800×600 image give a height of 1080×600/800 = 810 with
     * fit-center. A 1000×1300 image exceeds 1.2 times its width and a zero size is unusable, so
     * both are reset instead. The computed height is never below 1.
     */
    fun updateImageLayout(imgWidth: Int, imgHeight: Int) {
        if (imgWidth <= 0 || imgHeight <= 0 || imgHeight > imgWidth * 1.2f) {
            resetImageLayoutParams()
            return
        }
        binding?.let { b ->
            val lp = b.ivResult.layoutParams as? ConstraintLayout.LayoutParams ?: return
            // Uses the parent's measured width, or the screen width if the parent has not been
            // measured yet.
            val parentWidth = (b.ivResult.parent as? View)?.width?.takeIf { it > 0 }
                ?: ScreenUtil.getScreenWidth(this)
            lp.width = 0
            lp.height = (parentWidth * imgHeight / imgWidth.toFloat()).toInt().let { if (it < 1) 1 else it }
            b.ivResult.layoutParams = lp
            b.ivResult.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun bindClickListeners() {
        binding?.let { b ->
            b.titleBar.backButton.setOnClickListener {
                // While the mask is visible, the title bar's back button does nothing.
                if (b.viewMask.visibility == View.VISIBLE) return@setOnClickListener
                finish()
            }
            // Posts two events, closes this page and opens MainActivity with tab_selected set to
            // 1.
            b.tvNotify.setOnClickListener {
                EventBus.getDefault().post(EmptyHolder())
                EventBus.getDefault().post(ConfigHolder())
                finish()
                val intent = Intent(this@BeautifyPhotoGenerateAct, MainActivity::class.java)
                intent.putExtra("tab_selected", 1)
                startActivity(intent)
            }
            b.titleBar.rightTitle.setOnClickListener {
                // Debounces rapid repeat taps so only one save starts.
                if (UiUtils.isFastClick()) return@setOnClickListener
                if (saved) {
                    UiUtils.showToast(UiUtils.getString(R.string.txt_already_saved_in_album))
                    return@setOnClickListener
                }
                val reportExtra = JsonParams()
                reportExtra.put("jump_from", if (jumpFrom.equals("HISTORY")) jumpFrom else "GENERATING")
                reportExtra.put("template_id", templateId)
                reportExtra.put("task_id", taskId)
                reportExtra.put("template_type", "IMAGE")
                reportExtra.put("click_position", "save")
                AnalyticsReporter.reportClickWithExtra(this@BeautifyPhotoGenerateAct,
                    -607,
                    20, reportExtra.json.toString())
                saveResultImage()
            }
            b.tvNextStep.setOnClickListener {
                // Guards against a tap before a result is known, even though the button is
                // normally shown only after success.
                if (resultUrl == null) {
                    LoggerUtil.error(TAG, "tvNextStep click imgResultUrl is null")
                    UiUtils.showToast(this, R.string.txt_data_error)
                    return@setOnClickListener
                }
                val args = Bundle()
                val imageWrapper = TrendPostImageWrapper().apply {
                    url = resultUrl ?: ""
                    width = resultWidth
                    height = resultHeight
                    is_video = false
                }
                // The payload is serialized to JSON under "object" with its type under "from",
                // then passed to the route for the publish screen.
                val jumpData = TrendPostJumpData("IMAGE", templateId, listOf(imageWrapper), taskId)
                args.putString("object", JsonUtils.toJson(jumpData))
                args.putString("from", jumpData.type)
                RouteScheme.navigate("wlpeanut://trend/publish_direct", args)

                val reportExtra = JsonParams()
                reportExtra.put("jump_from", if (jumpFrom.equals("HISTORY")) jumpFrom else "GENERATING")
                reportExtra.put("template_id", templateId)
                reportExtra.put("task_id", taskId)
                reportExtra.put("template_type", "IMAGE")
                reportExtra.put("click_position", "next_step")
                AnalyticsReporter.reportClickWithExtra(this@BeautifyPhotoGenerateAct,
                    -607,
                    20, reportExtra.json.toString())
            }
        }
    }

    /**
     * Shows the loader here; each completion path below hides it again, whether by denial, load
     * failure or the finally block after writing.
     */
    fun saveResultImage() {
        if (resultUrl.isNullOrEmpty()) {
            LoggerUtil.error(TAG, "saveToLocal imgResultUrl.isNullOrEmpty()")
            UiUtils.showToast(this, R.string.txt_data_error)
            return
        }
        val url = resultUrl ?: ""
        binding?.loadView?.showWithBackground()
        checkStoragePermissionAndSave(url)
    }

    private fun checkStoragePermissionAndSave(url: String) {
        // From Android Q onward an app can add its own MediaStore entries without a storage
        // permission, so the request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadAndSaveImage(url)
            return
        }
        PermissionUtils.requestPermissions(this, null, object : PermissionCallback() {
            override fun onResult(isAllGranted: Boolean) {
                if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                if (!isAllGranted) {
                    binding?.loadView?.hide()
                    UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.permission_setting_hint)
                    return
                }
                loadAndSaveImage(url)
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun loadAndSaveImage(url: String) {
        // Loads the full result URL with default options rather than the resized URL used for
        // display.
        ImageLoader.getInstance().load(this@BeautifyPhotoGenerateAct, url, ImageOptions.defaults(), object : ImageLoadCallback() {
            override fun onLoadReady(p0: Drawable?) {
                if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                try {
                    // Only bitmap-backed drawables can be saved; any other drawable type is
                    // reported as a data error.
                    if (p0 !is BitmapDrawable) {
                        UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.txt_data_error)
                        LoggerUtil.error(TAG, "saveToLocal error drawable isn't BitmapDrawable, drawable: $p0, url: $url")
                        return
                    }
                    val bitmap = p0.bitmap
                    if (bitmap == null || bitmap.isRecycled) {
                        LoggerUtil.error(TAG, "saveToLocal bitmap == null || bitmap.isRecycled, bitmap: $bitmap")
                        UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.txt_data_error)
                        return
                    }
                    // The millisecond timestamp and bitmap hash make file-name collisions unlikely
                    // between saves.
                    val fileName = "beautify_${System.currentTimeMillis()}_${bitmap.hashCode()}.png"
                    val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        saveBitmapToMediaStore(bitmap, fileName)
                    else saveBitmapToDcim(bitmap, fileName)
                    if (success) {
                        UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.save_succeed)
                        saved = true
                    } else {
                        UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.txt_data_error)
                    }
                } catch (e: Exception) {
                    UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.permission_setting_hint)
                } finally {
                    if (ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) {
                        binding?.loadView?.hide()
                    }
                }
            }

            override fun onLoadFailed() {
                LoggerUtil.error(TAG, "saveToLocal onLoadFailed")
                if (!ActivityUtils.isAlive(this@BeautifyPhotoGenerateAct)) return
                binding?.loadView?.hide()
                UiUtils.showToast(this@BeautifyPhotoGenerateAct, R.string.txt_data_error)
            }
        })
    }

    /**
     * Inserts a pending row, writes the PNG, then clears the pending flag. If anything fails
     * before the end, the finally block deletes the row so no empty entry remains.
     */
    fun saveBitmapToMediaStore(bitmap: Bitmap, displayName: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            // While IS_PENDING is 1, MediaStore keeps the item hidden from other apps until the
            // flag is cleared.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver = contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = resolver.insert(collection, values) ?: return false
        var written = false
        try {
            // A null stream returns false. A return inside use still closes the stream, and the
            // finally block then removes the row.
            resolver.openOutputStream(uri)?.use { out ->
                val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                if (!success) {
                    return false
                }
            } ?: return false
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            written = true
            return true
        } catch (e: Exception) {
            return false
        } finally {
            // runCatching ignores any error from the cleanup delete, so the earlier result is
            // returned.
            if (!written) runCatching { resolver.delete(uri, null, null) }
        }
    }

    /**
     * The pre-Q path writes straight into the public DCIM folder, which relies on the storage
     * permission granted in checkStoragePermissionAndSave.
     */
    fun saveBitmapToDcim(bitmap: Bitmap, displayName: String): Boolean {
        try {
            val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Creates DCIM if it is absent and returns false when that fails.
            if (!dcim.exists() && !dcim.mkdirs()) return false
            val file = File(dcim, displayName)
            FileOutputStream(file).use { out ->
                val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                if (!success) {
                    return false
                }
            }
            // Asks the media scanner to index the new file so gallery apps can see it.
            MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/png"), null)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
