/*
 * Drives a screen where the user records a humming sample, prices it and submits it to train a
 * cloned voice timbre. It starts by asking the presenter for a home bean, which fills in the
 * price, the song tabs and the first screen state. Taps on the action button, and callbacks from a
 * shared audio recorder, move an integer state between init, recording, complete and training, and
 * updateState redraws the view groups and rotating tips for each state. When a recording is
 * submitted, it is uploaded, its URL goes to the presenter to start training, and the result comes
 * back through onCloneTrainSuccess or onCloneTrainFailed.
 */
package cn.lannenia.peanut.module.ai.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.dialog.RechargeDialog as InsufficientBalanceDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import cn.lannenia.peanut.module.ai.bean.SongTab
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.BaseApplication
import com.lannenia.base.activity.MVPBaseActivity
import cache.CacheStrategy
import account.AiMusicHelper
import eventbus.EventBusHelper
import app.route.RouteUtil as PageTracker
import ff.HighlightSelectDialog
import ff.ToneImportDialog
import ff.ToneSubmitDialog
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import gf.CloneTrainingEvent
import gradient.GradientTextHelper
import network.error.ServerError as ApiException
import java.io.File
import java.util.ArrayList
import java.util.Locale
import jd.AiToneRecordingBinding
import kf.AiToneRecordingPresenter
import json.JsonBuilder2
import app.util.Logger
import app.util.PermissionUtils
import app.dialog.support.ScreenUtils
import dialog.ConfirmCallback
import dialog.RecordingDescDialog
import dialog.ToneCreateDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import mf.AiToneRecordingView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import nf.SongTabFragment
import app.callback.PermissionCallback
import app.dialog.support.DialogLauncher as DialogHelper
import errors.RecordError as AudioRecordError
import pag.PagLoader
import recorder.AudioRecorder2 as AudioRecorder
import recorder.RecordingSession
import app.upload.UploadHelper
import app.upload.UploadListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import pager.FragmentPagerItemAdapter
import pager.FragmentPagerItems

/**
 * Activity that acts as both the MVP view and the click listener for its own buttons, and keeps
 * all screen state in fields that the presenter callbacks and the recorder callbacks change on
 * this one instance.
 */
@Route(path = "/me/ai_tone_recording")
class AIToneRecordingActivity : MVPBaseActivity<AiToneRecordingPresenter, AiToneRecordingView>(),
    AiToneRecordingView, View.OnClickListener {

    /**
     * Assigned in onCreate before any other method touches it, so presenter and recorder callbacks
     * must not arrive before then.
     */
    private lateinit var binding: AiToneRecordingBinding

    /**
     * The four states that updateState accepts, plus the pieces of the recording file path under
     * the app's external files directory.
     */
    companion object{
        const val STATE_INIT = 0
        const val STATE_TRAINING = 1
        const val STATE_RECORDING = 2
        const val STATE_COMPLETE = 3
        const val RECORD_CACHE_DIR = "ai_tone_record"
        const val AUDIO_DIR = "audio"
        /**
         * With a timestamp of 1700000000000, format gives "audio/record_1700000000000.m4a".
         */
        const val RECORD_FILE_PATTERN = "$AUDIO_DIR/record_%s.m4a"
    }
    /**
     * Last bean from the presenter; it stays null until onCloneHomeLoaded, so every read falls
     * back to defaults such as 0, 30 or 180.
     */
    private var cloneHomeBean: AiTimberCloneHomeBean? = null
    /**
     * Current screen state; only updateState writes it, and startOrResumeRecording and onProgress
     * branch on it.
     */
    private var state: Int = STATE_INIT
    /**
     * Price shown in the pay area and passed to the dialogs; updateCost rebuilds it.
     */
    private var aiCost: AICost? = null
    /**
     * Length of the current take in milliseconds, as last reported by the recorder; the retry
     * button sets it back to 0, and the upload sends it to the server in whole seconds.
     */
    private var recordDuration: Long = 0L
    /**
     * Shared recorder instance from getInstance; onDestroy stops it and removes this screen's
     * listener from it.
     */
    private val recorder by lazy { AudioRecorder.getInstance() }
    /**
     * Path of the finished take; the recorder's cancel and finish callbacks set it, the retry
     * button clears it, and the upload sends it.
     */
    private var audioFilePath: String = ""

    /**
     * Tips shown in the init state and after a take of normal length.
     */
    private val idleTips = mutableListOf("", "请尽量选择安静的环境哼唱，佩戴耳机效果会更好", "歌曲歌词仅作引用，您可随意哼唱")
    /**
     * Extra tips added after the duration-limit hint while recording.
     */
    private val recordingTips = mutableListOf("清唱时，您可自由选择任意歌曲片段进行演唱", "录制过程，请尽可能寻找安静的空间")

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    fun isLoadingCancelable(): Boolean {
        return false
    }
    override fun getPresenterClass(): Class<AiToneRecordingPresenter> {
        return AiToneRecordingPresenter::class.java
    }

    override fun getViewClass(): Class<AiToneRecordingView> {
        return AiToneRecordingView::class.java
    }

    /**
     * Keeps the base loading handling and the in-layout loading animation in step; showLoading
     * below does the same in reverse.
     */
    override fun hideLoading() {
        super<MVPBaseActivity>.hideLoading()
        binding.loadingView.stopLoading()
    }

    override fun showLoading() {
        super<MVPBaseActivity>.showLoading()
        binding.loadingView.startLoading()
    }

    /**
     * If the home data cannot load, the screen shows the message, or the generic server error when
     * there is none, and closes, because every later step depends on that data.
     */
    override fun onLoadFailed(s: String?) {
        ToastUtils.showToastText(s ?: getString(R.string.server_error))
        finish()
    }

    /**
     * cloneHomeBean must be set before updateCost, because the paid branch of updateCost reads the
     * price from this field and not from its argument. A progress value of 1 opens the screen
     * straight in the training state.
     */
    override fun onCloneHomeLoaded(bean: AiTimberCloneHomeBean?) {
        cloneHomeBean = bean
        updateCost(bean)
        setupSongTabs(bean)
        if (isCloneTrained()) {
            updateState(STATE_TRAINING)
        } else {
            updateState(STATE_INIT)
        }
    }

    /**
     * Picks one of three prices. A null bean gives the train-button text. A bean with free > 0
     * gives the free-training text. Otherwise it uses the formatted diamond price, a
     * strike-through text (left empty when originDiamond is positive) and the discount text, with
     * "" in place of null.
     */
    fun updateCost(bean: AiTimberCloneHomeBean?) {
        aiCost = if (bean != null) {
            if (bean.free > 0) {
                //首次免费
                AICost(
                    getString(R.string.txt_tone_training_free), "", "", 0
                )
            } else {
                //非免费
                val costMsg = getString(R.string.txt_ai_original_price, cloneHomeBean?.diamond)
                val superscriptMsg = getString(R.string.txt_ai_original_price1, bean.originDiamond)
                val discountDescAlt = bean.discountDesc ?: ""
                AICost(
                    costMsg,
                    if (bean.originDiamond > 0) "" else superscriptMsg,
                    discountDescAlt, 0
                )
            }
        } else {
            AICost(
                getString(R.string.txt_to_tone_train), "", "", 0
            )
        }
    }

    /**
     * The screen registers for bus events and installs the recorder listener before it requests
     * the home data, so events and recorder callbacks have somewhere to go once the data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        binding = AiToneRecordingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        bindClickListeners()
        presenter.getAITimberCloneHome()
    }

    /**
     * Removes the song-tab fragments, stops any take and detaches the listener, so the shared
     * recorder stops calling back into a destroyed screen. It also releases both PAG animations.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragments(supportFragmentManager)
        recorder.stopRecording()
        recorder.setListener(null)
        this.let { EventBusHelper.unregister(it) }
        PagLoader.clear(binding.pagRecord)
        PagLoader.clear(binding.pagWave)
    }

    override fun onPause() {
        super.onPause()
        // Reports page pause and resume with the same two ids, so the analytics side can pair
        // them.
        ActionDispatcher.onPagePause(this, -780, 31)
    }

    override fun onResume() {
        super.onResume()
        ActionDispatcher.onPageResume(this, -780, 31)
    }

    /**
     * Every click is tracked, then clicks that come within 200 ms of the last one are dropped
     * before the view id is matched.
     */
    override fun onClick(view: View?) {
        FTAutoTrack.trackViewOnClick(view)
        if (ToastUtils.isFastClick(200)) return
        when (view?.id) {
            R.id.iv_action -> {
                // Recording starts only when hasRemainingTrainQuota passes; otherwise a toast that
                // quotes the bean's size is shown.
                if (!hasRemainingTrainQuota()) {
                    ToastUtils.showToastText(getString(R.string.toast_tone_training_oversize_tips, cloneHomeBean?.size))
                } else {
                    startOrResumeRecording()
                }
            }

            // A running take is stopped first so the submit dialog plays a finished file. The
            // continue button is hidden because a stopped take cannot be resumed.
            R.id.auditionIv -> {
                if (recorder.isRecording()) {
                    recorder.stopRecording()
                }
                binding.continueRecordTv.isVisible = false
                ToneSubmitDialog.show(
                    supportFragmentManager,
                    audioFilePath,
                    recordDuration,
                    cloneHomeBean
                )?.setOnTrainListener {
                    // Submitting from the preview dialog uses the same upload path as the pay
                    // button.
                    triggerUploadRecording()
                }
                trackEvent(-51)
            }

            // Resumes the paused take and switches back to the recording layout straight away,
            // without waiting for a progress callback.
            R.id.continueRecordTv -> {
                trackEvent(-49)
                recorder.resumeRecording()
                updateState(STATE_RECORDING)
            }

            // The pay button stops the take the same way, then asks for confirmation with the
            // current price before it uploads.
            R.id.payLayout -> {
                if (recorder.isRecording())
                    recorder.stopRecording()
                binding.continueRecordTv.isVisible = false
                ToneCreateDialog.show(
                    supportFragmentManager,
                    getString(R.string.ai_tone_create_title),
                    getString(R.string.ai_tone_create_hint),
                    getString(R.string.txt_to_tone_train), aiCost,
                    object : ConfirmCallback() {
                        override fun onConfirm() {
                            triggerUploadRecording()
                        }
                    }
                )
            }

            // Throws the take away: it clears the duration and the path and returns to init, so
            // the next tap on the action button starts a new file.
            R.id.iv_retry -> {
                recordDuration = 0L
                recorder.stopRecording()
                audioFilePath = ""
                updateState(STATE_INIT)
                trackEvent(-50)
            }

            // The highlight and import dialogs use the same quota check as recording, and both get
            // the bean and the current price.
            R.id.selectHighlightLayout -> {
                trackEvent(-53)
                if (!hasRemainingTrainQuota()) {
                    ToastUtils.showToastText(getString(R.string.toast_tone_training_oversize_tips, cloneHomeBean?.size))
                    return
                }
                HighlightSelectDialog.show(supportFragmentManager, cloneHomeBean, aiCost)
            }

            R.id.importToneLayout -> {
                trackEvent(-54)
                if (!hasRemainingTrainQuota()) {
                    ToastUtils.showToastText(getString(R.string.toast_tone_training_oversize_tips, cloneHomeBean?.size))
                    return
                }
                ToneImportDialog.show(supportFragmentManager, cloneHomeBean, aiCost)
            }
        }
    }

    /**
     * The spinner stays up until the upload fails or the presenter reports a training result.
     */
    private fun triggerUploadRecording() {
        showLoading()
        uploadAudio(audioFilePath)
    }

    /**
     * On success the screen switches to the training layout and opens the training progress page.
     * It reports status 0 with result 0 for a paid run, or 2 when the bean has free > 0.
     */
    override fun onCloneTrainSuccess(bean: Any?, highlightId: Long?) {
        hideLoading()
        updateState(STATE_TRAINING)
        PageTracker.navigate("/me/ai_tone_clone_training", null)
        // For example, free = 1 gives result 2, and free = 0 or a null bean gives result 0.
        val result = if ((cloneHomeBean?.free ?: 0) <= 0) {
            0
        } else {
            2
        }
        val parameter = JsonBuilder2.build().add("status", 0).add("result", result).create().toString()
        trackEvent(-52, parameter)
    }

    /**
     * The message from any error is shown. Only a server error with code "6600" also opens the
     * recharge dialog and is reported: result 3 when free > 0, else 1.
     */
    override fun onCloneTrainFailed(e: Throwable?) {
        hideLoading()
        ToastUtils.showToastText(e?.message)
        // 6600: not enough balance for training
        if (e is ApiException && TextUtils.equals(e.code, "6600")) {
            showInsufficientBalanceDialog()
            val result = if ((cloneHomeBean?.free ?: 0) > 0) {
                3
            } else {
                1
            }
            val parameter = JsonBuilder2.build().add("status", 0).add("result", result).create().toString()
            trackEvent(-52, parameter)
        }
    }

    /**
     * Training started elsewhere (for example from the highlight or import dialogs) comes in on
     * the main thread and moves this screen into the training layout.
     */
    @bus.EventSubscribe(thread = threading.ThreadMode2.MAIN_THREAD)
    fun onCloneTrainingSuccessEvent(event: CloneTrainingEvent) {
        updateState(STATE_TRAINING)
    }

    /**
     * Sizes the status-bar spacer, wires the back and help buttons, shows the recording guide
     * once, starts both looping asset animations without disk caching, and paints the continue
     * label with a four-color gradient.
     */
    private fun initViews(){
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.backBtn.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            finish()
        }
        binding.helpBtn.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            showRecordingDescDialog()
        }
        // The guide opens on first visit; showRecordingDescDialog saves the flag so it does not
        // open again.
        if (!AiMusicHelper.isRecordingDescShown()){
            showRecordingDescDialog()
        }

        ToastUtils.addClickScale(binding.payLayout)
        PagLoader.load("file:///android_asset/ai_tone_recording.pag")
            .context(this)
            .loop(true)
            .diskCache(CacheStrategy.NONE)
            .into(binding.pagRecord)
        PagLoader.load("file:///android_asset/ai_tone_wave.pag")
            .context(this)
            .loop(true)
            .diskCache(CacheStrategy.NONE)
            .into(binding.pagWave)
        binding.continueRecordTv.text = getString(R.string.txt_continue_recording)
        GradientTextHelper.applyGradient(
            binding.continueRecordTv,
            "",
            listOf(
                ToastUtils.getColorString(R.color.color_f66a38),
                ToastUtils.getColorString(R.color.color_db429f),
                ToastUtils.getColorString(R.color.color_9a6bff),
                ToastUtils.getColorString(R.color.color_489eed)
            )
        )
    }

    /**
     * Rebuilds the flipper from scratch on every call, so tips from an earlier state never mix in.
     * Rotation runs only when there is more than one message; a single message stays still.
     */
    fun showTips(list: List<String>) {
        val flipper = binding.flipper
        flipper.stopFlipping()
        flipper.removeAllViews()
        flipper.isVisible = true
        for (message in list) {
            val view = LayoutInflater.from(mActivity)
                .inflate(R.layout.notice_item_text_timbre_recording, flipper, false) as View
            val contentTv = view.findViewById<TextView>(R.id.content_tv)
            contentTv.text = message
            flipper.addView(view)
        }
        if (list.size > 1) {
            flipper.startFlipping()
        }
    }

    /**
     * Builds one SongTabFragment page per tab, each given its tab object in the "object" argument,
     * and a title list in the same order so indicator index i matches pager page i.
     */
    fun setupSongTabs(cloneHomeBean: AiTimberCloneHomeBean?) {
        val songTitle: ArrayList<String> = ArrayList()
        val pageItems = FragmentPagerItems.FragmentPagerItemsBuilder(this)
        val songTabs: List<SongTab?>? = cloneHomeBean?.songTabList
        // The indicator shows only with two or more tabs. A single tab still gets a page, but with
        // no title bar.
        val isTabVisible = (songTabs?.size ?: 0) > 1
        binding.indicator.visibility = if (isTabVisible) View.VISIBLE else View.GONE
        if (songTabs != null) {
            for (songTab in songTabs) {
                val songTitleStr = songTab?.title ?: ""
                songTitle.add(songTitleStr)
                val bundle = Bundle().apply {
                    // A null tab is still stored and still gets a page, with an empty title.
                    putParcelable("object", songTab)
                }
                pageItems.add(songTitleStr, SongTabFragment::class.java, bundle)
            }
        }
        initIndicator(this, binding.viewPager, binding.indicator, songTitle)
        binding.viewPager.apply {
            // Keeps every tab page alive; with 3 tabs the limit is 3, so switching tabs does not
            // rebuild the fragments.
            offscreenPageLimit = songTitle.size
        }
        binding.viewPager.adapter =
            FragmentPagerItemAdapter(supportFragmentManager, pageItems.create())
    }

    /**
     * Links a non-adjusting CommonNavigator to the pager through ViewPagerHelper, so scrolling the
     * pager moves the titles and tapping a title sets the pager page.
     */
    fun initIndicator(
        context: Context,
        viewPager: ViewPager,
        indicator: MagicIndicator,
        songTitle: java.util.ArrayList<String>? = null
    ) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.clipChildren = false
        val adapter = SongTabTitleAdapter(songTitle, viewPager, this)
        commonNavigator.adapter = adapter
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.setIndicatorOnTop(false)
        commonNavigator.setAdjustMode(false)
        // 关联顶部
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * The listener is set on the singleton recorder here and cleared in onDestroy; the seven
     * buttons all go to onClick.
     */
    private fun bindClickListeners() {
        recorder.setListener(recordListener)
        binding.apply {
            actionIv.setOnClickListener(this@AIToneRecordingActivity)
            auditionIv.setOnClickListener(this@AIToneRecordingActivity)
            ivRetry.setOnClickListener(this@AIToneRecordingActivity)
            selectHighlightLayout.setOnClickListener(this@AIToneRecordingActivity)
            importToneLayout.setOnClickListener(this@AIToneRecordingActivity)
            continueRecordTv.setOnClickListener(this@AIToneRecordingActivity)
            payLayout.setOnClickListener(this@AIToneRecordingActivity)
        }
    }

    /**
     * True only when progress is exactly 1; a null bean or any other value counts as not trained.
     */
    fun isCloneTrained(): Boolean {
        val progress = cloneHomeBean?.progress
        return progress == 1
    }

    /**
     * Asks for the record-audio and storage permissions first, then returns, so the user has to
     * tap again once they are granted. After that the tap acts on the current state.
     */
    fun startOrResumeRecording() {
        if (!PermissionUtils.hasRecordAudioPermission(this) || !PermissionUtils.hasStoragePermission(this)) {
            PermissionUtils.requestPermissionsFromActivity(this, AudioPermissionCallback(), *PermissionUtils.getRecordPermissions())
            return
        }
        when (state) {
            STATE_INIT -> {
                updateState(STATE_RECORDING)
                // The file sits under the app's external files directory in the record cache
                // folder, named from the current time, so takes never overwrite one another.
                val cacheDir = BaseApplication.getApplication().getExternalFilesDir(RECORD_CACHE_DIR)
                val file = File(
                    cacheDir,
                    String.format(Locale.getDefault(), RECORD_FILE_PATTERN, System.currentTimeMillis().toString())
                )
                trackEvent(-48)
                // The layout switches to recording before start is called, so the recorder's first
                // progress callback finds the state already set.
                recorder.start(file, 2, 44100, 128000)
            }

            STATE_TRAINING -> {
                ToastUtils.showToast(this, R.string.toast_tone_training_tips1)
            }

            else -> {
                // In the recording and complete states a tap toggles pause: a paused take resumes,
                // a running one pauses and shows the complete layout. If the recorder is no longer
                // recording, the take was stopped and only a toast is shown.
                if (recorder.isRecording()) {
                    if (recorder.isPaused()) {
                        trackEvent(-49)
                        recorder.resumeRecording()
                        updateState(STATE_RECORDING)

                    } else {
                        recorder.pauseRecording()
                        updateState(STATE_COMPLETE)
                    }
                } else {
                    if (binding.auditionIv.isVisible) {
                        ToastUtils.showToast(this, R.string.txt_cannot_continue_recording)
                    }
                }
            }
        }
    }

    /**
     * True only when sizeLimit is less than size. Both default to 0, so with no bean it is false
     * and all three entry points show the oversize toast.
     */
    private fun hasRemainingTrainQuota(): Boolean {
        return (cloneHomeBean?.sizeLimit ?: 0) < (cloneHomeBean?.size ?: 0)
    }

    /**
     * When permission is refused, a dialog with a single button explains why and opens the app
     * settings, because the system prompt may not appear again.
     */
    private inner class AudioPermissionCallback : PermissionCallback() {
        override fun onPermissionResult(granted: Boolean) {
            super.onPermissionResult(granted)
            if (!granted) {
                val dialog = CommonDialog(this@AIToneRecordingActivity)
                dialog.setShowNegative(false)
                dialog.setShowTitle(false)
                dialog.setContentText(getString(R.string.hint_permission_audio))
                dialog.contentGravity = 16
                dialog.setListener(object : ConfirmCallback() {
                    override fun onConfirm() {
                        dialog.dismiss()
                        PermissionUtils.openAppSettings(this@AIToneRecordingActivity)
                    }
                })
                dialog.showDialog()
            }
        }
    }

    /**
     * Sends a click event under the same page id used for pause and resume, with "" in place of a
     * null payload.
     */
    fun trackEvent(eventId: Int, content: String? = null) {
        ActionDispatcher.onClickEvent(this, eventId, 31, content ?: "")
    }

    /**
     * Resets the shared hint list, the button opacity and all four view groups, then shows only
     * the group for the new state, so no layout from the state before stays visible.
     */
    @SuppressLint("")
    fun updateState(newState: Int) {
        hintMessages.clear()
        state = newState
        binding.actionIv.alpha = 1F
        binding.groupCloneInit.isVisible = false
        binding.groupCloneTraining.isVisible = false
        binding.groupRecording.isVisible = false
        binding.groupRecordComplete.isVisible = false
        when (newState) {
            STATE_INIT -> {
                binding.tvRecordDuration.setText("")
                binding.groupCloneInit.isVisible = true
                binding.actionIv.setImageResource(R.drawable.icon_ai_tone_record)
                binding.gradientDazzlingTextView.visibility = View.INVISIBLE
                showTips(idleTips)
            }

            STATE_TRAINING -> {
                binding.actionIv.alpha = 0.5F
                binding.actionIv.setImageResource(R.drawable.icon_ai_tone_record)
                // The training state shows either the in-progress hint or the oversize hint, based
                // on the same quota check as the buttons.
                if (hasRemainingTrainQuota()) {
                    hintMessages.add(getString(R.string.toast_tone_training_tips))
                    binding.tvRecordDuration.setText(getString(R.string.txt_tone_training))
                } else {
                    binding.tvRecordDuration.setText("")
                    hintMessages.add(getString(R.string.toast_tone_training_oversize_tips, cloneHomeBean?.size))
                }
                showTips(hintMessages)
                binding.groupCloneTraining.isVisible = true
            }

            STATE_RECORDING -> {
                binding.groupRecording.isVisible = true
                binding.actionIv.setImageResource(R.drawable.icon_ai_tone_audio_recording)
                // Duration is shown as whole seconds by integer division, so 45999 ms shows as 45.
                binding.tvRecordDuration.text =
                    getString(R.string.txt_recording_duration, "${recordDuration / 1000}")
                // With no bean the hint quotes 30 and 180 seconds.
                hintMessages.add(
                    getString(
                        R.string.txt_ai_tone_audio_recording1,
                        cloneHomeBean?.durationLimitMin ?: 30,
                        cloneHomeBean?.durationLimitMax ?: 180
                    )
                )
                hintMessages.addAll(recordingTips)
                showTips(hintMessages)
            }

            STATE_COMPLETE -> {
                binding.actionIv.setImageResource(R.drawable.icon_ai_tone_record_play)
                binding.groupRecordComplete.isVisible = true
                binding.tvRecordDuration.text = "${recordDuration / 1000}"
                updatePriceView()
                // With durationLimitMax = 180, a take of 180000 ms or more hides the continue
                // button. The short-take check below uses a 30-second default, so a 30000 ms take
                // counts as too short.
                if (recordDuration >= (cloneHomeBean?.durationLimitMax ?: 120) * 1000) {
                    hintMessages.add(getString(R.string.txt_ai_tone_audio_max_recording2))
                    binding.continueRecordTv.isVisible = false
                    showTips(hintMessages)
                } else if (recordDuration <= (cloneHomeBean?.durationLimitMin ?: 30) * 1000) {
                    hintMessages.add(
                        getString(
                            R.string.txt_ai_tone_audio_min_recording,
                            cloneHomeBean?.durationLimitMin
                        )
                    )
                    // A take that is too short hides the preview, the divider, the pay area and
                    // the discount, so only retry or continue are left.
                    binding.auditionIv.isInvisible = true
                    binding.bottomLine.isInvisible = true
                    binding.payLayout.isGone = true
                    binding.discountTv.isGone = true
                    showTips(hintMessages)
                } else {
                    showTips(idleTips)
                }
            }
        }
    }

    /**
     * With no price it shows the free text and hides the strike-through and discount labels.
     * Otherwise each of those two labels shows only when its text is non-empty.
     */
    fun updatePriceView() {
        if (aiCost == null) {
            binding.priceTv.text = getString(R.string.txt_tone_training_free)
            binding.originPriceTv.isVisible = false
            binding.discountTv.isVisible = false
        } else {
            binding.priceTv.text = aiCost?.msg
            binding.originPriceTv.text = aiCost?.cross_msg
            binding.originPriceTv.isVisible = !aiCost?.cross_msg.isNullOrEmpty()
            // The flags are replaced, not combined with the existing ones, so the original price
            // is always drawn struck through and anti-aliased.
            binding.originPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.discountTv.text = aiCost?.superscript
            binding.discountTv.isVisible = !aiCost?.superscript.isNullOrEmpty()
        }
    }

    /**
     * Recorder callbacks that turn recording events into state changes and keep the take's
     * duration and file path current.
     */
    private inner class RecordListener : RecordingSession.RecorderCallback {
        @SuppressLint("")
        override fun onProgress(duration: Long, i: Int) {
            // A progress tick that comes after a resume which did not go through this screen still
            // brings the recording layout back.
            if (state != STATE_RECORDING) {
                updateState(STATE_RECORDING)
            }
            recordDuration = duration
            binding.tvRecordDuration.text =
                getString(R.string.txt_recording_duration, "${duration / 1000}")
            // Past the maximum, 180000 ms by default here, the take is stopped, and the label
            // drops the recording format and shows just the seconds.
            if (duration > (cloneHomeBean?.durationLimitMax ?: 120) * 1000) {
                recorder.stopRecording()
                binding.tvRecordDuration.text = "${recordDuration / 1000}"
            }
        }

        override fun onStart() {
            Logger.log("TAG", "---------------onResumeRecord---------------------")
        }

        /**
         * A stop ends up here: the file path is saved and the complete layout is shown, ready for
         * preview or payment.
         */
        override fun onCancel(file: File?) {
            Logger.log("TAG", "---------------onStopRecord---------------------${file?.absolutePath}")
            audioFilePath = file?.absolutePath ?: ""
            updateState(STATE_COMPLETE)
        }

        /**
         * A pause shows the complete layout, so the take can be previewed or continued from there.
         */
        override fun onPause() {
            updateState(STATE_COMPLETE)
        }

        /**
         * Any recorder error resets to init and discards nothing else; the path and duration from
         * the failed take stay until the next take or retry.
         */
        override fun onError(audioRecordError: AudioRecordError) {
            updateState(STATE_INIT)
            ToastUtils.showToast(this@AIToneRecordingActivity, R.string.txt_audio_recording_failed)
        }

        /**
         * Only saves the path; the state is left to the other callbacks.
         */
        override fun onFinished(file: File?) {
            audioFilePath = file?.absolutePath ?: ""
        }
    }

    fun showInsufficientBalanceDialog() {
        DialogHelper.showDialog(this, InsufficientBalanceDialog::class.java, null)
    }

    /**
     * Opens the guide and marks it as shown in one step, so the first-visit check in initViews
     * opens it just once.
     */
    fun showRecordingDescDialog() {
        RecordingDescDialog.show(
            supportFragmentManager,
            getString(R.string.txt_recording_desc),
            getString(R.string.txt_recording_desc_tips),
            getString(R.string.text_close),
            false
        )
        AiMusicHelper.markRecordingDescShown()
    }

    /**
     * Uploads the file using the application context. A failure hides the spinner and shows the
     * message. A success passes the duration in seconds and the returned client URL to the
     * presenter with the "RECORD" source, and the spinner stays up until the presenter reports
     * back.
     */
    fun uploadAudio(recordPath: String?) {
        UploadHelper.uploadFile(BaseApplication.getApplication(),
            recordPath, object : UploadListener {
                override fun onError(e: Exception) {
                    hideLoading()
                    ToastUtils.showToastText(e.message)
                }

                override fun onSuccess(result: UploadResult) {
                    presenter.postAICloneTrain(recordDuration / 1000, result.clientUrl, null, "RECORD")
                }
            })
    }

    /**
     * Removes every attached fragment in one transaction that allows state loss, so it still runs
     * during destruction after state has been saved. Exceptions are only logged.
     */
    fun clearFragments(fragmentManager: FragmentManager) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragments: List<Fragment> = fragmentManager.fragments
            for (fragment in fragments) {
                fragmentTransaction.remove(fragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.log(TAG, "clearDimensionFragment error : " + e.message)
        }
    }

    /**
     * Title adapter that draws no underline indicator; each title moves the pager and sends a
     * click event.
     */
    private class SongTabTitleAdapter(
        private val list: java.util.ArrayList<String>?,
        private val pager: ViewPager,
        private val activity: AIToneRecordingActivity
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // A title past the end of the list gets null text rather than throwing.
            val view = AIToneTitleView(context, list?.getOrNull(index))
            view.setOnClickListener {
                onTitleItemClick(pager, index,activity,it)
            }
            return view
        }

        /**
         * Sets the pager page, then reports the tapped index as JSON, for example {"index":1}.
         */
        private fun onTitleItemClick(
            pager: ViewPager,
            index: Int,
            activity: AIToneRecordingActivity,
            it: View?
        ) {
            FTAutoTrack.trackViewOnClick(it)
            pager.currentItem = index
            val parameter = JsonBuilder2.build().add("index", index).create().toString()
            activity.trackEvent(-47, parameter)
        }
    }
    /**
     * Both fields are set when the object is constructed, before onCreate, so bindClickListeners
     * and updateState can use them even though they are declared last.
     */
    private val recordListener = RecordListener()
    private val hintMessages = mutableListOf<String>()
}
