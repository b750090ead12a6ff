/*
 * Records a short voice intro, uploads it and submits it with the chosen tag ids through the
 * presenter. The intent can supply an earlier voice, which opens the page straight in the playback
 * view. When a recording is confirmed, FileUploadListener uploads the file, and
 * UploadResultCallback stores the returned URL, MD5 and duration in the activity's voice fields.
 * submitMakeFriends later reads those same fields, so the fields hold whatever the last successful
 * upload or the intent supplied. After the save succeeds, onSaveTagSuccess posts events and then
 * either shows a tag dialog or finishes.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.SaveTagPostInfo
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.home.ui.NewUserSaveTagDialog
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.MVPBaseActivity
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback
import app.main.ui.PopupState
import makefriends.PostMakeFriendsPresenter
import event.RefreshMakeFriendsList
import app.models.SexChangedEvent
import app.models.VoiceInfo
import app.datetime.DateUtils
import app.upload.UploadListener
import app.ui.binding.MakeFriendsVoiceBinding
import app.voice.AudioPlayer2
import voicerecord.MakeVoiceRecordManager
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import org.greenrobot.eventbus.EventBus
import contract.PostMakeFriendsView
import java.io.File

class MakeFriendsVoiceActivity : MVPBaseActivity<PostMakeFriendsPresenter, PostMakeFriendsView>(),
    PostMakeFriendsView, View.OnClickListener {
    private lateinit var binding: MakeFriendsVoiceBinding
    private var labelIds: ArrayList<Int>? = null
    /**
     * Created on first access, which happens in initViews after binding is inflated in onCreate.
     * Any earlier access would read the uninitialized lateinit binding.
     */
    val voiceRecordManager: MakeVoiceRecordManager by lazy {
        MakeVoiceRecordManager(this, binding, FileUploadListener())
    }
    /**
     * The lazy lambda runs only on first play, after construction, so audioPlayerListener
     * (declared further down) is already set by then.
     */
    private val audioPlayer by lazy {
        val player = AudioPlayer2(this)
        player.setPlayerListener(audioPlayerListener)
        player
    }
    private var voiceUrl: String = ""
    private var voiceMd5: String = ""
    private var voiceTime: Long = 0
    private var source: String = ""
    private var voiceSize: Long = 0
    private var randomTexts: List<String>? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at 1 because initData already shows tip 0.
     */
    private var index = 1
    /**录制完成提示*/
    private var mHasComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MakeFriendsVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing string extras become empty strings and missing long extras become 0, which fails
        // the check in initViews.
        labelIds = intent.getIntegerArrayListExtra("label")
        voiceUrl = intent.getStringExtra("voice_url") ?: ""
        voiceMd5 = intent.getStringExtra("voice_MD5") ?: ""
        source = intent.getStringExtra("source") ?: ""
        voiceTime = intent.getLongExtra("voice_time", 0)
        voiceSize = intent.getLongExtra("voice_size", 0)
        initViews()
        initData()
    }

    override fun getPresenterClass(): Class<PostMakeFriendsPresenter> = PostMakeFriendsPresenter::class.java

    override fun getViewClass(): Class<PostMakeFriendsView> = PostMakeFriendsView::class.java
    /**
     * Runs after the presenter's post succeeds. With no tagAnalysis the page finishes at once;
     * otherwise the dialog's dismiss both refreshes the list and finishes.
     */
    override fun onSaveTagSuccess(data: SaveTagResult?) {
        UiUtils.showToast(getString(R.string.save_succeed))
        setResult(RESULT_OK)
        EventBus.getDefault().post(SexChangedEvent(0))
        EventBus.getDefault().post(VoiceInfo(voiceUrl, voiceTime))
        PopupState.homeDialogShown = true
        data?.tagAnalysis?.let { showSaveTagDialog(it) } ?: finish()
    }

    private fun showSaveTagDialog(data: SaveTagPostInfo) {
        NewUserSaveTagDialog.newInstance(supportFragmentManager, data, object : DefaultConfirmDialogCallback(0) {
            override fun onDismiss() {
                EventBus.getDefault().post(RefreshMakeFriendsList(0))
                finish()
            }
        })
    }

    private fun initViews() {
        binding.includeTitleBar.backButton.setButtonType(3)
        binding.includeTitleBar.titleText.setText(R.string.make_friends_voice)
        binding.includeTitleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
        binding.includeTitleBar.rightTitle.visibility = View.VISIBLE
        binding.includeTitleBar.rightTitle.setText(R.string.txt_complete)
        // Overrides the VISIBLE set two lines above: the complete button shows only when no voice
        // URL came in. Afterwards updateCompleteButton drives it from mHasComplete.
        binding.includeTitleBar.rightTitle.visibility = if (voiceUrl.isEmpty()) View.VISIBLE else View.GONE
        binding.includeTitleBar.rightTitle.setTextColor(UiUtils.getColor(R.color.white))
        binding.includeTitleBar.rightTitle.setOnClickListener {
            submitMakeFriends()
        }
        binding.includeTitleBar.backButton.setOnClickListener {
            exitPage()
        }
        // 60 * 1 * 1000L is 60000 ms.
        voiceRecordManager.setupViews(60 * 1 * 1000L)
        binding.tvRandomText.setOnClickListener(this)
        if (AccountManager.getSex() == 1) {
            binding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
        }
        // All four values must be present to skip recording and open the playback view.
        if (voiceUrl.isNotEmpty() && voiceMd5.isNotEmpty() && voiceSize > 0 && voiceTime > 0) {
            showRecordedUI()
        }
    }

    private fun updateCompleteButton() {
        binding.includeTitleBar.rightTitle.visibility = if (mHasComplete) View.VISIBLE else View.GONE
    }

    private fun exitPage() {
        // The confirm dialog appears only once an upload has succeeded in this page; otherwise
        // back finishes directly.
        if (mHasComplete) {
            val dialog = CommonDialog(this)
            dialog.messageStyle.text = getString(R.string.hint)
            dialog.positiveText = getString(R.string.return_text)
            dialog.listener = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                    this@MakeFriendsVoiceActivity.finish()
                }

                override fun onCancelClick() {
                    dialog.dismiss()
                }
            }
            dialog.show()
        } else {
            finish()
        }
    }

    private fun initData() {
        val voiceChangeTips = InitInfoHolder.getVoiceTips()
        // randomTexts is null on first entry, so it is taken from InitInfoHolder.
        if (randomTexts == null) {
            randomTexts = voiceChangeTips
        }
        randomTexts?.let {
            binding.tvVoiceText.text = it[0]
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_random_text -> {
                val animation = AlphaAnimation(0f, 1.0f)
                animation.duration = 1000
                binding.tvVoiceText.startAnimation(animation)
                randomTexts?.let {
                    // Cycles through the tips. With 3 tips, taps show 1, 2, then index reaches 3,
                    // resets to 0 and shows 0; the next tap shows 1 again.
                    if (index >= it.size) {
                        index = 0
                    }
                    binding.tvVoiceText.text = it[index]
                    index++
                }
            }

            R.id.tv_voice_play -> {
                playVoice(voiceUrl)
            }

            // Clears the stored voice and returns to the recording view. mHasComplete and the
            // complete button are left as they are.
            R.id.tv_voice_rerecording -> {
                voiceTime = 0
                voiceSize = 0
                voiceUrl = ""
                voiceMd5 = ""
                binding.clTranscribe.visibility = View.VISIBLE
                binding.clVoicePlay.visibility = View.GONE
                voiceRecordManager.cancelRecord()
            }
        }
    }

    private fun playVoice(url: String) {
        audioPlayer.play(url, audioPlayerListener)
    }

    /**
     * 录音后文件自动上传结果监听
     */
    private inner class FileUploadListener : MakeVoiceRecordManager.RecordListener {
        override fun onStart() {
        }

        override fun onRecordDiscard() {
        }

        /**
         * voiceSize is taken from the file only when it exists and is a regular file; otherwise
         * the previous size is kept. The duration travels with the callback, so voiceTime changes
         * only when the upload succeeds.
         */
        override fun onRecordConfirmed(path: String?, duration: Long) {
            if (!path.isNullOrBlank()) {
                val file = File(path)
                if (file.exists() && file.isFile) {
                    voiceSize = file.length()
                }
                HuaweiCloudUploader.uploadByPath(this@MakeFriendsVoiceActivity, path, UploadResultCallback(duration))
            } else {
                UiUtils.showToast(getString(R.string.save_abnormal))
            }
        }

        private inner class UploadResultCallback(private val duration: Long) : UploadListener {
            override fun onSuccess(result: UploadResult?) {
                val clientUrl = result?.clientUrl
                val contentMd5 = result?.contentMd5
                // Both the URL and the MD5 are required. If either is blank, the stored voice
                // fields keep their old values.
                if (clientUrl.isNullOrBlank() || contentMd5.isNullOrBlank()) {
                    UiUtils.showToast(getString(R.string.save_to_photo_fail))
                    return
                }
                voiceTime = duration
                voiceUrl = clientUrl
                voiceMd5 = contentMd5
                showRecordedUI()
                // The flag is set before updateCompleteButton so that the button becomes visible
                // and exitPage starts asking for confirmation.
                mHasComplete = true
                updateCompleteButton()
            }

            override fun onError(e: Exception) {
                // Falls back to a generic message when the exception has no message or an empty one.
                UiUtils.showToast(e.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.save_to_photo_fail))
            }
        }
    }

    /**
     * 语音播放结果监听器
     */
    private val audioPlayerListener = object : BaseAudioRecordController.AudioPlayerListener {
        // A null audioModel leaves the button, icon and countdown unchanged.
        override fun onPlayStart(audioModel: AudioFile?){
            audioModel?.let {
                updatePlayButton(true)
                countDown()
            }
        }

        override fun onPlayProgress(audioModel: AudioFile?, currentPos: Long) = Unit

        // Stopping cancels the countdown without calling onFinish, so the label keeps the last
        // remaining time it showed.
        override fun onPlayStop(audioModel: AudioFile?) {
            audioModel?.let {
                updatePlayButton(false)
                countDownTimer?.cancel()
            }
        }

    }

    /**
     * Binds the play and rerecord clicks only here, so those buttons respond only once a voice is
     * present.
     */
    fun showRecordedUI() {
        binding.clTranscribe.visibility = View.INVISIBLE
        binding.clVoicePlay.visibility = View.VISIBLE
        // voiceTime is in milliseconds, the same unit CountDownTimer reports in.
        binding.tvRecordVoice.text = DateUtils.formatDuration(voiceTime)
        binding.tvVoicePlay.setOnClickListener(this)
        binding.tvVoiceRerecording.setOnClickListener(this)
    }

    private fun updatePlayButton(playing: Boolean) {
        binding.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
            if (playing) R.drawable.icon_voice_stop else R.drawable.icon_voice_play,
            0, 0, 0
        )
        binding.tvVoicePlay.text = getString(if (playing) R.string.stop_text else R.string.play_text)
        animateVoiceIcon(binding.ivIconVoiceBlack, playing)
    }

    private fun countDown() {
        // Stops any timer from an earlier play before the new one replaces it.
        countDownTimer?.cancel()
        // The timer is built on each play, with the voiceTime current at that play, and ticks
        // every second; onFinish puts back the full duration label.
        countDownTimer = object : CountDownTimer(voiceTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvRecordVoice.text = DateUtils.formatDuration(millisUntilFinished)
            }

            override fun onFinish() {
                binding.tvRecordVoice.text = DateUtils.formatDuration(voiceTime)
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * A new animation is loaded only when the icon is not already animating, so repeated play
     * callbacks do not restart it. Stopping always restores the static icon.
     */
    private fun animateVoiceIcon(iv: ImageView, playing: Boolean) {
        if (playing) {
            if (iv.drawable !is AnimationDrawable) {
                iv.setImageResource(R.drawable.nim_voice_animation_left)
                val animationDrawable = iv.drawable as AnimationDrawable
                if (!animationDrawable.isRunning) {
                    animationDrawable.start()
                }
            }
        } else {
            if (iv.drawable is AnimationDrawable) {
                val animationDrawable = iv.drawable as AnimationDrawable
                animationDrawable.stop()
            }
            iv.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    override fun onBackPressed() {
        exitPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer was already cancelled in onPause; here only the reference is dropped.
        countDownTimer = null
    }

    /**
     * Leaving the page stops playback and any recording in progress and resets the play button.
     * The countdown label stays at its last tick until the next play.
     */
    override fun onPause() {
        super.onPause()
        updatePlayButton(false)
        countDownTimer?.cancel()
        audioPlayer.stop()
        voiceRecordManager.onRecordStop()
    }

    /**
     * Sends the current voice fields as they stand. After a rerecord with no new upload, they are
     * the cleared empty values.
     */
    fun submitMakeFriends() {
        var cardBody = AccompanyCardBody()
        cardBody.tag_ids = (labelIds)
        cardBody.voice_url = (voiceUrl)
        cardBody.content_md5 = (voiceMd5)
        // Milliseconds are truncated to whole seconds, e.g. 15800 becomes "15".
        cardBody.voice_duration = ((voiceTime / 1000).toInt().toString())
        // voiceSize is narrowed from Long to Int for the request body.
        cardBody.content_size = (voiceSize.toInt())
        cardBody.sex = (AccountManager.getSex())
        cardBody.nick_name = (AccountManager.getNickName())
        cardBody.source = (source)
        mPresenter.postMakeFriendsInfo(cardBody)
    }
}
