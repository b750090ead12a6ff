/*
 * Shows the signed-in user's make-friends card so it can be edited. onCreate wires the views and
 * calls loadInfo, which asks the presenter for the card; the presenter answers through
 * showMakeFriendsInfo or showError. showMakeFriendsInfo copies the card's voice, text and tags
 * into fields that onClick later passes to the tag and voice editing screens, and it binds the
 * preview card and the label list. Voice playback goes through a lazily built
 * AccostAudioPresenter, whose listener switches the play button, the wave animation and a
 * countdown timer. onPause stops playback and sets needsReload, so onResume fetches the card
 * again.
 */
package cn.lannenia.peanut.makefriends.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import com.lannenia.base.activity.MVPBaseActivity
import com.lannenia.work.bean.AccompanyTagVoListBean
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.makefriends.adapter.LabelAdapter
import cn.lannenia.peanut.makefriends.adapter.UserTagsAdapter
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import cn.lannenia.peanut.view.layoutmanager.HeaderSupportFlexboxLayoutManager
import cn.lannenia.sweet.R
import com.google.android.flexbox.FlexDirection
import cn.ralvitor.image.ImageLoader
import lib.app.common.time.TimeFormatter
import lib.app.base.media.audio.AudioItem
import lib.app.base.media.audio.AudioPlayer
import cn.lannenia.peanut.util.ToastUtils
import lib.app.main.account.UserInfoManager
import lib.app.main.databinding.ActivityEditMakeFriendsInfoBinding
import lib.app.main.makefriends.presenter.EditMakeFriendsInfoPresenter
import lib.app.main.makefriends.view.EditMakeFriendsInfoView
import lib.app.main.module.audio.AccostAudioPresenter

/** 编辑交友条件 */
class EditMakeFriendsInfoActivity :
    MVPBaseActivity<EditMakeFriendsInfoPresenter, EditMakeFriendsInfoView>(),
    EditMakeFriendsInfoView, View.OnClickListener {

    /**
     * Assigned in onCreate before initViews runs; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityEditMakeFriendsInfoBinding

    /**
     * Countdown shown in tvRecordVoice while the voice plays; it is replaced on each start and
     * cancelled on stop and on pause.
     */
    private var recordTimer: CountDownTimer? = null

    /**
     * Holds the values of the last loaded card; they stay empty until showMakeFriendsInfo runs,
     * and onClick forwards them to the voice editor as they are.
     */
    private var voiceUrl: String = ""
    private var voiceMd5: String = ""
    private var cardContent: String = ""

    /**
     * Voice length in milliseconds, the card's seconds times 1000; 15 seconds gives 15000, which
     * is also the countdown length.
     */
    private var voiceDuration: Long = 0

    /**
     * Taken from the card's content_size and passed on as the "voice_size" extra.
     */
    private var voiceSize: Long = 0

    /**
     * Kept as an ArrayList so it can be put into the Intent for the tag screen.
     */
    private var tagList: ArrayList<AccompanyTagVoListBean> = ArrayList()

    /**
     * Set in onPause and cleared in onResume after loadInfo, so the first onResume after onCreate
     * does not load a second time.
     */
    private var needsReload = false

    /**
     * The three verify values are compared with card_verify_status in bindCard to pick the badge
     * icon; any other value hides the badge.
     */
    private val noVerifyStatus = "NOVERIFYED"

    private val toVerifyStatus = "TO_VERIFYED"

    private val verifiedStatus = "VERIFYED"

    /**
     * Only this status value shows the online label on the preview card.
     */
    private val onlineStatus = "ONLINE"

    /**
     * A null item is ignored in both callbacks; progress is unused because the countdown timer
     * drives the displayed time.
     */
    private val playListener = object : AudioPlayer.AudioPlayerListener {
        override fun onStart(url: AudioItem?) {
            url?.let {
                setVoicePlaying(true)
                startRecordTimer()
            }
        }

        override fun onStop(url: AudioItem?) {
            url?.let {
                setVoicePlaying(false)
                recordTimer?.cancel()
            }
        }

        override fun onProgress(src: AudioItem?, current: Long) {}
    }

    override fun getPresenterClass(): Class<EditMakeFriendsInfoPresenter> {
        return EditMakeFriendsInfoPresenter::class.java
    }

    override fun getViewClass(): Class<EditMakeFriendsInfoView> {
        return EditMakeFriendsInfoView::class.java
    }

    /**
     * Built on first access, which is the first onPause if the voice was never played.
     */
    private val voicePresenter: AccostAudioPresenter by lazy {
        AccostAudioPresenter(this).apply {
            setPlayListener(playListener)
        }
    }

    private fun playVoiceText(url: String) {
        voicePresenter.play(url, playListener)
    }

    /**
     * Hides the empty view before requesting, so a retry from the empty state shows only the
     * loader.
     */
    private fun loadInfo() {
        binding.loadingView.showLoading()
        binding.emptyView.hideEmpty()
        presenter.getMakeFriendsInfo(UserInfoManager.getUserId())
    }

    private fun initViews() {
        binding.titleBar.apply {
            backButton.setButtonType(3)
            titleText.setText(R.string.edit_make_friends_info)
            titleText.setTextColor(ToastUtils.getColor(R.color.white))
            backButton.setOnClickListener {
                finish()
            }
        }
        binding.tvVoicePlay.setOnClickListener {
            playVoiceText(voiceUrl)
        }
        // Sex value 1 picks the man background; every other value, unknown included, gets the girl
        // background.
        if (UserInfoManager.getSex() == 1) {
            binding.backgroundView.setBackgroundResource(R.drawable.make_friends_bg_man)
        } else {
            binding.backgroundView.setBackgroundResource(R.drawable.make_friends_bg_girl)
        }
        // Both empty-view buttons retry the same load.
        binding.emptyView.setOnClickListener(object : EmptyView.OnActionListener {
            override fun onLeft() {
                loadInfo()
            }

            override fun onRight() {
                loadInfo()
            }

        })
        // These three views share onClick, which dispatches by view id.
        binding.tagsView.setOnClickListener(this)
        binding.tvMineVoiceEdit.setOnClickListener(this)
        binding.tvVoiceRerecording.setOnClickListener(this)
    }

    /**
     * 显示空页面
     */
    private fun showEmptyState() {
        binding.loadingView.hideLoading()
        // The scroll content is hidden so that only the empty view shows.
        binding.scroll.visibility = View.GONE
        binding.emptyView.showEmpty()
        binding.emptyView.setButtonBackGround(R.drawable.shape_black_30_r30)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tags_view -> {
                val intent = Intent(this, MakeFriendsAppealActivity::class.java)
                // The "tags" extra is added only when there are tags, so with no tags the receiver
                // gets no extra rather than an empty list.
                if (tagList.size > 0) {
                    intent.putExtra("tags", tagList)
                }
                startActivity(intent)
            }
            // Editing and re-recording open the same voice screen with every current voice field;
            // before any load these are empty strings and zeros.
            R.id.tv_mine_voice_edit, R.id.tv_voice_rerecording -> {
                val intent = Intent(this, MakeFriendsVoiceActivity::class.java)
                intent.putExtra("text_context", cardContent)
                intent.putExtra("voice_url", voiceUrl)
                intent.putExtra("voice_time", voiceDuration)
                intent.putExtra("voice_MD5", voiceMd5)
                intent.putExtra("voice_size", voiceSize)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditMakeFriendsInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordTimer = null
    }

    override fun onPause() {
        super.onPause()
        // Marks the card for reload so that changes made in the screens opened from onClick appear
        // when this screen resumes.
        needsReload = true
        // The play button and animation are reset here directly, alongside cancelling the
        // countdown and stopping the player.
        setVoicePlaying(false)
        recordTimer?.cancel()
        voicePresenter.stop()
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            loadInfo()
            needsReload = false
        }
    }

    /**
     * Counts down from voiceDuration in one-second ticks, showing the remaining time; with 15000
     * ms the label runs down through roughly 14 s, 13 s and so on, and onFinish puts back the full
     * length.
     */
    private fun startRecordTimer() {
        // The timer is rebuilt on each playback, so its length follows the current voiceDuration.
        recordTimer?.cancel()
        recordTimer = null
        if (recordTimer == null) {
            recordTimer = object : CountDownTimer(voiceDuration, 1000) {

                override fun onFinish() {
                    binding.tvRecordVoice.text = TimeFormatter.format(voiceDuration)
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.tvRecordVoice.text = TimeFormatter.format(millisUntilFinished)
                }

            }
        }
        recordTimer?.cancel()
        recordTimer?.start()
    }

    /**
     * Fills the included preview card; the operate control is always hidden on this screen.
     */
    private fun bindCard(dataBean: UserMakeFriendsInfoBean.CardBean) {
        binding.homeCardParentEl.homeCardOperate.visibility = View.GONE
        binding.homeCardParentEl.homeCardStatus.apply {
            visibility =
                if (dataBean.status.isNotEmpty() && dataBean.status == onlineStatus) {
                    text = getString(R.string.on_line)
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        ImageLoader.get().load(this, binding.homeCardParentEl.homeCardAvatar, dataBean.avatar)
        if (dataBean.card_verify_status == noVerifyStatus) {
            binding.homeCardParentEl.ivStrategyType.visibility = View.VISIBLE
            binding.homeCardParentEl.ivStrategyType.setImageResource(R.drawable.icon_not_verifyed)
        } else if (dataBean.card_verify_status == toVerifyStatus) {
            binding.homeCardParentEl.ivStrategyType.visibility = View.VISIBLE
            binding.homeCardParentEl.ivStrategyType.setImageResource(R.drawable.icon_stay_verifyed)
        } else if (dataBean.card_verify_status == verifiedStatus) {
            binding.homeCardParentEl.ivStrategyType.visibility = View.VISIBLE
            binding.homeCardParentEl.ivStrategyType.setImageResource(R.drawable.icon_yet_verifyed)
        } else {
            binding.homeCardParentEl.ivStrategyType.visibility = View.GONE
        }
        binding.homeCardParentEl.commNikeNameTxt.text = dataBean.nick_name
        binding.homeCardParentEl.commDescContentTxt.text = dataBean.card_content
        binding.homeCardParentEl.commUserInfoTxt.text = dataBean.basic_info
        // Uses the card's raw seconds plus a symbol string, unlike tvRecordVoice, which shows the
        // millisecond value formatted.
        binding.homeCardParentEl.commVoiceTimeTxt.text =
            "${dataBean.voice_duration}${getString(R.string.symbol_text)}"
        if (dataBean.card_tags.isNotEmpty()) {
            // A new layout manager limited to two lines is built on every bind.
            binding.homeCardParentEl.rvTagsList.apply {
                layoutManager = object : FixMaxLineFlexBoxLayoutManager(
                    this@EditMakeFriendsInfoActivity
                ) {
                    override fun c(): Boolean = false
                }.apply {
                    setMaxLine(2)
                }
                adapter = UserTagsAdapter(dataBean.card_tags)
            }
        } else {
            // Clearing the adapter removes tags left from an earlier load.
            binding.homeCardParentEl.rvTagsList.adapter = null
        }
    }

    /**
     * Every error leads to the empty state; the message itself is not shown.
     */
    override fun showError(msg: String?) {
        showEmptyState()
    }

    /**
     * While playing, the animation is loaded and started only if the view does not already hold
     * one, so repeated start callbacks do not restart it; on stop, any running animation is
     * stopped and replaced by the static icon.
     */
    private fun updatePlayAnimation(imageView: ImageView, isVoice: Boolean) {
        if (isVoice) {
            if (imageView.drawable !is AnimationDrawable) {
                imageView.setImageResource(R.drawable.nim_voice_animation_left)
                val animationDrawable: AnimationDrawable =
                    imageView.drawable as AnimationDrawable
                if (!animationDrawable.isRunning) {
                    animationDrawable.start()
                }
            }
        } else {
            if (imageView.drawable is AnimationDrawable) {
                val animationDrawable: AnimationDrawable =
                    imageView.drawable as AnimationDrawable
                animationDrawable.stop()
            }
            imageView.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    private fun setVoicePlaying(isVoice: Boolean) {
        // The left icon and the text switch together between stop and play.
        binding.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
            if (isVoice) R.drawable.icon_voice_stop else R.drawable.icon_voice_play,
            0,
            0,
            0
        )
        binding.tvVoicePlay.text = getString(if (isVoice) R.string.stop_text else R.string.play_text)
        updatePlayAnimation(binding.ivIconVoiceBlack, isVoice)
    }

    override fun showMakeFriendsInfo(dataBean: UserMakeFriendsInfoBean?) {
        // A missing bean or card shows the empty state and leaves the stored fields from any
        // earlier load unchanged.
        if (dataBean == null || dataBean.card == null) {
            showEmptyState()
            return
        }
        binding.loadingView.hideLoading()
        binding.emptyView.hideEmpty()
        binding.scroll.visibility = View.VISIBLE
        // tagList always mirrors the tags of the latest card, empty included.
        tagList.clear()
        if (dataBean.card.card_tags.isNotEmpty()) {
            tagList.addAll(dataBean.card.card_tags)
        }
        voiceUrl = dataBean.card.voice_url
        voiceSize = dataBean.card.content_size
        voiceMd5 = dataBean.card.content_md5
        // Conversion to Long happens before multiplying; 8 seconds becomes 8000 ms.
        voiceDuration = dataBean.card.voice_duration.toLong() * 1000
        cardContent = dataBean.card.card_content
        // Shows the full length before any playback starts.
        binding.tvRecordVoice.text = TimeFormatter.format(voiceDuration)
        binding.tvContent.text = dataBean.card.card_content
        bindCard(dataBean.card)
        bindLabels(dataBean.card)
    }

    private fun bindLabels(it: UserMakeFriendsInfoBean.CardBean) {
        // With no tags, the label list is emptied.
        if (it.card_tags.isEmpty()) {
            binding.rlLabelList.adapter = null
            return
        }
        // A new row flexbox layout manager is set on every bind that has tags.
        binding.rlLabelList.layoutManager = object : HeaderSupportFlexboxLayoutManager(
            this,
            FlexDirection.ROW,
            1
        ) {
            override fun c(): Boolean = false
        }
        binding.rlLabelList.adapter = LabelAdapter(it.card_tags)
    }
}
