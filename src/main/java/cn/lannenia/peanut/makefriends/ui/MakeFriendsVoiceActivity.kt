/*
 * Lets the user write a short text and record a voice clip, then sends both with the tag ids to
 * the presenter as one card. Starting values come from the intent extras, so the screen can open
 * empty or already filled. A finished recording is uploaded first, and only a successful upload
 * stores its url, md5 and duration and switches to the playback panel. Playback runs through the
 * audio presenter, whose listener swaps the play button and runs a countdown timer. The
 * contentChanged flag decides whether the complete button shows and whether leaving asks for
 * confirmation.
 */
package cn.lannenia.peanut.makefriends.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lannenia.base.activity.MVPBaseActivity
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.sweet.R
import core.module.common.time.TimeFormatter
import core.module.media.audio.player.AudioItem
import core.module.media.audio.player.AudioPlayer
import core.module.app.upload.VoiceFileUploader
import core.module.app.upload.VoiceUploadCallback
import core.module.app.upload.VoiceUploadResult
import eventbus.EventBusHelper
import cn.lannenia.peanut.util.ToastUtils
import core.module.app.util.VoiceTextProvider
import core.module.app.user.UserInfoManager
import core.module.app.databinding.ActivityMakeFriendsVoiceBinding
import core.module.app.dialog.ConfirmDialog
import core.module.app.dialog.PackageActionListener
import core.module.app.event.SaveSucceedEvent
import app.voice.VoiceRecordManager
import core.module.app.makefriends.presenter.MakeFriendsVoicePresenter
import core.module.app.makefriends.view.MakeFriendsVoiceView
import core.module.app.chat.accost.AccostAudioPresenter
import java.io.File

class MakeFriendsVoiceActivity : MVPBaseActivity<MakeFriendsVoicePresenter, MakeFriendsVoiceView>(),
    MakeFriendsVoiceView, View.OnClickListener {

    /**
     * True when the trimmed text differs from the starting text or a voice was uploaded here; it
     * drives the complete button and the exit dialog.
     */
    private var contentChanged = false
    /**
     * Only ever set to true, after an upload succeeds, and it stays true even after rerecording
     * clears the voice.
     */
    private var voiceChanged = false
    private lateinit var binding: ActivityMakeFriendsVoiceBinding
    /**
     * Starting text from the intent, used as the baseline for detecting edits and for deciding
     * whether a save posts an event.
     */
    private var textContent = ""
    private var voiceUrl = ""
    private var voiceMd5 = ""
    /**
     * Duration in milliseconds: the recorder limit is 60 * 1000 and submitContent divides by 1000.
     */
    private var voiceTime: Long = 0L
    private var voiceSize: Long = 0L
    private var timer: CountDownTimer? = null
    private var textList: List<String>? = null
    /**
     * Starts at 1 because loadVoiceText already shows entry 0, so the first tap on random text
     * shows entry 1.
     */
    private var textIndex = 1
    private var tagIds: ArrayList<Int>? = null

    /**
     * Play events with a null item are ignored; start and stop keep the button, icon animation and
     * countdown in step with the audio.
     */
    private val voiceRecordCallback = object : AudioPlayer.AudioPlayerListener {
        override fun onPlayStop(audioItem: AudioItem?) {
            audioItem?.let {
                updatePlayState(false)
                timer?.cancel()
            }
        }

        override fun onPlayStart(audioItem: AudioItem?) {
            audioItem?.let {
                updatePlayState(true)
                startTimer()
            }
        }

        override fun onPlayProgress(audioItem: AudioItem?, curPosition: Long) {
        }
    }

    /**
     * Lazy, so the player is only built on first playback or in onPause; it gets the same listener
     * that playVoice also passes per call.
     */
    private val sollatixAudioPresenter: AccostAudioPresenter by lazy {
        AccostAudioPresenter(this).apply {
            setListener(voiceRecordCallback)
        }
    }

    /**
     * Lazy, and it takes binding, so its first access must come after binding is inflated; in the
     * code shown that first access is in initViews.
     */
    private val voiceRecordManager: VoiceRecordManager by lazy {
        VoiceRecordManager(
            this,
            binding,
            object : VoiceRecordManager.VoiceRecordCallback {
                override fun onRecordStart() {
                }

                override fun onRecordCancel() {
                }

                override fun onRecordSuccess(audioFile: String?, duration: Long) {
                    if (!audioFile.isNullOrBlank()) {
                        // The size is read from the local file before upload; if the file is
                        // missing, voiceSize keeps its previous value.
                        File(audioFile).let {
                            if (it.exists() && it.isFile) {
                                voiceSize = it.length()
                            }
                        }
                        VoiceFileUploader.upload(
                            this@MakeFriendsVoiceActivity,
                            audioFile,
                            object : VoiceUploadCallback {
                                override fun onUploadFail(e: Exception?) {
                                    ToastUtils.showToast(
                                        e.toString().ifEmpty { getString(R.string.save_to_photo_fail) }
                                    )
                                }

                                override fun onUploadSuccess(result: VoiceUploadResult?) {
                                    // Both url and md5 are required; otherwise nothing is stored
                                    // and the screen keeps its previous voice state.
                                    if (result?.fileUrl.isNullOrBlank() || result?.contentMd5.isNullOrBlank()) {
                                        ToastUtils.showToast(getString(R.string.save_to_photo_fail))
                                        return
                                    }
                                    // The values are stored before showRecordedVoice, which
                                    // formats voiceTime for the label.
                                    voiceTime = duration
                                    voiceUrl = result?.fileUrl.orEmpty()
                                    voiceMd5 = result?.contentMd5.orEmpty()

                                    showRecordedVoice()
                                    voiceChanged = true
                                    contentChanged = true
                                    updateRightTitleVisibility()
                                }
                            })

                    } else {
                        ToastUtils.showToast(getString(R.string.save_abnormal))
                    }
                }
            },
        )
    }

    override fun getPresenterClass(): Class<MakeFriendsVoicePresenter> {
        return MakeFriendsVoicePresenter::class.java
    }

    override fun getViewClass(): Class<MakeFriendsVoiceView> {
        return MakeFriendsVoiceView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMakeFriendsVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to empty strings and 0, which leaves the screen in its empty
        // state.
        tagIds = intent?.getIntegerArrayListExtra("label")
        textContent = intent?.getStringExtra("text_context") ?: ""
        voiceUrl = intent?.getStringExtra("voice_url") ?: ""
        voiceMd5 = intent?.getStringExtra("voice_MD5") ?: ""
        voiceTime = intent?.getLongExtra("voice_time", 0L) ?: 0L
        voiceSize = intent?.getLongExtra("voice_size", 0L) ?: 0L

        initViews()
        loadVoiceText()
        EventBusHelper.register(this)
    }

    private fun initViews() {
        binding.includeTitleBar.titleBar.setButtonType(3)
        binding.includeTitleBar.tvTitle.text = getString(R.string.make_friends_voice)
        binding.includeTitleBar.tvTitle.setTextColor(ToastUtils.getColor(R.color.white))
        // Hidden when the screen opens with both text and voice; the text watcher can change this
        // again once setText runs below.
        binding.includeTitleBar.tvRightTitle.isGone = textContent.isNotEmpty() && voiceUrl.isNotEmpty()
        binding.includeTitleBar.tvRightTitle.text = getString(R.string.complete)
        binding.includeTitleBar.tvRightTitle.setTextColor(ToastUtils.getColor(R.color.white))
        binding.includeTitleBar.tvRightTitle.setOnClickListener {
            submitContent()
        }
        // Tapping the title bar goes through the same exit check as the back button.
        binding.includeTitleBar.titleBar.setOnClickListener {
            confirmExit()
        }

        voiceRecordManager.setMaxDuration(60 * 1000L)
        binding.tvRandomText.setOnClickListener(this)

        // The watcher is attached before setText below, so filling in the starting text already
        // fires afterTextChanged.
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every text edit recomputes the flag from the text and from whether a new voice
                // was uploaded, so a new recording keeps the complete button visible.
                contentChanged = voiceChanged || binding.etContent.text.toString().trim() != textContent
                updateRightTitleVisibility()
            }
        })

        // A sex value of 1 selects the man background; any other value selects the girl
        // background.
        if (UserInfoManager.getSex() == 1) {
            binding.clRoot.setBackgroundResource(R.drawable.make_friends_bg_man)
        } else {
            binding.clRoot.setBackgroundResource(R.drawable.make_friends_bg_girl)
        }
        // setText fires the watcher: with no new voice and text equal to textContent after
        // trimming, contentChanged becomes false and the complete button is hidden.
        if (textContent.isNotEmpty()) {
            binding.etContent.setText(textContent)
        }
        // The playback panel only replaces the recorder when all four voice values from the intent
        // are present and positive.
        if (voiceUrl.isNotEmpty() && voiceMd5.isNotEmpty() && voiceSize > 0 && voiceTime > 0) {
            showRecordedVoice()
        }
    }

    /**
     * isInvisible keeps the recorder's layout space while hiding it. The play and rerecord
     * listeners are only registered once a voice exists.
     */
    private fun showRecordedVoice() {
        binding.clTranscribe.isInvisible = true
        binding.clVoicePlay.isGone = false
        binding.tvRecordVoice.text = TimeFormatter.format(voiceTime)
        binding.tvVoicePlay.setOnClickListener(this)
        binding.tvVoiceRerecording.setOnClickListener(this)
    }

    /**
     * The complete button is visible exactly when contentChanged is true.
     */
    private fun updateRightTitleVisibility() {
        binding.includeTitleBar.tvRightTitle.isVisible = contentChanged
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_voice_play -> {
                playVoice(voiceUrl)
            }
            // Clearing all four voice values makes submitContent treat the voice as missing.
            // Dropping the timer makes the next playback build a countdown for the new duration.
            R.id.tv_voice_rerecording -> {
                voiceTime = 0L
                voiceSize = 0L
                voiceUrl = ""
                voiceMd5 = ""
                timer?.cancel()
                timer = null
                binding.clTranscribe.isGone = false
                binding.clVoicePlay.isVisible = false
                voiceRecordManager.reset()
            }
            // Fades the prompt in over 1000 ms and cycles the list: with 3 entries, taps show 1,
            // 2, then the index wraps to 0.
            R.id.tv_random_text -> {
                val animation = AlphaAnimation(0f, 1f)
                animation.duration = 1000
                binding.tvVoiceText.startAnimation(animation)
                textList?.let {
                    if (textIndex >= it.size) {
                        textIndex = 0
                    }
                    binding.tvVoiceText.text = it[textIndex]
                    textIndex++
                }
            }
        }
    }

    /**
     * The current url is passed even when it is empty.
     */
    private fun playVoice(voiceUrl: String?) {
        voiceUrl.let {
            sollatixAudioPresenter.play(it, voiceRecordCallback)
        }
    }

    /**
     * The timer captures voiceTime when it is built, so it is built only once per recording and
     * reset to null by rerecording.
     */
    private fun startTimer() {
        if (timer == null) {
            // Counts down from voiceTime in one-second ticks, showing the time left. The timer is
            // built once per recording with the duration known at its first playback.
            timer = object : CountDownTimer(voiceTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // 播放计时
                    binding.tvRecordVoice.text = TimeFormatter.format(millisUntilFinished)
                }

                override fun onFinish() {
                    // 播放计时停止
                    binding.tvRecordVoice.text = TimeFormatter.format(voiceTime)
                }
            }
        }
        // Cancel before start so every playback restarts the countdown from the full duration.
        timer?.cancel()
        timer?.start()
    }

    /**
     * The voice counts only when all four values are set, and the text counts only when it is
     * non-blank after trimming; each missing part gets its own toast.
     */
    private fun submitContent() {
        val voiceNull = voiceTime <= 0 || voiceSize <= 0 || voiceUrl.isEmpty() || voiceMd5.isEmpty()
        val textNull = binding.etContent.text.toString().trim().isEmpty()
        if (voiceNull && textNull) {
            ToastUtils.showToast(getString(R.string.make_friends_null_text))
            return
        }
        if (voiceNull) {
            ToastUtils.showToast(getString(R.string.please_record_sound_text))
            return
        }
        if (textNull) {
            ToastUtils.showToast(getString(R.string.please_record_hint_text))
            return
        }
        val accompanyCardBody = AccompanyCardBody()
        accompanyCardBody.tag_ids = tagIds
        accompanyCardBody.voice_url = voiceUrl
        accompanyCardBody.content_md5 = voiceMd5
        // Milliseconds become whole seconds by truncation: 12 500 ms is sent as "12".
        accompanyCardBody.voice_duration = (voiceTime / 1000).toInt().toString()
        accompanyCardBody.content_size = voiceSize.toInt()
        accompanyCardBody.sex = UserInfoManager.getSex()
        accompanyCardBody.nick_name = UserInfoManager.getNickName()
        accompanyCardBody.text_content = binding.etContent.text.toString().trim()
        mPresenter.postMakeFriendsInfo(accompanyCardBody)
    }

    /**
     * A save event is posted only when the screen opened with no starting text. The screen closes
     * after every successful save.
     */
    override fun onSaveSucceed(o: Any?) {
        ToastUtils.showToast(getString(R.string.save_succeed))

        if (textContent.isEmpty()) EventBusHelper.post(SaveSucceedEvent(true))

        finish()
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * The screen closes directly only if nothing changed and the trimmed text still equals the
     * starting text; otherwise a dialog asks first.
     */
    private fun confirmExit() {
        if (!contentChanged && binding.etContent.text.toString().trim() == textContent) {
            finish()
        } else {
            ConfirmDialog(this).let {
                it.setTitleText(getString(R.string.hint))
                it.setContentText(getString(R.string.return_text))
                it.setShowCancel(true)
                it.setListener(object : PackageActionListener() {
                    override fun onCancel() {
                        super.onCancel()
                        it.dismiss()
                    }

                    // Confirming closes the screen without submitting anything.
                    override fun onConfirm() {
                        super.onConfirm()
                        finish()
                    }
                })
                it.show()
            }
        }
    }

    /**
     * A list is stored only if none is held yet, and entry 0 is shown as the first prompt.
     */
    private fun loadVoiceText() {
        val textList = VoiceTextProvider.getTexts()
        if (this.textList == null) {
            this.textList = textList
        }

        this.textList?.let {
            binding.tvVoiceText.text = it[0]
        }
    }

    /**
     * Swaps the button's left icon and label, and starts or stops the animated voice icon.
     */
    private fun updatePlayState(play: Boolean) {
        binding.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
            if (play) R.drawable.icon_voice_stop else R.drawable.icon_voice_play, 0, 0, 0
        )
        binding.tvVoicePlay.text = getString(if (play) R.string.stop_text else R.string.play_text)

        updatePlayIcon(binding.ivIconVoiceBlack, play)
    }

    private fun updatePlayIcon(icon: ImageView, play: Boolean) {
        if (play) {
            // The animation is set only when the icon is not already animating, so repeated play
            // events do not restart it.
            if (icon.drawable !is AnimationDrawable) {

                icon.setImageResource(R.drawable.nim_voice_animation_left)
                (icon.drawable as AnimationDrawable).let {
                    if (!it.isRunning)
                        it.start()
                }
            }
        } else {
            // Stops any running animation before swapping back to the static icon.
            if (icon.drawable is AnimationDrawable) {
                (icon.drawable as AnimationDrawable).stop()
            }

            icon.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the bus registration made in onCreate.
        EventBusHelper.unregister(this)
        timer = null
    }

    /**
     * Leaving the foreground stops playback and resets the button and the countdown.
     */
    override fun onPause() {
        super.onPause()
        updatePlayState(false)
        timer?.cancel()
        sollatixAudioPresenter.stop()
    }
}
