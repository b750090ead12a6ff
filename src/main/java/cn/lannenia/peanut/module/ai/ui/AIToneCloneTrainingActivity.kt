/*
 * Shows an AI voice-clone training screen whose progress bar is driven by a local timer coroutine
 * until a result event arrives over the event bus. The timer adds 0.01 to the progress every 100
 * ms for 100 steps, about 10 seconds in total, and switches the alert text to a waiting message
 * near the end. An event with status 1 cancels the timer and fills the bar to 100. Any other
 * status, or a null event, cancels the lifecycle scope and switches the screen to its failed
 * layout. The back button and the action button both just close the page.
 */
package cn.lannenia.peanut.module.ai.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.lannenia.im.custom.ai.AIMusicGenToneSongSuccessAttachment
import cn.lannenia.peanut.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity

import eventbus.EventBusHelper
import cn.lannenia.peanut.util.ToastUtils
import databinding.ActivityAiToneCloneTrainingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.support.ScreenUtils
import bus.EventSubscribe
import threading.ThreadMode2 as ThreadMode
import presenter.AIToneCloneTrainingPresenter
import view.IAIToneCloneTrainingView

@Route(path = "/me/ai_tone_clone_training")
class AIToneCloneTrainingActivity :
    MVPBaseActivity<AIToneCloneTrainingPresenter, IAIToneCloneTrainingView>(),
    IAIToneCloneTrainingView {
    private lateinit var mBinding: ActivityAiToneCloneTrainingBinding
    /**
     * The progress is a fraction from 0 to 1. The text view shows it times 100.
     */
    private var progress = 0F//训练进度
    private var timerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the timer starts, so a result event can arrive while the progress is
        // still advancing.
        EventBusHelper.register(this)
        mBinding = ActivityAiToneCloneTrainingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initListener()
        startTimer()
        // This failure-tips text is set here once. The success path hides it and the failure path
        // shows it.
        mBinding.tipsTv.text = "失败说明：\n" +
                "请不要在嘈杂环境录制，戴耳机效果更佳；\n" +
                "请尽量大声的唱出音源，AI抓取您的音色更全面；\n" +
                "录制失败不要气馁，调整姿势重新再录入；"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getPresenterClass(): Class<AIToneCloneTrainingPresenter> {
        return AIToneCloneTrainingPresenter::class.java
    }

    override fun getViewClass(): Class<IAIToneCloneTrainingView> {
        return IAIToneCloneTrainingView::class.java
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    private fun initView() {
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        // 创建渐变背景
        val colors = intArrayOf(
            ToastUtils.getColor(R.color.color_f66a38),
            ToastUtils.getColor(R.color.color_db429f),
            ToastUtils.getColor(R.color.color_9a6bff),
            ToastUtils.getColor(R.color.color_489eed)
        )

        // The four colours run left to right across a rounded rectangle with a 25dp corner radius,
        // used as the action button's background.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadius = ToastUtils.dp2px(25).toFloat()
            shape = GradientDrawable.RECTANGLE
        }
        mBinding.actionTv.background = gradientDrawable

    }

    private fun initListener() {
        mBinding.backIv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            finish()

        }
        mBinding.actionTv.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // This click only closes the page, even after the failure layout relabels the button
            // as retraining.
            finish()
        }
    }

    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onAIToneEvent(it: AIMusicGenToneSongSuccessAttachment?) {
        // A null event has a null status, so it takes the failure branch just like any status
        // other than 1.
        if (it?.status == 1) {
            // The timer is cancelled first, so a later tick cannot overwrite the 100 value or the
            // success alert.
            timerJob?.cancel()
            mBinding.progressValueTv.text = "100"
            mBinding.alertTv.text = getString(R.string.txt_ai_cloning_alert_success)
            mBinding.progressView.setProgress(1f)
            mBinding.tipsTv.visibility = View.GONE
        } else {
            showTrainingFailed()
        }

    }

    private fun showTrainingFailed() {
        // Cancelling the whole lifecycle scope also stops the timer job, because that job was
        // launched inside this scope.
        lifecycleScope.cancel()
        mBinding.failedIv.visibility = View.VISIBLE
        mBinding.progressView.setProgress(0f)
        mBinding.alertTv.text = getString(R.string.txt_training_failed)
        mBinding.tipsTv.visibility = View.VISIBLE
        mBinding.progressValueTv.visibility = View.GONE
        mBinding.progressTv.visibility = View.GONE
        mBinding.trainingDescTv.visibility = View.GONE
        mBinding.actionTv.text = getString(R.string.txt_re_training)
    }

    /**
     * 按固定间隔推进训练进度
     */
    private fun startTimer() {
        mBinding.progressView.setProgress(progress)
        timerJob = lifecycleScope.launch {
            // The loop runs 10_000 / 100 = 100 times with a 100 ms delay each time. At 0.01 per
            // step, the progress ends near 1.0 after about 10 seconds if no result event arrives.
            for (index in 0 until (10_000 / 100)) {
                delay(100)
                progress += 0.01f
                mBinding.progressValueTv.text = (progress * 100).toInt().toString()
                // After about 95 steps, which is roughly 9.5 seconds, the alert switches to the
                // waiting text and keeps it for the rest of the loop.
                if (progress * 100 >= 95) {
                    mBinding.alertTv.text = getString(R.string.txt_training_wait1)
                }
                mBinding.progressView.setProgress(progress)
            }
        }
    }

    override fun onRequestFailed(string: String?) {
        ToastUtils.showToast(string ?: getString(R.string.server_error))
        // Any request failure shows the message, or a generic server error when it is null, and
        // closes the page.
        finish()
    }

    override fun onRequestSuccess(anyEvent: Any?) {

    }
}
