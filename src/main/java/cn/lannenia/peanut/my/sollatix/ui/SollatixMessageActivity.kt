/*
 * Edits a three-message strategy: each of three slots (sort 1, 2, 3) holds one text, voice or
 * image message, and the chosen content is shown in that slot's layout and kept in the messages
 * list. Content comes from a text dialog, a voice-record dialog or an image picker. Each source
 * builds a SollatixMessageBean through addTextMessage, addVoiceMessage or addImageMessage. The
 * presenter loads the saved strategy into onStrategyListLoaded, saves all three messages through
 * postStrategy and onStrategyPosted, and toggles the strategy on or off through onSwitchChanged.
 * The verify status decides whether the on/off switch or the save button is shown, and voice
 * playback state is shared through currentType and voiceRecordTime.
 */
package cn.lannenia.peanut.my.sollatix.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lannenia.base.activity.MVPBaseActivity
import cn.lannenia.peanut.bean.SollatixMessageBean
import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import cn.lannenia.peanut.bean.PostSollatixBody
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import cn.ralvitor.image.ImageLoader
import timeformat.TimeFormatter
import cn.lannenia.peanut.util.ToastUtils
import core.app.media.audio.player.AudioItem
import core.app.media.audio.player.AudioPlayer
import core.app.main.account.UserInfoManager
import core.app.main.databinding.ActivityAccostMessageBinding
import core.app.main.dialog.AccostApi
import core.app.main.dialog.VoiceRecordDialog
import core.app.main.module.ActivityResultHandler
import core.app.main.module.accost.AccostAudioPresenter
import core.app.main.module.accost.presenter.AccostMessagePresenter
import core.app.main.module.accost.view.AccostMessageView
import core.app.main.router.LinkOpener
import cn.lannenia.peanut.util.UiUtils
import ext.media.kit.util.MediaInfoUtils
import java.io.File

/**
 * Registered under an ARouter path so it can be opened by route; as the view interface it receives
 * the presenter's callbacks for loading, posting and switching.
 */
@Route(path = "/me/sollatix_message")
class SollatixMessageActivity : MVPBaseActivity<AccostMessagePresenter, AccostMessageView>(),
    AccostMessageView {
    /**
     * Sort of the voice slot whose play button was pressed last; setVoicePlayStatus uses it to
     * pick which layout to redraw. It starts at 0, which matches no slot, so playback callbacks
     * change nothing on screen until a play button sets it.
     */
    private var currentType = 0
    /**
     * Value shown in the active slot's duration label: the progress the player reports while
     * playing, reset to the slot's full duration on completion.
     */
    private var voiceRecordTime: Long = 0
    /**
     * Full duration of each slot's voice message, passed to addVoiceMessage in milliseconds;
     * onPlayCompleted restores the label from these.
     */
    private var voiceDurationOne: Long = 0
    private var voiceDurationTwo: Long = 0
    private var voiceDurationThree: Long = 0
    /**
     * Values written to SollatixMessageBean.type and compared against message.type in
     * addMessageByType to choose how a server message is rebuilt.
     */
    private val typeText = "TEXT"
    private val typeImage = "IMAGE"
    private val typeVoice = "VOICE"
    /**
     * Slot numbers, used as message.sort; the replace branch of each add method writes
     * messages[sort - 1].
     */
    private val sortOne = 1
    private val sortTwo = 2
    private val sortThree = 3
    /**
     * Messages to be posted. An entry is appended when a slot is filled with isAddMessage true,
     * and removed by removeMessageBySort when a slot is reopened for editing; postStrategy sends
     * the list only when it holds exactly three entries.
     */
    private val messages: ArrayList<SollatixMessageBean> = ArrayList()
    /**
     * Server id of the saved strategy, 0 until a load or a post returns one; postStrategy sets
     * body.id only when it is positive, so a first save goes out without an id.
     */
    private var strategyId = 0
    /**
     * Set by addMessageByType once any message from the server is restored; postStrategy uses it
     * to choose its toast.
     */
    private var hasMessages = false
    /**
     * Filled only when the loaded strategy is VERIFYED with a non-empty progress_desc; it is
     * passed to the list screen as "progress_desc".
     */
    private var progressDesc = ""
    /**
     * fileLength, imageWidth and imageHeight are written by readFileInfo whenever the picker
     * reports a local path. onImageUploaded reads them, so they describe the file read most
     * recently.
     */
    private var fileLength: Long = 0
    private var imageWidth = 0
    private var imageHeight = 0
    override fun getPresenterClass(): Class<AccostMessagePresenter> = AccostMessagePresenter::class.java

    override fun getViewClass(): Class<AccostMessageView> = AccostMessageView::class.java
    private lateinit var binding: ActivityAccostMessageBinding
    private var imagePicker: ActivityResultHandler? = null

    //音频接口监听
    private val playListener = object : AudioPlayer.AudioPlayerListener {
        override fun onPlayCompleted(item: AudioItem?) {
            item?.let {
                // Example: with currentType 2 and voiceDurationTwo 6000, the label of slot 2 shows
                // the formatted 6000 after playback ends; any currentType other than 1 or 2 reads
                // voiceDurationThree.
                voiceRecordTime = if (currentType == 1) voiceDurationOne else if (currentType == 2) voiceDurationTwo else voiceDurationThree
                setVoicePlayStatus(false)
            }
        }

        override fun onPlayProgress(item: AudioItem?, playerProgress: Long) {
            item?.let {
                voiceRecordTime = 0
                // Takes the player's progress as the label value, then redraws the active slot as
                // playing.
                voiceRecordTime = playerProgress
                setVoicePlayStatus(true)

            }
        }

        override fun onPlayStopped(item: AudioItem?) {
        }
    }
    /**
     * Created on the first play click, so the audio presenter and its listener exist only once
     * playback is used.
     */
    private val presenterLazy: AccostAudioPresenter by lazy {
        val presenter = AccostAudioPresenter(this)
        presenter.setListener(playListener)
        presenter
    }


    /**
     * Only RESULT_OK results with non-null data reach the picker. Request code 1101 is forwarded
     * to imagePicker, which openImagePicker replaces on each call, so only the picker opened last
     * receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            //图片选择完毕
            1101 -> {
                if (null != data) imagePicker?.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * binding must be inflated before anything else because every init step reads it. The saved
     * strategy is requested, then each slot's buttons are wired with its update button hidden
     * until a saved message fills the slot.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccostMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        loadStrategyList()
        initLayoutOne()
        initLayoutTwo()
        initLayoutThree()
    }

    /**
     * The answer arrives in onStrategyListLoaded.
     */
    private fun loadStrategyList() {
        presenter.getSollatixStrategyList(UserInfoManager.userId())
    }

    private fun initTitleBar() {
        binding.includeTitleBar.tvTitle.setText(R.string.sollatix_strategy)
        binding.includeTitleBar.tvRightTitle.visibility = View.VISIBLE
        binding.includeTitleBar.tvRightTitle.setText(R.string.sollatix_message_list)
        // Opens the list screen with type "TODAY" and the progressDesc from the latest verified
        // load.
        binding.includeTitleBar.tvRightTitle.setOnClickListener {
            val bundle = Bundle().apply {
                putString("type", "TODAY")
                putString("progress_desc", progressDesc)
            }
            LinkOpener.open("/me/sollatix_message_list", bundle)
        }
        binding.includeTitleBar.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSollatixSave.setOnClickListener {
            postStrategy()
        }
        // Reads isChecked after the click has already toggled it: sends 1 to turn the strategy on
        // or 0 to turn it off for strategyId, and passes the same flag on so onSwitchChanged can
        // pick its toast.
        binding.scStrategySwitch.setOnClickListener {
            presenter.postSollatixStrategySwitch(
                UserInfoManager.userId(),
                if (binding.scStrategySwitch.isChecked) 1 else 0,
                strategyId, binding.scStrategySwitch.isChecked
            )
        }
    }

    /**
     * Slot 1 has an empty hint. Its three input buttons open a chooser bound to sortOne, and the
     * update button reopens the slot for editing.
     */
    private fun initLayoutOne() {
        binding.layoutOne.tvSollatixItemTitle.text = this.getString(R.string.one_text)
        binding.layoutOne.tvSollatixItemHint.text = ""
        binding.layoutOne.btnTextInput.setOnClickListener {
            openTextInput(sortOne)
        }
        binding.layoutOne.btnVoiceInput.setOnClickListener {
            openVoiceRecorder(sortOne, false)
        }
        binding.layoutOne.btnImageInput.setOnClickListener {
            openImagePicker(sortOne)
        }
        binding.layoutOne.tvSollatixItemUpdate.setOnClickListener {
            showSortEditLayout(sortOne)
        }
        setUpdateVisible(sortOne, false)
    }

    /**
     * Same wiring as slot 1, bound to sortThree and with its own hint text.
     */
    private fun initLayoutThree() {
        binding.layoutThree.tvSollatixItemTitle.text = this.getString(R.string.three_text)
        binding.layoutThree.tvSollatixItemHint.text = "(第二句未回复3分钟后发送)"
        binding.layoutThree.btnTextInput.setOnClickListener {
            openTextInput(sortThree)
        }
        binding.layoutThree.btnVoiceInput.setOnClickListener {
            openVoiceRecorder(sortThree, false)
        }
        binding.layoutThree.btnImageInput.setOnClickListener {
            openImagePicker(sortThree)
        }
        binding.layoutThree.tvSollatixItemUpdate.setOnClickListener {
            showSortEditLayout(sortThree)
        }
        setUpdateVisible(sortThree, false)
    }

    /**
     * Same wiring as slot 1, bound to sortTwo and with its own hint text.
     */
    private fun initLayoutTwo() {
        binding.layoutTwo.tvSollatixItemTitle.text = this.getString(R.string.two_text)
        binding.layoutTwo.tvSollatixItemHint.text = "(在第一句发出5秒后发)"
        binding.layoutTwo.btnTextInput.setOnClickListener {
            openTextInput(sortTwo)
        }
        binding.layoutTwo.btnVoiceInput.setOnClickListener {
            openVoiceRecorder(sortTwo, false)
        }
        binding.layoutTwo.btnImageInput.setOnClickListener {
            openImagePicker(sortTwo)
        }
        binding.layoutTwo.tvSollatixItemUpdate.setOnClickListener {
            showSortEditLayout(sortTwo)
        }
        setUpdateVisible(sortTwo, false)
    }

    /**
     * Posts only when all three slots are filled, sending the messages in list order; any other
     * count shows a toast chosen by hasMessages. The server's reply comes back through
     * onStrategyPosted.
     */
    private fun postStrategy() {
        if (messages.isNotEmpty() && messages.size == 3) {
            val body = PostSollatixBody()
            if (strategyId > 0) {
                body.id = strategyId
            }
            body.messages = messages
            presenter.postSollatixStrategy(body)
        } else {
            ToastUtils.show(
                if (hasMessages)
                    "" else ""
            )
        }
    }

    private fun getSollatixPresenter(): AccostAudioPresenter = presenterLazy


    //文件信息读取
    private fun readFileInfo(filePath: String) {
        val audioFile = File(filePath)
        if (audioFile.exists() && audioFile.isFile) {
            fileLength = audioFile.length()
        }
        val mediaInfo = MediaInfoUtils.readSize(filePath)
        imageWidth = mediaInfo[0]
        imageHeight = mediaInfo[1]
    }


    private fun startVoicePlayback(fileUrl: String) {
        // Plays through the lazily created audio presenter with the same listener, so callbacks
        // land in playListener.
        getSollatixPresenter().play(fileUrl, playListener)
    }

    /**
     * 打开文字输入框
     */
    private fun openTextInput(sort: Int) {
        // Empty text is ignored; any other text is appended to messages as a new entry for this
        // slot.
        val dialog = AccostApi(this)
        dialog.show()
        dialog.setListener(object : AccostApi.TextInputListener {
            override fun onTextInput(content: String) {
                if (content.isNotEmpty()) addTextMessage(content, sort, true) // 此时为新建
            }
        })
    }

    /**
     * Returns a slot to its input-choice state: the input buttons show, every preview and the
     * update button hide, and the slot's message leaves the list. Because the message is removed,
     * the next add for this slot appends instead of duplicating. The save button then shows, so
     * the edit has to be saved again.
     */
    private fun showSortEditLayout(sort: Int) {
        if (sort == sortOne) {
            binding.layoutOne.llSollatixSelectEdit.visibility = View.VISIBLE
            binding.layoutOne.clSollatixSelectText.visibility = View.GONE
            binding.layoutOne.clSollatixSelectVoice.visibility = View.GONE
            binding.layoutOne.clSollatixSelectImg.visibility = View.GONE
            binding.layoutOne.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortOne)
        } else if (sort == sortTwo) {
            binding.layoutTwo.llSollatixSelectEdit.visibility = View.VISIBLE
            binding.layoutTwo.clSollatixSelectText.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectText.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectVoice.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectImg.visibility = View.GONE
            binding.layoutTwo.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortTwo)
        } else if (sort == sortThree) {
            binding.layoutThree.llSollatixSelectEdit.visibility = View.VISIBLE
            binding.layoutThree.clSollatixSelectText.visibility = View.GONE
            binding.layoutThree.clSollatixSelectText.visibility = View.GONE
            binding.layoutThree.clSollatixSelectVoice.visibility = View.GONE
            binding.layoutThree.clSollatixSelectImg.visibility = View.GONE
            binding.layoutThree.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortThree)
        }
        binding.tvSollatixSave.visibility = View.VISIBLE
    }


    /**
     * 打开图片选择框
     */
    private fun openImagePicker(sort: Int) {
        // A new handler is built per call and stored in imagePicker so onActivityResult reaches
        // it; the listener captures sort, so the uploaded image lands in the slot that opened the
        // picker.
        imagePicker = ActivityResultHandler(this).apply {
            setListener(object : ActivityResultHandler.ImagePickerListener {
                override fun onUploadStart(path: String) {
                    UiUtils.showToast(getString(R.string.image_url_post_ing))
                    readFileInfo(path)
                }

                override fun onImageSelected(path: String) {
                    readFileInfo(path)
                }

                // An upload becomes a message only with a non-empty URL; size and dimensions come
                // from the last readFileInfo call, made for the start or select event of this
                // pick.
                override fun onImageUploaded(url: String, contentMd5: String) {
                    if (!TextUtils.isEmpty(url)) {
                        addImageMessage(url, contentMd5, fileLength, imageWidth, imageHeight, sort, true)
                    }
                }

                override fun onImagesSelected(paths: List<String>) {
                    // Only the first path is read when several are selected.
                    readFileInfo(paths[0])
                }

            })
        }
        imagePicker?.start()
    }

    //移除这个类型的消息
    private fun removeMessageBySort(sort: Int) {
        for (message in messages) {
            if (message.sort == sort) {
                messages.remove(message)
                return
            }
        }
    }

    /**
     * 打开语音录制框
     */
    private fun openVoiceRecorder(sort: Int, isEdit: Boolean) {
        // isEdit is true only for the slot's own re-record button. Then the slot is first reset by
        // showSortEditLayout, which drops the old message so the new voice is appended, not
        // doubled. A recording counts only with a non-empty URL and md5 and a size above 0.
        val dialog = VoiceRecordDialog(this)
        dialog.show()
        dialog.setListener(object : VoiceRecordDialog.VoiceRecordListener {
            override fun onRecordFinished(
                voiceUrl: String,
                contentMd5: String,
                size: Long,
                duration: Long
            ) {
                if (voiceUrl.isNotEmpty() && contentMd5.isNotEmpty() && size > 0) {
                    if (isEdit) showSortEditLayout(sort)
                    addVoiceMessage(voiceUrl, contentMd5, size, duration, sort, true)
                }
            }
        })
    }

    // 根据播放状态刷新当前语音条的按钮、时长和动画
    private fun setVoicePlayStatus(isPlaying: Boolean) {
        // Each branch sets the icon, the button text, the duration label and the wave animation
        // for one slot; a currentType of 0 matches no branch.
        when (currentType) {
            sortOne -> {
                binding.layoutOne.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
                    if (!isPlaying) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0,
                    0,
                    0
                )
                binding.layoutOne.tvVoicePlay.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                binding.layoutOne.tvRecordVoice.text = TimeFormatter.formatDuration(voiceRecordTime)
                startVoiceAnim(binding.layoutOne.ivIconVoiceBlack, isPlaying)

            }
            sortTwo -> {
                binding.layoutTwo.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
                    if (!isPlaying) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0,
                    0,
                    0
                )
                binding.layoutTwo.tvVoicePlay.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                binding.layoutTwo.tvRecordVoice.text = TimeFormatter.formatDuration(voiceRecordTime)
                startVoiceAnim(binding.layoutTwo.ivIconVoiceBlack, isPlaying)

            }
            sortThree -> {
                binding.layoutThree.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
                    if (!isPlaying) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0,
                    0,
                    0
                )
                binding.layoutThree.tvVoicePlay.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                binding.layoutThree.tvRecordVoice.text =
                    TimeFormatter.formatDuration(voiceRecordTime)
                startVoiceAnim(binding.layoutThree.ivIconVoiceBlack, isPlaying)

            }
        }
    }

    /**
     * Shows the text preview in the chosen slot, binds its edit button to reopen the slot, and
     * stores a TEXT message with that sort.
     */
    private fun addTextMessage(content: String, sort: Int, isAddMessage: Boolean) {
        val message = SollatixMessageBean()
        if (sort == sortOne) {
            binding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutOne.clSollatixSelectText.visibility = View.VISIBLE
            binding.layoutOne.tvEditInfo.text = content
            message.sort = sortOne
            binding.layoutOne.btnEditText.setOnClickListener {
                showSortEditLayout(sortOne)
            }
        } else if (sort == sortTwo) {
            binding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectText.visibility = View.VISIBLE
            binding.layoutTwo.tvEditInfo.text = content
            message.sort = sortTwo
            binding.layoutTwo.btnEditText.setOnClickListener {
                showSortEditLayout(sortTwo)
            }
        } else if (sort == sortThree) {
            binding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutThree.clSollatixSelectText.visibility = View.VISIBLE
            binding.layoutThree.tvEditInfo.text = content
            message.sort = sortThree
            binding.layoutThree.btnEditText.setOnClickListener {
                showSortEditLayout(sortThree)
            }
        }
        message.text_content = content
        message.type = typeText
        // The replace branch writes index sort - 1, so it needs messages to already hold the slots
        // in order 1, 2, 3; for example, sort 3 overwrites messages[2].
        if (isAddMessage) messages.add(message) else messages[sort - 1] = message //如果为新增，加入list，更新则覆盖
    }

    private fun setCurrentType(type: Int) {
        currentType = type
    }

    /**
     * 设置策略类型，根据状态判断
     * TO_VERIFYED：审核中   NOVERIFYED：不通过   VERIFYED：通过
     */
    private fun applyVerifyStatus(sollatixStrategyBean: SollatixStrategyBean) {
        when (sollatixStrategyBean.verify_status) {
            "VERIFYED" -> {
                binding.clSwitch.visibility = View.VISIBLE
                binding.scStrategySwitch.visibility = View.VISIBLE
                binding.scStrategySwitch.isChecked = sollatixStrategyBean.use_status == 1
                binding.ivStrategyType.visibility = View.GONE
                binding.tvSollatixSave.visibility = View.GONE
            }
            "TO_VERIFYED" -> {
                binding.clSwitch.visibility = View.VISIBLE
                binding.scStrategySwitch.visibility = View.GONE
                binding.ivStrategyType.visibility = View.VISIBLE
                binding.ivStrategyType.setImageResource(R.drawable.icon_to_verifyed)
                binding.tvSollatixSave.visibility = View.GONE

            }
            "NOVERIFYED" -> {
                binding.clSwitch.visibility = View.VISIBLE
                binding.scStrategySwitch.visibility = View.GONE
                binding.ivStrategyType.visibility = View.VISIBLE
                binding.ivStrategyType.setImageResource(R.drawable.icon_no_verifyed)
                binding.tvSollatixSave.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Like addTextMessage, but it also records the slot's duration for the playback label and
     * binds the play, re-record and edit buttons to this recording.
     */
    private fun addVoiceMessage(
        voicePath: String,
        md5: String,
        size: Long,
        duration: Long,
        sort: Int,
        isAddMessage: Boolean
    ) {
        val message = SollatixMessageBean()
        if (sort == sortOne) {
            binding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutOne.clSollatixSelectVoice.visibility = View.VISIBLE
            binding.layoutOne.tvRecordVoice.text = TimeFormatter.formatDuration(duration)
            voiceDurationOne = 0
            voiceDurationOne = duration
            binding.layoutOne.btnVoiceRecord.setOnClickListener {
                openVoiceRecorder(sortOne, true)
            }
            binding.layoutOne.tvVoicePlay.setOnClickListener {
                // Playback starts before currentType is set; playListener redraws whichever slot
                // currentType names when its callbacks arrive.
                startVoicePlayback(voicePath)
                setCurrentType(sortOne)
            }
            binding.layoutOne.btnEditVoice.setOnClickListener {
                showSortEditLayout(sortOne)
            }
            message.sort = sortOne
        } else if (sort == sortTwo) {
            binding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectVoice.visibility = View.VISIBLE
            binding.layoutTwo.tvRecordVoice.text = TimeFormatter.formatDuration(duration)
            voiceDurationTwo = 0
            voiceDurationTwo = duration
            binding.layoutTwo.btnVoiceRecord.setOnClickListener {
                openVoiceRecorder(sortTwo, true)
            }
            binding.layoutTwo.tvVoicePlay.setOnClickListener {
                startVoicePlayback(voicePath)
                setCurrentType(sortTwo)

            }
            binding.layoutTwo.btnEditVoice.setOnClickListener {
                showSortEditLayout(sortTwo)
            }
            message.sort = sortTwo
        } else if (sort == sortThree) {
            binding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutThree.clSollatixSelectVoice.visibility = View.VISIBLE
            binding.layoutThree.tvRecordVoice.text = TimeFormatter.formatDuration(duration)
            voiceDurationThree = 0
            voiceDurationThree = duration
            binding.layoutThree.btnVoiceRecord.setOnClickListener {
                openVoiceRecorder(sortThree, true)
            }
            binding.layoutThree.tvVoicePlay.setOnClickListener {
                startVoicePlayback(voicePath)
                setCurrentType(sortThree)

            }
            binding.layoutThree.btnEditVoice.setOnClickListener {
                showSortEditLayout(sortThree)
            }
            message.sort = sortThree
        }
        message.voice_url = voicePath
        // Milliseconds become whole seconds as text, truncating: 4500 becomes "4", and
        // addMessageByType turns it back into 4000 on reload.
        message.voice_duration = (duration / 1000).toInt().toString()
        message.type = typeVoice
        message.content_md5 = md5
        message.content_size = size
        if (isAddMessage) messages.add(message) else messages[sort - 1] = message //如果为新增，加入list，更新则覆盖

    }

    /**
     * While playing it returns early once an AnimationDrawable is in place, so repeated progress
     * ticks do not reset the frames; when stopped it halts the animation and shows the still icon.
     */
    private fun startVoiceAnim(view: ImageView, voiceAnim: Boolean) {
        if (voiceAnim) {
            if (view.drawable is AnimationDrawable) return
            view.setImageResource(R.drawable.nim_voice_animation_left)
            val animationDrawable = view.drawable as AnimationDrawable
            if (!animationDrawable.isRunning) {
                animationDrawable.start()
            }
        } else {
            if (view.drawable is AnimationDrawable) {
                (view.drawable as AnimationDrawable).stop()
            }
            view.setImageResource(R.mipmap.icon_voice_black_3)
        }

    }

    /**
     * Like addTextMessage, but it loads the image into the slot's preview and stores URL, md5,
     * size and dimensions on an IMAGE message.
     */
    private fun addImageMessage(
        imageUrl: String,
        md5: String,
        size: Long,
        width: Int,
        height: Int,
        sort: Int,
        isAddMessage: Boolean
    ) {
        val message = SollatixMessageBean()
        if (sort == sortOne) {
            binding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutOne.clSollatixSelectImg.visibility = View.VISIBLE
            ImageLoader.get().load(
                this,
                binding.layoutOne.ivImage,
                imageUrl,
                UiUtils.dp(10)
            )
            binding.layoutOne.btnEditImage.setOnClickListener {
                showSortEditLayout(sortOne)
            }
            message.sort = sortOne
        } else if (sort == sortTwo) {
            binding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutTwo.clSollatixSelectImg.visibility = View.VISIBLE
            ImageLoader.get().load(
                this,
                binding.layoutTwo.ivImage,
                imageUrl,
                UiUtils.dp(10)
            )
            binding.layoutTwo.btnEditImage.setOnClickListener {
                showSortEditLayout(sortTwo)
            }
            message.sort = sortTwo
        } else if (sort == sortThree) {
            binding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            binding.layoutThree.clSollatixSelectImg.visibility = View.VISIBLE
            ImageLoader.get().load(
                this,
                binding.layoutThree.ivImage,
                imageUrl,
                UiUtils.dp(10)
            )
            binding.layoutThree.btnEditImage.setOnClickListener {
                showSortEditLayout(sortThree)
            }
            message.sort = sortThree
        }
        message.type = typeImage
        message.image_url = imageUrl
        message.content_md5 = md5
        message.content_size = size
        message.width = width
        message.height = height
        if (isAddMessage) messages.add(message) else messages[sort - 1] = message //如果为新增，加入list，更新则覆盖
    }

    /**
     * A null list or null strategy changes nothing. The progress banner shows only for a VERIFYED
     * strategy with a non-empty progress_desc. Each server message is appended to the slot named
     * by its sort, and that slot's update button is shown; sorts outside 1 to 3 are skipped.
     */
    override fun onStrategyListLoaded(sollatixStrategyListBean: SollatixStrategyListBean?) {
        if (sollatixStrategyListBean != null) {
            sollatixStrategyListBean.strategy?.apply {
                if (sollatixStrategyListBean.progress_desc.isNotEmpty() && this.verify_status == "VERIFYED") {
                    binding.clInform.visibility = View.VISIBLE
                    progressDesc = sollatixStrategyListBean.progress_desc
                    binding.tvHintTrumpet.text = sollatixStrategyListBean.progress_desc
                } else {
                    binding.clInform.visibility = View.GONE
                }
                strategyId = this.id
                applyVerifyStatus(this)
                // Both conditions test the same thing, so the loop runs when the list has at least
                // one message.
                if (this.messages.isNotEmpty() && this.messages.size != 0) {
                    for (message in this.messages) {
                        when (message.sort) {
                            sortOne -> {
                                addMessageByType(sortOne, message, true)
                                setUpdateVisible(sortOne, true)
                            }
                            sortTwo -> {
                                addMessageByType(sortTwo, message, true)
                                setUpdateVisible(sortTwo, true)
                            }
                            sortThree -> {
                                addMessageByType(sortThree, message, true)
                                setUpdateVisible(sortThree, true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPostFailed(message: String?) {
    }

    /**
     * After a save, the returned messages overwrite their slots in place (isAddMessage false),
     * because the posted list already held all three entries; strategyId is taken from the reply
     * so later saves carry it.
     */
    override fun onStrategyPosted(strategy: SollatixStrategyBean?) {
        strategy?.apply {
            strategyId = this.id
            ToastUtils.show(this@SollatixMessageActivity.getString(R.string.save_succeed_audit))
            applyVerifyStatus(this)
            if (this.messages.isNotEmpty() && this.messages.size != 0) {
                for (message in this.messages) {
                    when (message.sort) {
                        sortOne -> {
                            addMessageByType(sortOne, message, false)
                            setUpdateVisible(sortOne, true)
                        }
                        sortTwo -> {
                            addMessageByType(sortTwo, message, false)
                            setUpdateVisible(sortTwo, true)
                        }
                        sortThree -> {
                            addMessageByType(sortThree, message, false)
                            setUpdateVisible(sortThree, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * switchStatus is not read; the toast follows the checked flag passed along from the switch
     * click.
     */
    override fun onSwitchChanged(switchStatus: Any?, isChecked: Boolean) {
        val successText =
            this.getString(
                if (isChecked)
                    R.string.sollatix_open_text else R.string.sollatix_close_text
            )
        UiUtils.showToast(successText)
    }

    /**
     * Marks that server messages exist and rebuilds one by type; an unknown type is skipped. Voice
     * durations arrive as whole seconds and are multiplied back to milliseconds, so "7" becomes
     * 7000.
     */
    private fun addMessageByType(sort: Int, message: SollatixMessageBean, isAddMessage: Boolean) {
        hasMessages = true
        if (message.type == typeText) {
            addTextMessage(message.text_content, sort, isAddMessage)
        } else if (message.type == typeVoice) {
            addVoiceMessage(
                message.voice_url,
                message.content_md5,
                message.content_size,
                message.voice_duration.toLong() * 1000,
                sort,
                isAddMessage
            )
        } else if (message.type == typeImage) {
            addImageMessage(
                message.image_url,
                message.content_md5,
                message.content_size,
                message.width,
                message.height,
                sort,
                isAddMessage
            )
        }
    }

    /**
     * Shows or hides one slot's update button; a sort outside 1 to 3 does nothing.
     */
    private fun setUpdateVisible(sort: Int, visible: Boolean) {
        when (sort) {
            sortOne -> {
                binding.layoutOne.tvSollatixItemUpdate.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            sortTwo -> {
                binding.layoutTwo.tvSollatixItemUpdate.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            sortThree -> {
                binding.layoutThree.tvSollatixItemUpdate.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
    }

}
