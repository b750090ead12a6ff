/*
 * Shows a waiting screen while a video effect is generated for one task, with a sweeping scan
 * animation over the source image and a percent label, then leaves once a matching result message
 * arrives. onCreate reads and checks the intent extras, after which initViews starts a main-thread
 * progress runnable and the animation, and the click listeners and page-view report are set up.
 * Results come in through a sticky EventBus subscription matched on taskId: success with a video
 * URL routes to the result page, and any status other than "PROCESS" closes the screen. onDestroy
 * unregisters from EventBus and cancels both the handler callbacks and the animator.
 */
package cn.lannenia.peanut.module.effect.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.TordeVelGenerateResultAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import app.fileutil.FileUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.util.JsonParams
import app.route.RouteScheme
import analytics2.AnalyticsReporter
import app.ui.binding.ActivityBeautifyVideoGenerateBinding
import app.common.EmptyHolder
import app.common.ConfigHolder
import cn.ralvitor.image.ImageLoader as ImageLoadConfig
import app.im.event.CommandMessageEvent
import app.util.SystemUtils as DisplayUtils
import toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *视频美化该页面
 */

@Route(path = "/trend/effect_video_creating")
class BeautifyVideoGenerateAct : BaseActivity() {
    /**
     * Intent extra keys read in onCreate; EXTRA_TASK_ID is also reused as a key in the bundle
     * passed to the result page.
     */
    companion object {
        const val EXTRA_TASK_ID = "PARAM_TASK_ID"
        const val EXTRA_IMG_LOCAL_PATH = "PARAM_IMG_LOCAL_PATH"
    }

    private var binding: ActivityBeautifyVideoGenerateBinding? = null
    private var animator: ObjectAnimator? = null
    /**
     * Stays 0 when the extra is missing, and onMainEvent drops every result while it is 0 or less.
     */
    private var taskId: Long = 0L
    private var templateId: Long = 0L
    private var jumpFrom: String? = null
    private var imgLocalPath: String? = null
    private var imageUrl: String? = null
    private var progress = 0
    /**
     * The label stops at 95 and never shows 100 by itself; only a result event moves the screen
     * on.
     */
    private val maxProgress = 95
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * When jumpFrom is "GENERATE", each tick adds one and reposts itself after 500 ms, so going
     * from 0 to 95 takes 95 ticks, about 47.5 seconds after the first delayed post.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            // A posted tick can still run after the activity is finishing, so it returns without
            // touching views.
            if (!ActivityUtils.isActivityAlive(this@BeautifyVideoGenerateAct)) return
            if (progress >= maxProgress) {
                mainHandler.removeCallbacks(this)
                return
            }
            if ("GENERATE" == jumpFrom) {
                progress++
                updateProgressText()
                mainHandler.postDelayed(this, 500)
            } else {
                // Any other entry shows a fixed 95% once and does not repost, so the label never
                // counts up.
                binding?.tvProgress?.text = String.format(UiUtils.getString(R.string.txt_generating_with_percent), maxProgress)
            }
        }
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        binding = ActivityBeautifyVideoGenerateBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.apply {
            (titleBar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DisplayUtils.getStatusBarHeight(this@BeautifyVideoGenerateAct)
            // Setting the same params object again makes the view request a new layout so the
            // changed margin takes effect.
            titleBar.root.layoutParams = titleBar.root.layoutParams

            titleBar.titleText.text = UiUtils.getString(R.string.txt_effect_tab_one_click)
            titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
            titleBar.backButton.setButtonType(3)
        }

        intent?.let { intent ->
            taskId = intent.getLongExtra(EXTRA_TASK_ID, 0)
            jumpFrom = intent.getStringExtra("jump_from")
            imgLocalPath = intent.getStringExtra(EXTRA_IMG_LOCAL_PATH)
            imageUrl = intent.getStringExtra("image_url")
            templateId = intent.getLongExtra("PARAM_TEMPLATE_ID", 0)
            // Parameters fail only when there is no task id and either no local image path or a
            // path whose file does not exist. For example, taskId 0 with a path to a missing file
            // shows a toast and closes; any nonzero taskId is accepted even without an image.
            val invalidParams = (taskId == 0L && imgLocalPath.isNullOrEmpty())
                    || (taskId == 0L && !imgLocalPath.isNullOrEmpty() &&
                    !FileUtils.exists2(imgLocalPath!!))
            if (invalidParams) {
                UiUtils.showToast(this@BeautifyVideoGenerateAct, R.string.net_gardanex)
                closePage()
                // Returning here skips initViews, so neither the progress runnable nor the
                // animation is ever started.
                return
            }
        }
        initViews()
        bindClickListeners()
        trackPageView()
    }

    private fun initViews() {
        binding?.apply {
            ivGeneratingAnim.visibility = View.GONE
            titleBar.rightTitle.visibility = View.GONE
            // A remote image URL takes priority over the local file path; if both are empty, no
            // preview is set.
            if (!imageUrl.isNullOrEmpty()) {
                ImageLoader.getInstance().displayImage(
                    this@BeautifyVideoGenerateAct,
                    ivResult,
                    imageUrl,
                    ImageLoadConfig.ImageOptions(ImageView.ScaleType.FIT_CENTER)
                )
            } else if (!imgLocalPath.isNullOrEmpty()) {
                ivResult.setImageBitmap(BitmapFactory.decodeFile(imgLocalPath))
            }
            viewMask.visibility = View.VISIBLE
            mainHandler.postDelayed(progressRunnable, 500)
            startGeneratingAnimation()
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            titleBar.backButton.setOnClickListener {
                // Back presses are ignored while the mask is visible.
                if (viewMask.visibility == View.VISIBLE) {
                    return@setOnClickListener
                }
                finish()
            }

            // Posts two holder events, closes this page and opens MainActivity with tab_selected
            // set to 1.
            tvNotify.setOnClickListener {
                EventBus.getDefault().post(EmptyHolder(0))
                EventBus.getDefault().post(ConfigHolder(0))
                finish()
                // 跳转回首页
                val intentMain = Intent(this@BeautifyVideoGenerateAct, MainActivity::class.java)
                intentMain.putExtra("tab_selected", 1)
                startActivity(intentMain)
            }
        }
    }

    /**
     * 埋点：页面展示
     */
    private fun trackPageView() {
        // Page-view report whose JSON carries jump_from, template_id, task_id and a fixed "VIDEO"
        // template type.
        AnalyticsReporter.reportViewFull(
            this,
            -606,
            20,
            "",
            JsonParams().apply {
                this.put("jump_from", jumpFrom)
                this.put("template_id", templateId)
                this.put("task_id", taskId)
                this.put("template_type", "VIDEO")
            }.jsonObject.toString(),
            "",
            0
        )
    }

    private fun startGeneratingAnimation() {
        binding?.ivGeneratingAnim?.apply {
            visibility = View.VISIBLE
            // Runs after layout so that parent and view heights are measured rather than 0.
            post {
                val parent = parent as? ViewGroup ?: return@post
                val parentHeight = parent.height
                val viewHeight = height
                // Sweeps from fully above the parent's top to its bottom edge. For a 100 px view
                // in an 800 px parent, it moves from -100 to 800 over 2800 ms, then restarts.
                val startY = -viewHeight.toFloat()
                val endY = parentHeight.toFloat()
                animator = ObjectAnimator.ofFloat(this, "translationY", startY, endY).apply {
                    duration = 2800
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    start()
                }
            }
        }
    }

    /**
     * Can be called more than once; a later call finds animator null and only hides the view.
     */
    private fun stopAnimation() {
        animator?.cancel()
        animator = null
        binding?.ivGeneratingAnim?.visibility = View.GONE
    }

    private fun updateProgressText() {
        binding?.tvProgress?.let {
            it.text = String.format(UiUtils.getString(R.string.txt_generating_with_percent), progress)
        }
    }

    private fun closePage() {
        finish()
    }

    /**
     * Handler callbacks are removed here so that no queued progress tick outlives the activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopAnimation()
        mainHandler.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: CommandMessageEvent) {
        // Removing the sticky event stops the same result from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        val attachment = event.attachment.data ?: return
        if (attachment is TordeVelGenerateResultAttachment) {
            // Results for other tasks are ignored.
            if (taskId <= 0 || attachment.taskId != taskId) return
            when (attachment.status) {
                "SUCCESS" -> {
                    mainHandler.removeCallbacks(progressRunnable)
                    stopAnimation()
                    val result = attachment.result
                    // Without a result URL, the page stays open with the animation and the
                    // progress stopped, and shows the server toast or a default failure text.
                    if (!result.isNullOrEmpty()) {
                        val bundle = Bundle().apply {
                            putLong(EXTRA_TASK_ID, attachment.taskId)
                            putString("video_cover", attachment.videoCover)
                            putString("PARAM_VIDEO_URL", result)
                            putLong("PARAM_TEMPLATE_ID", templateId)
                            putString("jump_from", "GENERATING")
                        }
                        RouteScheme.navigate("/trend/effect_video_create_result", bundle)
                        finish()
                    } else {
                        if (attachment.toast.isNullOrEmpty()) {
                            ToastUtils.showAppTextToast(getString(R.string.txt_generate_failed))
                        } else {
                            attachment.toast?.let { ToastUtils.showAppTextToast(it) }
                        }
                    }
                }
                "PROCESS" -> { }
                else -> {
                    // Any other status counts as an end state: it shows the toast if one was sent,
                    // stops all progress, hides the generating group and closes.
                    attachment.toast?.let { ToastUtils.showAppTextToast(it) }
                    mainHandler.removeCallbacks(progressRunnable)
                    stopAnimation()
                    binding?.groupGenerating?.visibility = View.GONE
                    finish()
                }
            }
        }
    }
}
