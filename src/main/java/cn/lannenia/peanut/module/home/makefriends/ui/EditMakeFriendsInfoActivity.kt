/*
 * Shows the signed-in user's make-friends card for editing. It loads the card through the
 * presenter and lets the user play, delete or re-record the card's voice clip, or open the appeal
 * screen with the card's tags. The presenter answers through showCardInfo, onLoadError and
 * onDeleteVoiceResult. One lazily built AudioPlayer2 serves two play buttons, and voiceMode
 * decides which views get play-state and countdown updates. When the screen pauses, playback stops
 * and paused is set, so the next onResume reloads the card.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.dialog.support.ConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.home.makefriends.adapter.LabelAdapter
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import cn.lannenia.peanut.view.layoutmanager.HeaderSupportFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.lannenia.base.activity.MVPBaseActivity
import com.lannenia.work.bean.AccompanyTagVoListBean
import contract.MakeFriendsInfoView
import app.ui.binding.EditMakeFriendsInfoBinding
import app.ui.binding.VoiceTagsBinding
import format.TimeFormatUtils
import makefriends.MakeFriendsPresenter
import app.models.SexChangedEvent
import app.voice.AudioPlayer2

/**
 * 编辑觅友信息
 */
class EditMakeFriendsInfoActivity : MVPBaseActivity<MakeFriendsPresenter, MakeFriendsInfoView>(),
    MakeFriendsInfoView, View.OnClickListener {
    /**
     * Inflated in onCreate; initView and every later view update depend on it being set first.
     */
    private lateinit var binding: EditMakeFriendsInfoBinding
    /**
     * Bound onto binding.root rather than inflated, so it reaches views inside the same layout
     * tree.
     */
    private lateinit var tagsVoiceBinding: VoiceTagsBinding
    /**
     * Built on demand by startCountDown and set to null by showCardInfo, so a reloaded card gets a
     * timer of its own length.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds: the card's voice_duration in seconds times 1000, so 15 becomes 15000.
     */
    private var voiceDuration: Long = 0
    /**
     * Empty when the card has no voice; set by showCardInfo and cleared after a successful delete.
     */
    private var voiceUrl: String = ""
    /**
     * Last loaded card, or null when the presenter returned none; openVoiceActivity reads it and
     * onDeleteVoiceResult edits it.
     */
    private var card: UserMakeFriendsInfoBean.CardBean? = null
    /**
     * Replaced only by a non-empty tag list, so a reload with no tags keeps the earlier ones.
     */
    private var tags: ArrayList<AccompanyTagVoListBean> = arrayListOf()
    /**
     * Set by onPause and cleared by onResume, so each return to the screen reloads exactly once.
     */
    private var paused: Boolean = false
    /**
     * True when playback started from the card preview button, false when it started from the
     * recording bar button; the listener, the timer and updatePlayState all branch on it.
     */
    private var voiceMode: Boolean = false
    /**
     * Progress callbacks are ignored; the remaining time shown comes from countDownTimer instead.
     */
    private val audioListener = object : BaseAudioRecordController.AudioPlayerListener {
        override fun onProgress(file: AudioFile?, duration: Long) {}

        override fun onStart(file: AudioFile?) {
            // Callbacks without a file are ignored, so neither icons nor timer change.
            if (file != null) {
                updatePlayState(true)
                startCountDown()
            }
        }

        override fun onStop(file: AudioFile?) {
            if (file != null) {
                updatePlayState(false)
                countDownTimer?.cancel()
                // Restores the full length: the card preview shows whole seconds (15000 shows 15),
                // and the bar shows TimeFormatUtils' format of the milliseconds.
                if (voiceMode) tagsVoiceBinding.voiceTimeText.text =
                    getString(R.string.trend_voice_time, (voiceDuration / 1000).toInt())
                else binding.recordVoiceChronometer.text =
                    TimeFormatUtils.getVoiceTimeInMillis(voiceDuration)
            }
        }
    }
    /**
     * Created on first access with the listener attached; onPause also touches it, so it exists
     * after any pause even if nothing was played.
     */
    private val audioPlayer by lazy { AudioPlayer2(this).apply { setPlayListener(audioListener) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and initView runs before initData so that
        // listeners are in place before the presenter answers.
        binding = EditMakeFriendsInfoBinding.inflate(layoutInflater)
        tagsVoiceBinding = VoiceTagsBinding.bind(binding.root)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only drops the reference; the timer is cancelled in onPause, which runs before this.
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        // Stopping the player and timer here keeps audio from continuing after the screen is left.
        paused = true
        //显示播放状态为停止
        updatePlayState(false)
        countDownTimer?.cancel()
        audioPlayer.stop()
    }

    /**
     * 页面回退时 需要主动刷新一下数据
     */
    override fun onResume() {
        super.onResume()
        // The first onResume after onCreate sees paused as false, so it does not repeat the load
        // that onCreate already started.
        if (paused) {
            initData()
            paused = false
        }
    }

    override fun getPresenterClass(): Class<MakeFriendsPresenter> {
        return MakeFriendsPresenter::class.java
    }

    override fun getViewClass(): Class<MakeFriendsInfoView> {
        return MakeFriendsInfoView::class.java
    }

    private fun initView() {
        binding.titleBar.backButton.setButtonType(3)
        binding.titleBar.titleText.setText(R.string.edit_make_friends_info)
        binding.titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.voiceDelIv.setOnClickListener {
            showDeleteDialog()
        }
        binding.voicePlayIv.setOnClickListener {
            // Stops a clip that the card preview started before switching to bar mode, so only one
            // set of views animates.
            if (voiceMode && audioPlayer.isPlaying()) audioPlayer.stop()
            voiceMode = false
            playVoice(voiceUrl)
        }
        tagsVoiceBinding.cardPlayImage.setOnClickListener {
            // Mirror of the bar button: stops a clip that the bar started before switching to
            // card-preview mode.
            if (!voiceMode && audioPlayer.isPlaying()) audioPlayer.stop()
            voiceMode = true
            playVoice(voiceUrl)
        }
        // A sex value of 1 picks the man background; any other value picks the girl background.
        if (AccountManager.getSex() == 1) binding.contentLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
        else binding.contentLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
        //空页面按钮点击
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            // Both empty-view actions simply retry the load.
            override fun onAction() {
                initData()
            }

            override fun onRetry() {
                initData()
            }
        })
        // These four views share onClick, which dispatches by view id.
        binding.tagsView.setOnClickListener(this)
        binding.voiceRerecordingTv.setOnClickListener(this)
        binding.noVoiceLayout.setOnClickListener(this)
        binding.mineVoiceEditTv.setOnClickListener(this)
    }


    private fun initData() {
        // Shows the loading view and hides the empty view, then asks for the current uid's card;
        // the answer arrives in showCardInfo or onLoadError.
        binding.loadView.show()
        binding.emptyView.hide()
        mPresenter.getMakeFriendsInfo(AccountManager.getUid4())
    }

    private fun playVoice(url: String) {
        audioPlayer.play(url, audioListener)
    }

    private fun openVoiceActivity() {
        // When card is null the voice screen starts with no extras; voice_time is sent in
        // milliseconds (15 s becomes 15000).
        val intent = Intent(this, MakeFriendsVoiceActivity::class.java)
        card?.let {
            intent.putExtra("voice_url", it.voice_url)
            intent.putExtra("voice_time", (it.voice_duration.toLong()) * 1000)
            intent.putExtra("voice_MD5", it.content_md5)
            intent.putExtra("voice_size", it.content_size)
        }
        startActivity(intent)
    }

    fun openAppealActivity() {
        val intent = Intent(this, MakeFriendsAppealActivity::class.java)
        // Tags are attached only when at least one exists.
        if (this.tags.size > 0) intent.putExtra("tags", this.tags)
        startActivity(intent)
    }

    private fun startCountDown() {
        // The timer is built on first playback and reused until the card reloads; its length is
        // the voiceDuration at that moment.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(voiceDuration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    //更新播放时间
                    if (voiceMode) tagsVoiceBinding.voiceTimeText.text = getString(
                        R.string.trend_voice_time,
                        (millisUntilFinished / 1000).toInt()
                    )
                    else binding.recordVoiceChronometer.text =
                        TimeFormatUtils.getVoiceTimeInMillis(millisUntilFinished)
                }

                override fun onFinish() {
                    // Resets the label to the full length when the countdown runs out.
                    if (voiceMode) tagsVoiceBinding.voiceTimeText.text = getString(
                        R.string.trend_voice_time,
                        (voiceDuration / 1000).toInt()
                    )
                    else binding.recordVoiceChronometer.text =
                        TimeFormatUtils.getVoiceTimeInMillis(voiceDuration)
                }

            }
        }
        // Cancel then start restarts the timer from its full length on every playback start, even
        // if it was mid-count.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    private fun showDeleteDialog() {
        // If the player is on this card's clip, it is stopped and the bar time reset before the
        // dialog opens; deletion happens only on confirm, and its result comes back through
        // onDeleteVoiceResult.
        if (audioPlayer.matchesPath(voiceUrl)) {
            audioPlayer.stop()
            binding.recordVoiceChronometer.text = TimeFormatUtils.getVoiceTimeInMillis(voiceDuration)
        }
        val dialog: BaseDialog = CommonDialog(this)
        dialog.titleStyle.text = UiUtils.getString(R.string.txt_del_make_friend_video)
        dialog.messageStyle.text = UiUtils.getString(R.string.msg_make_friend_del)
        dialog.positiveText = UiUtils.getString(R.string.delete)
        dialog.negativeText = UiUtils.getString(R.string.cancel)
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                mPresenter.deleteMakeCardVoice()
            }
        }
        dialog.show()
    }

    override fun showCardInfo(bean: UserMakeFriendsInfoBean?) {
        // The content area is revealed and the card styling reset even when bean or its card is
        // null; in that case the method returns early and leaves the voice fields unchanged.
        binding.loadView.hide()
        binding.emptyView.hide()
        binding.scrollNs.visibility = View.VISIBLE
        binding.homeCardParent.cardBgLayout.setBackgroundResource(R.drawable.shape_f2f4ff_r12)
        binding.homeCardParent.cardContentLayout.setBackgroundResource(R.drawable.shape_white_r12)
        binding.homeCardParent.cardMarkIv.setImageResource(R.drawable.img_make_friend_mark_f2f4ff)
        // Assigned before the null check, so a missing card clears the earlier one.
        this.card = bean?.card
        val cardBean = bean?.card ?: return
        cardBean.card_tags?.let {
            if (it.isNotEmpty()) {
                // Copies into the existing list instead of replacing it, so tags never becomes
                // null.
                tags.clear()
                tags.addAll(it)
            }
        }
        //语音播放条相关
        if (cardBean.voice_url.isNullOrEmpty()) {
            binding.noVoiceLayout.visibility = View.VISIBLE
            binding.voicePlayLayout.visibility = View.GONE
        } else {
            binding.voicePlayLayout.visibility = View.VISIBLE
            binding.noVoiceLayout.visibility = View.GONE
        }
        voiceUrl = cardBean.voice_url ?: ""
        voiceDuration = cardBean.voice_duration.toLong() * 1000
        // Dropping the timer makes the next startCountDown build one with the new voiceDuration.
        countDownTimer?.cancel()
        countDownTimer = null
        binding.recordVoiceChronometer.text = TimeFormatUtils.getVoiceTimeInMillis(voiceDuration)
        //卡片头部相关
        bindCardInfo(cardBean)
        //列表相关
        bindTags(cardBean)
    }

    fun updateVoiceState(playing: Boolean) {
        // The selected state drives the button image; stopping pauses the animation and moves it
        // to a fixed frame.
        tagsVoiceBinding.cardPlayImage.isSelected = playing
        if (playing) tagsVoiceBinding.playProgressAnimation.playAnimation()
        else {
            tagsVoiceBinding.playProgressAnimation.pauseAnimation()
            tagsVoiceBinding.playProgressAnimation.progress = 0.5f
        }
    }

    /**
     * Routes play-state changes to the card preview or to the recording bar depending on
     * voiceMode.
     */
    private fun updatePlayState(playing: Boolean) {
        if (voiceMode) {
            updateVoiceState(playing)
        } else {
            binding.voicePlayIv.isSelected = playing
            updateVoiceIcon(binding.voiceBlackIv, playing)
        }
    }

    private fun updateVoiceIcon(voiceIv: ImageView, isPlay: Boolean) {
        if (isPlay) {
            // An animation already in place means playing is already shown, so it is not
            // restarted.
            if (voiceIv.drawable is AnimationDrawable) {
                return
            }
            voiceIv.setImageResource(R.drawable.nim_voice_animation_left)
            val mAnim = voiceIv.drawable as AnimationDrawable
            if (!mAnim.isRunning) {
                mAnim.start()
            }
        } else {
            // On stop, any running animation is halted before the static icon replaces it.
            if (voiceIv.drawable is AnimationDrawable) {
                val mAnim = voiceIv.drawable as AnimationDrawable
                mAnim.stop()
            }
            voiceIv.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    fun bindTags(bean: UserMakeFriendsInfoBean.CardBean) {
        // With null or empty tags the method returns without touching the list, so a previously
        // set adapter stays.
        bean.card_tags.let { cardTag ->
            if (cardTag == null || cardTag.isEmpty()) {
                return
            }

            val layoutManager = object : HeaderSupportFlexboxLayoutManager(
                this,
                FlexDirection.ROW,
                FlexWrap.WRAP,
                0
            ) {
                // Vertical scrolling is turned off, so this list does not scroll on its own.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.labelListRl.layoutManager = layoutManager
            bean.card_tags?.let {
                binding.labelListRl.adapter = LabelAdapter(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCardInfo(bean: UserMakeFriendsInfoBean.CardBean) {
        binding.homeCardParent.extraInfoView.visibility = View.GONE
        binding.homeCardParent.onlineStatusTv.apply {
            // The online label is shown only when status equals ONLINE_STATUS, compared with
            // TextUtils.equals, which accepts null.
            if (TextUtils.equals(ONLINE_STATUS, bean.status)) {
                text = getString(R.string.on_line)
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
        ImageLoader.getInstance().loadBasic(this, binding.homeCardParent.avatarIv, bean.avatar)
        // 认证标识
        binding.homeCardParent.verifyStatusIv.apply {
            // UNEDITED_STATUS and any unknown or null status fall through to else, which clears
            // and hides the icon.
            when (bean.card_verify_status) {
                // 未认证--已认证--待认证
                NOT_VERIFYED_STATUS -> {
                    setImageResource(R.drawable.icon_not_verifyed)
                    visibility = View.VISIBLE
                }
                VERIFYED_STATUS -> {
                    setImageResource(R.drawable.icon_yet_verifyed)
                    visibility = View.VISIBLE
                }
                TO_VERIFYED_STATUS -> {
                    setImageResource(R.drawable.icon_stay_verifyed)
                    visibility = View.VISIBLE
                }
                else -> {
                    setImageResource(0)
                    visibility = View.GONE
                }
            }
        }
        binding.homeCardParent.nickNameTv.text = bean.nick_name
        tagsVoiceBinding.userInfoText.text = bean.basic_info
        tagsVoiceBinding.descContentText.visibility = View.GONE
        if (bean.voice_url.isNullOrEmpty()) tagsVoiceBinding.voiceLayout.visibility =
            View.GONE
        else {
            tagsVoiceBinding.voiceLayout.visibility = View.VISIBLE
            // Shows raw seconds plus the symbol_text suffix; the countdown writes its own format
            // over this during playback.
            tagsVoiceBinding.voiceTimeText.text =
                bean.voice_duration.toString() + getString(R.string.symbol_text)
        }
        if (!bean.card_tags.isNullOrEmpty()) {
            // Caps the tag chips at two lines; with no tags the earlier adapter is left in place.
            tagsVoiceBinding.tagsList.layoutManager =
                FixMaxLineFlexBoxLayoutManager(this).apply { setMaxLine(2) }
            bean.card_tags?.let {
                tagsVoiceBinding.tagsList.adapter =
                    MakeFriendsTagsAdapter(R.layout.layout_make_friends_tags_item, it)
            }
        }
    }

    override fun onDeleteVoiceResult(result: Result<Any>) {
        // On failure the error is shown and the card and layouts keep their voice state.
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
            return
        }
        // Posts SexChangedEvent(0) through EventBus.
        org.greenrobot.eventbus.EventBus.getDefault().post(SexChangedEvent(0))
        // Clearing the card's fields too means openVoiceActivity afterwards sends an empty url and
        // a zero time.
        card?.voice_url = ""
        card?.voice_duration = 0
        voiceUrl = ""
        binding.noVoiceLayout.visibility = View.VISIBLE
        binding.voicePlayLayout.visibility = View.GONE
        tagsVoiceBinding.voiceLayout.visibility = View.GONE
    }

    override fun onLoadError(msg: String?) {
        // Every load error leads to the empty view; the message is not used.
        showEmptyView()
    }

    /**
     * 显示空白页
     */
    fun showEmptyView() {
        // Hides both the loading view and the scroll content, so only the empty view with its
        // retry actions remains.
        binding.loadView.hide()
        binding.scrollNs.visibility = View.GONE
        binding.emptyView.showEmpty()
        binding.emptyView.setButtonBackGround(R.drawable.shape_black_30_r30)
    }

    override fun onClick(v: View?) {
        // tags_view opens the appeal screen, the three voice ids open the voice screen, and any
        // other id is ignored.
        when (v?.id) {
            R.id.tags_view -> openAppealActivity()
            R.id.no_voice_cl,
            R.id.mine_voice_edit_tv,
            R.id.voice_rerecording_tv
            -> openVoiceActivity()
        }
    }

    /**
     * These status strings are compared with the card's card_verify_status and status in
     * bindCardInfo.
     */
    companion object {
        //未认证
        const val NOT_VERIFYED_STATUS = "NOVERIFYED"
        //待认证
        const val TO_VERIFYED_STATUS = "TO_VERIFYED"
        //已认证
        const val VERIFYED_STATUS = "VERIFYED"
        //尚未编辑认证信息
        const val UNEDITED_STATUS = "UNEDITED"
        //在线状态
        const val ONLINE_STATUS = "ONLINE"
    }
}
