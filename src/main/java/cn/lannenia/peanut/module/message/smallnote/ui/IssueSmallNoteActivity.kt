/*
 * Lets the user compose and send a short text note, optionally with a recorded voice clip, over a
 * looping video background, and shows a scrolling overlay of hint phrases. Text edits refresh a
 * character counter and the send button, whose state also depends on the remaining send count read
 * from LoginSettings. VoiceRecordCallback keeps recordState in step with the recorder. On finish
 * it uploads the audio file and fills voiceInfo, which the send click copies into an
 * IssueSmallNoteBody for the presenter. A successful publish lowers the stored count, clears the
 * draft and plays a timed success animation before the controls reappear.
 */
package cn.lannenia.peanut.module.message.smallnote.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.bean.IssueSmallNoteBody
import cn.lannenia.peanut.bean.VoiceInfoPublicBean
import app.upload.UploadHelper as UcloudManager
import app.upload.UploadListener as UploadCallback
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.view.DanmakuCacheStuffer
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import ha.SmallNotePresenter
import ka.IssueSmallNoteView
import lk.LoginExpiryState
import cn.lannenia.peanut.util.ToastUtils
import app.util.DensityUtils
import cn.lannenia.common.CommonUtils2
import app.dialog.support.ScreenUtils
import v6.IssueSmallNoteBinding
import y10.l_2
import ea.VoiceRecordPresenter
import app.route.RouteScheme as RouteNavigator
import com.devbrackets.android.exomedia.core.video.scale.ScaleType
import r6.LoginSettings
import analytics2.EventReporter
import analytics2.AnalyticsReporter
import org.json.JSONObject
import java.io.File
import java.util.HashMap

/**
 * @Description   漂流瓶
 */
@Route(path = "/message/issue_drifting_bottle")
class IssueSmallNoteActivity : MVPBaseActivity<SmallNotePresenter, IssueSmallNoteView>(), IssueSmallNoteView, View.OnClickListener {

    lateinit var mBinding: IssueSmallNoteBinding
    /**
     * Cached copy of LoginSettings' note count; updateRemainingCount refreshes it, and
     * updateSendButtonState keeps sending disabled while it is 0 or below.
     */
    private var throwAwayCount = 0 // 扔漂流瓶次数
    /**
     * Ensures the inspiration button starts the repeating hint loop only on its first press; later
     * presses only toggle visibility.
     */
    private var firstShow: Boolean = true
    private var recordState = 0 // 录音状态, 0-初始 1-录音中 2-暂停
    /**
     * Receives the upload size, URL, MD5 and duration; stays at its cleared values until an upload
     * succeeds, so a note sent without recording carries empty voice fields.
     */
    val voiceInfo = VoiceInfoPublicBean()
    private val danmakuContext = z10.d_2.a()
    /**
     * Drives hintRunnable's 20-second repeat; onDestroy clears its queue.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = IssueSmallNoteBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
    }

    override fun onDestroy() {
        // Pending hint runs are removed before the views are released, so none can reach a
        // released view.
        handler.removeCallbacksAndMessages(null)
        mBinding.let {
            it.videoView.release()
            it.danmakuView.w()
            it.rootContainer.removeAllViews()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
        mBinding.danmakuView.s()
        // recordPresenter is lazy, but initViews has already created it by this point.
        recordPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.start()
        mBinding.danmakuView.y()
    }

    override fun getPresenterClass(): Class<SmallNotePresenter> {
        return SmallNotePresenter::class.java
    }

    override fun getViewClass(): Class<IssueSmallNoteView> {
        return IssueSmallNoteView::class.java
    }

    override fun onPublishSuccess(result: Any?) {
        // Persists the count minus one, then re-reads it for display: a count of 3 is stored as 2
        // and tvResidue shows 2.
        LoginSettings.setSmallNoteCount(throwAwayCount - 1)
        updateRemainingCount()
        resetRecord()
        mBinding.contentEt.setText("")
        mBinding.onlyVoiceView.visibility = View.GONE
        mBinding.controlLayout.visibility = View.GONE
        mBinding.linearLl.visibility = View.GONE
        mBinding.rlSendSuccess.visibility = View.VISIBLE
        mBinding.ivStarAnim.visibility = View.VISIBLE
        mBinding.tvSendSuccessLeft.visibility = View.VISIBLE
        // Moves the star up 28 pixels and back; with repeatCount 1 the bounce plays twice.
        val objectAnimator = ObjectAnimator.ofFloat(
            mBinding.ivStarAnim,
            View.TRANSLATION_Y,
            0f,
            -28f,
            0f
        )
        objectAnimator.duration = getAnimationDuration()
        objectAnimator.repeatCount = 1
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
        // After the delay, hides the success views and restores the compose controls hidden above.
        mBinding.rlSendSuccess.postDelayed({
            mBinding.rlSendSuccess.visibility = View.GONE
            objectAnimator.cancel()
            mBinding.ivStarAnim.visibility = View.GONE
            mBinding.tvSendSuccessLeft.visibility = View.GONE
            mBinding.onlyVoiceView.visibility = View.VISIBLE
            mBinding.linearLl.visibility = View.VISIBLE
            mBinding.controlLayout.visibility = View.VISIBLE
        }, getAnimationDelay())
    }

    /**
     * Needs mBinding, so it may only be touched after onCreate has inflated the binding.
     */
    private val recordPresenter: VoiceRecordPresenter by lazy {
        VoiceRecordPresenter(this, mBinding, VoiceRecordCallback(this))
    }

    /**
     * Maps recorder events to recordState values: 1 while recording, 2 when paused, 0 after reset;
     * a finished recording is sent for upload.
     */
    class VoiceRecordCallback(private val activity: IssueSmallNoteActivity) : VoiceRecordPresenter.Callback {
        override fun onRecordStart() {
            activity.recordState = 1
        }

        override fun onRecordPause() {
            activity.recordState = 2
        }

        override fun onRecordReset() {
            activity.recordState = 0
        }

        override fun onRecordFinished(path: String?, duration: Long) {
            activity.uploadVoiceFile(path, duration)
        }
    }

    private fun updateRemainingCount() {
        // LoginSettings is the source of truth; this field only mirrors it for button checks.
        throwAwayCount = LoginSettings.getSmallNoteCount()
        mBinding.tvResidue.text = getString(R.string.throw_away_small_note_time, throwAwayCount.toString())
    }

    private val danmakuListener = DanmakuEventListener()

    private fun setupDanmaku() {
        // Keyed settings passed to the overlay context through s() and h() below.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 3
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = false
        // 弹幕配置
        danmakuContext.t(1.9f)
            .n(0, 3.0f)
            .q(false)
            .l(DanmakuCacheStuffer(this), danmakuListener)
            .s(maxLinesPair)
            .h(overlappingEnablePair)
        mBinding.danmakuView.run {
            setCallback(object : x10.c_2.d_2 {
                override fun b(timer: y10.f_2?) {

                }

                override fun c() {

                }

                override fun e() {
                    // Triggered from the overlay's e() callback.
                    mBinding.danmakuView.B()
                }

                override fun f(danmaku: y10.d_2?) {

                }
            })
            v(DanmakuParserProvider(), danmakuContext)
            l(true)
        }

        mBinding.danmakuView.setOnDanmakuClickListener(object : x10.f_2.a_2 {
            override fun a(danmakus: l_2?): Boolean {
                // Takes only the last clicked item, copies its text into the input and places the
                // cursor at the trimmed text length; returns true only when an item was present.
                danmakus?.last()?.apply {
                    mBinding.contentEt.setText(c)
                    mBinding.contentEt.setSelection(mBinding.contentEt.text.toString().trim().length)
                    return true
                }
                return false
            }

            override fun b(danmakus: l_2?): Boolean {
                return false
            }

            override fun c(view: x10.f_2?): Boolean {
                return false
            }
        })
    }

    private fun initViews() {
        // Sizes the top spacer to the status bar height.
        mBinding.imgContainer.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        setupVideoBackground()
        mBinding.smallNoteBackIv.setOnClickListener(this)
        mBinding.linearLl.setOnClickListener(this)
        mBinding.issueSmallNoteTv.setOnClickListener(this)
        mBinding.retryTv.setOnClickListener(this)
        mBinding.tvNumberWords.text = getString(R.string.common_text_length_50, 0)
        updateRemainingCount()
        updateSendButtonState()
        mBinding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Counts trimmed characters, so whitespace-only input shows 0 and leaves sending
                // disabled.
                if (mBinding.contentEt.text.toString().trim().isNotEmpty()) {
                    mBinding.tvNumberWords.text = (getString(R.string.common_text_length_50, mBinding.contentEt.text.toString().trim().length))
                } else {
                    mBinding.tvNumberWords.text = (getString(R.string.common_text_length_50, 0))
                }
                updateSendButtonState()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Recording limit passed as 60000L to the recorder.
        recordPresenter.setTotalRecordTime(60000L)
        mBinding.inspirationTv.setOnClickListener(this)
        // Same o() call that the inspiration click makes when the overlay is showing, run here
        // before the overlay is configured.
        mBinding.danmakuView.o()
        setupDanmaku()
    }

    class DanmakuParserProvider : b20.a_2() {
        override fun e(): l_2 {
            return z10.f_2()
        }

    }

    class DanmakuEventListener : z10.b_2.a_2() {
        override fun b(danmaku: y10.d_2) {
            // Spanned text is replaced by an empty string; other text is left as it is.
            if (danmaku.c is Spanned) {
                danmaku.c = ""
            }
        }

        override fun a(danmaku: y10.d_2, flag: Boolean) {

        }
    }

    /**
     * Builds one overlay item from a hint string and the time it should appear, then adds it to
     * the view.
     */
    private fun createDanmaku(hint: String, time: Long) {
        val danmaku = danmakuContext.A.b(1) // 创建一个弹幕
        danmaku.c = hint
        danmaku.o = 0
        danmaku.z = false
        danmaku.l = DensityUtils.dp2px(this, 14f)
        danmaku.B(time)
        danmaku.g = ContextCompat.getColor(this, R.color.color_715736)
        danmaku.j = 0
        danmaku.k = 0
        danmaku.m = 0
        mBinding.danmakuView.k(danmaku)
    }

    /**
     * Reads the overlay's current time and queues every non-empty hint one second apart from it,
     * then reposts itself 20 seconds later; only onDestroy stops it.
     */
    private val hintRunnable = object : Runnable {
        override fun run() {
            val currentTime = mBinding.danmakuView.currentTime
            val smallNoteHintList = LoginExpiryState.getSmallNoteHintList()
            // 提示语依次间隔 1 秒显示
            smallNoteHintList.forEachIndexed { index, s ->
                if (!TextUtils.isEmpty(s)) {
                    // Empty entries are skipped but still use their index: for hints at index 0
                    // and 2 with currentTime 5000, they appear at 5000 and 7000.
                    createDanmaku(s, index * 1000 + currentTime)
                }
            }
            handler.postDelayed(this, 20 * 1000L)
        }
    }

    private fun updateSendButtonState() {
        // Both conditions are required: text that is not blank and at least one send left.
        if (mBinding.contentEt.text.toString().trim().isNotEmpty() && throwAwayCount > 0) {
            mBinding.issueSmallNoteTv.isEnabled = true
            mBinding.issueSmallNoteTv.setBackgroundResource(R.drawable.shape_6a6afb_r25)
        } else {
            mBinding.issueSmallNoteTv.isEnabled = false
            mBinding.issueSmallNoteTv.setBackgroundResource(R.drawable.shape_6a6afb_a50_r25)
        }
    }

    private fun updateInspirationIcon(isVisible: Boolean) {
        // The icon reflects whether the overlay is shown after a toggle.
        val iconRes = if (isVisible) R.drawable.icon_inspiration else R.drawable.icon_inspiration_close
        mBinding.inspirationTv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /**
     * Clears the recorder and every voice field, so the next send carries no previous clip.
     */
    private fun resetRecord() {
        recordPresenter.resetRecord()
        voiceInfo.content_size = 0L
        voiceInfo.voice_duration = 0L
        voiceInfo.content_md5 = ""
        voiceInfo.voice_url = ""
        recordState = 0
    }
    /////////////////////// 视频背景 ///////////////////////
    private fun setupVideoBackground() {
        // The video loops, and playback begins once the player reports it is prepared.
        mBinding.videoView.setRepeatMode(1)
        mBinding.videoView.setScaleType(ScaleType.CENTER)
        mBinding.videoView.setVideoPath("rawresource:///2131755012")
        mBinding.videoView.setPreviewImage(R.drawable.issue_small_note_bg)
        mBinding.videoView.setOnPreparedListener {
            mBinding.videoView.start()
        }
    }

    private fun startHintLoop() {
        // Posting instead of waiting runs the first batch of hints at once.
        handler.post(hintRunnable)
    }

    private fun uploadVoiceFile(fileName: String?, duration: Long) {
        // A missing or blank path shows a server error and skips the upload.
        if (fileName.isNullOrBlank()) {
            ToastUtils.showToast(getString(R.string.server_error))
            return
        }
        val file = File(fileName)
        // Size is recorded only for an existing regular file; otherwise the previous value is
        // kept.
        if (file.exists() && file.isFile) {
            voiceInfo.content_size = file.length()
        }
        UcloudManager.uploadFile(
            this,
            fileName,
            object : UploadCallback {
                override fun onError(error: java.lang.Exception?) {
                    // Uses the exception message when it is non-empty, otherwise the generic
                    // server error text.
                    ToastUtils.showToast(error?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.server_error))
                }

                override fun onSuccess(uCloudInfo: UploadResult?) {
                    // Both the URL and MD5 must be present; otherwise nothing is stored and
                    // voiceInfo keeps its previous values.
                    if (uCloudInfo == null || uCloudInfo.clientUrl.isNullOrBlank()
                        || uCloudInfo.contentMd5.isNullOrBlank()
                    ) {
                        ToastUtils.showToast(getString(R.string.server_error))
                        return
                    }
                    // Duration is stored only here, after a valid upload, so a failed upload
                    // leaves voice_duration unchanged.
                    voiceInfo.voice_duration = duration
                    voiceInfo.voice_url = uCloudInfo.clientUrl
                    voiceInfo.content_md5 = uCloudInfo.contentMd5
                }
            }
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.small_note_back_iv -> finish()
            R.id.linear_ll -> {
                RouteNavigator.navigate("/message/watch_small_note", null)
                AnalyticsReporter.reportClick(this, -141, 27)
            }
            R.id.inspiration_tv -> {
                CommonUtils2.hideSoftInput(mBinding.contentEt)
                // Toggles the overlay, then sets the icon from isShown as read after the toggle.
                if (mBinding.danmakuView.isShown) {
                    mBinding.danmakuView.o()
                } else {
                    mBinding.danmakuView.z()
                }
                updateInspirationIcon(mBinding.danmakuView.isShown)
                if (firstShow) {
                    startHintLoop()
                    firstShow = false
                }
            }
            R.id.issue_small_note_tv -> {
                // Sending is refused only while actively recording (state 1); a paused recording
                // (state 2) can still be sent.
                if (recordState == 1) {
                    ToastUtils.showToast(getString(R.string.voice_record_hint_text))
                } else {
                    // Calls o() on the overlay before sending and updates the icon from the
                    // resulting isShown.
                    mBinding.danmakuView.o()
                    updateInspirationIcon(mBinding.danmakuView.isShown)
                    val smallNoteInfo = IssueSmallNoteBody()

                    smallNoteInfo.voice_url = voiceInfo.voice_url
                    smallNoteInfo.content_md5 = voiceInfo.content_md5
                    // Duration is divided by 1000 with integer truncation and sent as text: 12500
                    // becomes "12".
                    smallNoteInfo.voice_duration = (voiceInfo.voice_duration / 1000).toInt().toString()
                    smallNoteInfo.content_size = voiceInfo.content_size.toInt()
                    // Text is trimmed, matching the counter and button checks.
                    smallNoteInfo.text_content = mBinding.contentEt.text.trim().toString()
                    mPresenter.postSmallNoteInfo(smallNoteInfo)
                    AnalyticsReporter.reportClick(this, -140, 27)
                }
            }
            R.id.retry_tv -> {
                // Discards the current recording and voice data so the user can record again.
                resetRecord()
            }
            else -> {

            }
        }
    }

    /**
     * Layout handles its own top area through imgContainer.
     */
    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun isUseImmersionBar(): Boolean {
        return false
    }

    override fun getAutoTrackEventParams(): JSONObject {
        // Supplies the fixed parameters for automatic page event tracking.
        return EventReporter.buildContentJson(-123L, 27)
    }
}
