/*
 * Lets the user fill three numbered slots, each with one text, voice or image message, and submit
 * all three as one strategy through the presenter. On creation it asks the presenter for the
 * current user's saved strategy. onStrategyListLoaded then fills the slots from it, and
 * applyVerifyStatus shows the switch, status icon or save button that match the server's verify
 * status. Dialogs and the photo picker add content: each add method updates that slot's views and
 * records a SollatixMessageBean in messageList, and clearSlot removes it again by sort.
 * submitStrategy posts that list, onStrategySaved redraws the slots from the saved result, and all
 * voice slots share one lazily built player whose callbacks update the slot named by selectedType.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import app.chat.safe.AccountManager
import bundles.BundleUtils
import app.audio.AudioFile
import app.audio.BaseAudioRecordController

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SollatixMessageBean
import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import cn.lannenia.peanut.bean.PostSollatixBody
import cn.lannenia.peanut.dialog.AddTextDialog
import cn.lannenia.peanut.dialog.AddVoiceDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import contract.SollatixView

import app.ui.binding.ActivitySollatixMessageBinding

import app.datetime.DateUtils

import java.io.File

import app.file.gif.ImageUtils

import app.sollatix.SollatixStrategyPresenter

import app.route.RouteUtil

import app.voice.AudioPlayer2

/**
 * The route annotation gives this screen the path string it is opened by; initToolbar opens the
 * message list screen the same way, by path, through RouteUtil.
 */
@Route(path = "/me/sollatix_message")
class SollatixMessageActivity :
    MVPBaseActivity<SollatixStrategyPresenter, SollatixView>(), SollatixView {

    /**
     * Set in onCreate before any init method runs. Every view access in this class goes through
     * it, so none of them may run earlier.
     */
    private lateinit var mBinding: ActivitySollatixMessageBinding
    /**
     * Replaced by a new picker on every image button tap, so onActivityResult forwards only to the
     * picker made last.
     */
    private var imagePicker: PhotoPicker? = null

    /**
     * Slot whose voice clip was last started from its play control, 1 to 3, and 0 until the first
     * tap. The player callbacks read it to pick which slot's controls and stored duration to
     * update.
     */
    private var selectedType = 0
    /**
     * Value that updateVoicePlayUi shows in the duration label: the time passed to onPlayStart
     * while playing, then the slot's full stored length on completion.
     */
    private var playDuration = 0L
    /**
     * Full lengths in milliseconds of the clips in slots one, two and three. addVoiceMessage saves
     * them so that onPlayComplete can restore the label.
     */
    private var firstVoiceDuration = 0L
    private var secondVoiceDuration = 0L
    private var thirdVoiceDuration = 0L
    /**
     * Server id of the saved strategy. It stays 0 until a load or save returns one, and
     * submitStrategy sends an id only when it is above 0.
     */
    private var strategyId = 0
    /**
     * Becomes true once addMessageFromBean fills any slot from server data. It only chooses which
     * toast text submitStrategy shows when the list is incomplete.
     */
    private var hasEdited = false
    /**
     * Metadata of the last picked image. loadImageMetadata writes it and onUploadComplete reads
     * it, so the file must be read before the upload finishes for the message to carry the right
     * values.
     */
    var fileSize = 0L
    var imageWidth = 0
    var imageHeight = 0

    /**
     * Type strings stored in SollatixMessageBean.type and matched again in addMessageFromBean.
     */
    private val typeText = "TEXT"
    private val typeImage = "IMAGE"
    private val typeVoice = "VOICE"
    /**
     * Slot numbers double as the message sort value and, minus one, as the list index used when a
     * message is replaced in place.
     */
    private val slotOne = 1
    private val slotTwo = 2
    private val slotThree = 3
    /**
     * Messages that submitStrategy posts. Each entry's sort ties it to a slot, and
     * removeMessageBySort finds entries by that sort, not by position.
     */
    private var messageList = arrayListOf<SollatixMessageBean>()
    /**
     * Progress text from the last load, passed to the message list screen. It stays empty until a
     * verified strategy with non-blank progress_desc arrives.
     */
    private var progressDesc = ""
    /**
     * Callbacks from the shared voice player; a pause changes nothing on screen.
     */
    private val voicePlayListener = object : BaseAudioRecordController.AudioPlayerListener {
        override fun onPlayStart(audioFile: AudioFile?, time: Long) {
            audioFile?.run {
                playDuration = 0
                // The label takes the time the player reports at start, then the slot in
                // selectedType switches to its stop icon, stop text and running animation.
                playDuration = time
                updateVoicePlayUi(true)
            }

        }

        override fun onPlayPause(audioFile: AudioFile?) {

        }

        override fun onPlayComplete(audioFile: AudioFile?) {
            audioFile?.run {
                // Puts back the slot's full clip length, since the label may have shown the
                // player's time during playback. Any value other than 1 or 2, including the
                // initial 0, falls to slot three.
                playDuration = when (selectedType) {
                    1 -> firstVoiceDuration
                    2 -> secondVoiceDuration
                    else -> thirdVoiceDuration
                }
                updateVoicePlayUi(false)
            }

        }
    }

    /**
     * The player is built on first playback only, with the listener attached at construction; play
     * also receives the same listener.
     */
    private val presenterLazy = lazy {
        AudioPlayer2(this).apply {
            setPlayerListener(voicePlayListener)
        }
    }

    private fun getVoiceController(): AudioPlayer2 = presenterLazy.value

    private fun startVoicePlayback(voiceUrl: String) {

        getVoiceController().play(voiceUrl, voicePlayListener)

    }

    /**
     * Redraws only the slot named by selectedType: play or stop icon and text, the duration label
     * from playDuration, and the wave animation. With selectedType 0 no branch matches and nothing
     * changes.
     */
    private fun updateVoicePlayUi(isPlaying: Boolean) {
        when (selectedType) {
            slotOne -> {
                mBinding.layoutOne.playText.setCompoundDrawablesWithIntrinsicBounds(
                    if (isPlaying) R.drawable.icon_voice_stop else R.drawable.icon_voice_play, 0, 0, 0
                )
                mBinding.layoutOne.playText.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                mBinding.layoutOne.durationText.text =
                    DateUtils.formatDuration(playDuration)
                setVoiceIconAnimation(mBinding.layoutOne.ivIconVoiceBlack, isPlaying)
            }

            slotTwo -> {
                mBinding.layoutTwo.playText.setCompoundDrawablesWithIntrinsicBounds(
                    if (isPlaying) R.drawable.icon_voice_stop else R.drawable.icon_voice_play, 0, 0, 0
                )
                mBinding.layoutTwo.playText.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                mBinding.layoutTwo.durationText.text =
                    DateUtils.formatDuration(playDuration)
                setVoiceIconAnimation(mBinding.layoutTwo.ivIconVoiceBlack, isPlaying)
            }

            slotThree -> {
                mBinding.layoutThree.playText.setCompoundDrawablesWithIntrinsicBounds(
                    if (isPlaying) R.drawable.icon_voice_stop else R.drawable.icon_voice_play, 0, 0, 0
                )
                mBinding.layoutThree.playText.text =
                    if (isPlaying) getString(R.string.stop_text) else getString(R.string.play_text)
                mBinding.layoutThree.durationText.text =
                    DateUtils.formatDuration(playDuration)
                setVoiceIconAnimation(mBinding.layoutThree.ivIconVoiceBlack, isPlaying)
            }
        }
    }

    /**
     * When starting, the animation drawable is set and started only if the view is not already
     * showing one, so a repeated start leaves a running animation alone. When stopping, any
     * animation is stopped and the still icon is put back.
     */
    private fun setVoiceIconAnimation(imageView: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            if (imageView.drawable !is AnimationDrawable) {
                imageView.setImageResource(R.drawable.nim_voice_animation_left)
                val animationDrawable = imageView.drawable as AnimationDrawable
                if (!animationDrawable.isRunning) {
                    animationDrawable.start()
                }
            }
        } else {
            if (imageView.drawable is AnimationDrawable) {
                (imageView.drawable as AnimationDrawable).stop()
            }
            imageView.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    /**
     * Presenter and view types handed to the MVP base class, which supplies the mPresenter used
     * throughout this class.
     */
    override fun getPresenterClass(): Class<SollatixStrategyPresenter> =
        SollatixStrategyPresenter::class.java

    override fun getViewClass(): Class<SollatixView> = SollatixView::class.java

    /**
     * The binding is inflated and set as content before the init calls, which all read mBinding.
     * The load request goes out before the slots are wired; the slot setup only attaches listeners
     * and hides clear buttons, and loaded messages are drawn later, in onStrategyListLoaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySollatixMessageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initToolbar()
        initData()
        initSlotOne()
        initSlotTwo()
        initSlotThree()

    }

    private fun initData() {
        // Requests the current user's strategy; the answer arrives in onStrategyListLoaded.
        mPresenter.getSollatixStrategyList(AccountManager.getUid4())
    }

    private fun initToolbar() {
        mBinding.titleBar.titleText.setText(R.string.sollatix_strategy)
        mBinding.titleBar.rightTitle.visibility = View.VISIBLE
        mBinding.titleBar.rightTitle.setText(R.string.sollatix_message_list)
        // Opens the message list with type TODAY and the stored progress text. That text is still
        // empty if no verified strategy has been loaded.
        mBinding.titleBar.rightTitle.setOnClickListener {
            val bundle =
                BundleUtils.create("type", "TODAY")
            bundle.putString("progress_desc", progressDesc)
            RouteUtil.navigateTo(
                "/me/sollatix_message_list",
                bundle
            )
        }
        mBinding.titleBar.backButton.setOnClickListener {
            finish()
        }

        mBinding.sollatixSaveText.setOnClickListener {
            submitStrategy()
        }
        // The checked state read here is the state after the tap. It is sent both as 1 or 0 and as
        // a flag, together with strategyId, which is 0 if nothing has loaded yet.
        mBinding.strategySwitch.setOnClickListener {
            mPresenter.postSollatixStrategySwitch(
                AccountManager.getUid4(),
                if (mBinding.strategySwitch.isChecked) 1 else 0, strategyId,
                mBinding.strategySwitch.isChecked
            )
        }
    }

    /**
     * Sets slot one's number label and hint, routes its four buttons to the text dialog, voice
     * dialog, picker and clear, and hides the clear button until content loads from the server.
     */
    private fun initSlotOne() {
        mBinding.layoutOne.indexText.text = getString(R.string.one_text)
        mBinding.layoutOne.hintText.text = getString(R.string.txt_sollatix_hint1)
        mBinding.layoutOne.addTextButton.setOnClickListener {
            showAddTextDialog(slotOne)
        }
        mBinding.layoutOne.addVoiceButton.setOnClickListener {
            showAddVoiceDialog(slotOne, false)
        }
        mBinding.layoutOne.addImageButton.setOnClickListener {
            showImagePicker(slotOne)
        }
        mBinding.layoutOne.clearButton.setOnClickListener {
            clearSlot(slotOne)
        }
        setSlotVisible(slotOne, false)


    }

    /**
     * Same wiring as slot one, for slot two.
     */
    private fun initSlotTwo() {
        mBinding.layoutTwo.indexText.text = getString(R.string.two_text)
        mBinding.layoutTwo.hintText.text = getString(R.string.txt_sollatix_hint2)
        mBinding.layoutTwo.addTextButton.setOnClickListener {
            showAddTextDialog(slotTwo)
        }
        mBinding.layoutTwo.addVoiceButton.setOnClickListener {
            showAddVoiceDialog(slotTwo, false)
        }
        mBinding.layoutTwo.addImageButton.setOnClickListener {
            showImagePicker(slotTwo)
        }
        mBinding.layoutTwo.clearButton.setOnClickListener {
            clearSlot(slotTwo)
        }
        setSlotVisible(slotTwo, false)

    }

    /**
     * Same wiring as slot one, for slot three.
     */
    private fun initSlotThree() {
        mBinding.layoutThree.indexText.text = getString(R.string.three_text)
        mBinding.layoutThree.hintText.text = getString(R.string.txt_sollatix_hint3)
        mBinding.layoutThree.addTextButton.setOnClickListener {
            showAddTextDialog(slotThree)
        }
        mBinding.layoutThree.addVoiceButton.setOnClickListener {
            showAddVoiceDialog(slotThree, false)
        }
        mBinding.layoutThree.addImageButton.setOnClickListener {
            showImagePicker(slotThree)
        }
        mBinding.layoutThree.clearButton.setOnClickListener {
            clearSlot(slotThree)
        }
        setSlotVisible(slotThree, false)
    }

    /**
     * Toggles only the given slot's clear button; a type outside 1 to 3 does nothing.
     */
    private fun setSlotVisible(type: Int, visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        when (type) {
            slotOne -> mBinding.layoutOne.clearButton.visibility = visibility
            slotTwo -> mBinding.layoutTwo.clearButton.visibility = visibility
            slotThree -> mBinding.layoutThree.clearButton.visibility = visibility
        }
    }


    /**
     * The listener captures the slot number, so the uploaded image lands in the slot whose button
     * was tapped. Capture, crop and selection only record file size and dimensions; the message is
     * created only in onUploadComplete, and only for a non-empty URL.
     */
    private fun showImagePicker(type: Int) {
        imagePicker = PhotoPicker(this)
        imagePicker!!.setListener(object : PhotoPicker.PhotoPickerListener {
            override fun onImageCaptured(path: String) {
                loadImageMetadata(path)
            }

            override fun onImageCropped(path: String) {
                ToastUtils.showToast(getString(R.string.image_url_post_ing))
                loadImageMetadata(path)
            }

            override fun onUploadComplete(url: String, contentMd5: String) {
                if (!TextUtils.isEmpty(url)) {
                    addImageMessage(
                        url, contentMd5, fileSize, imageWidth, imageHeight, type, true
                    )
                }
            }

            override fun onImagesSelected(paths: List<String>) {
                // Only the first selected path is read.
                loadImageMetadata(paths[0])
            }
        })
        imagePicker?.configure(true, false)
    }

    /**
     * File size is updated only when the path is an existing regular file; otherwise the previous
     * fileSize is kept. Width and height are taken from index 0 and index 1 of the array
     * ImageUtils returns.
     */
    private fun loadImageMetadata(imagePath: String) {
        val imageFile = File(imagePath)
        if (imageFile.exists() && imageFile.isFile) {
            fileSize = imageFile.length()
        }
        val imageSize = ImageUtils.getImageSize(imagePath)
        imageWidth = imageSize[0]
        imageHeight = imageSize[1]
    }

    /**
     * Empty text is ignored. The listener is attached after show and carries the slot number, so
     * the text goes to the slot that was tapped.
     */
    private fun showAddTextDialog(type: Int) {
        val dialog = AddTextDialog(this)
        dialog.show()
        dialog.itemClickListener = object : AddTextDialog.AddItemClickListener {
            override fun onTextAdded(content: String) {
                if (content.isNotEmpty()) {
                    addTextMessage(content, type, true)
                }
            }
        }

    }


    /**
     * isChange is true only from a voice slot's change button. The slot is then cleared before the
     * add, so the list keeps one entry for that sort instead of two.
     */
    private fun showAddVoiceDialog(type: Int, isChange: Boolean) {
        val dialog = AddVoiceDialog(this)
        dialog.show()
        dialog.setItemClickListener(object : AddVoiceDialog.AddItemListener {
            override fun onItemAdded(
                voiceUrl: String,
                content_md5: String,
                fileSize: Long,
                duration: Long
            ) {
                // A clip is accepted only with a non-empty URL, a non-empty md5 and a size above
                // zero; otherwise the dialog result is dropped and the slot is untouched.
                if (voiceUrl.isNotEmpty() && content_md5.isNotEmpty() && fileSize > 0) {
                    if (isChange) {
                        clearSlot(type)
                    }
                    addVoiceMessage(voiceUrl, content_md5, fileSize, duration, type, true)
                }
            }
        })
    }

    /**
     * Shows msg in the slot's text layout, wires its delete button to clearSlot, and records a
     * TEXT message whose sort is the slot.
     */
    private fun addTextMessage(msg: String, type: Int, isAdd: Boolean) {
        val message = SollatixMessageBean()
        when (type) {
            slotOne -> {
                mBinding.layoutOne.emptyLayout.visibility = View.GONE
                mBinding.layoutOne.textLayout.visibility = View.VISIBLE
                mBinding.layoutOne.contentText.text = msg
                message.sort = slotOne
                mBinding.layoutOne.deleteTextButton.setOnClickListener {
                    clearSlot(slotOne)
                }
            }

            slotTwo -> {
                mBinding.layoutTwo.emptyLayout.visibility = View.GONE
                mBinding.layoutTwo.textLayout.visibility = View.VISIBLE
                mBinding.layoutTwo.contentText.text = msg
                message.sort = slotTwo
                mBinding.layoutTwo.deleteTextButton.setOnClickListener {
                    clearSlot(slotTwo)
                }
            }

            slotThree -> {
                mBinding.layoutThree.emptyLayout.visibility = View.GONE
                mBinding.layoutThree.textLayout.visibility = View.VISIBLE
                mBinding.layoutThree.contentText.text = msg
                message.sort = slotThree
                mBinding.layoutThree.deleteTextButton.setOnClickListener {
                    clearSlot(slotThree)
                }
            }
        }
        message.text_content = msg
        message.type = typeText
        // isAdd appends. Otherwise the entry at index type - 1 is replaced, which needs the list
        // to already hold an entry there; for example, slot 3 replaces index 2.
        if (isAdd) {
            messageList.add(message)
        } else {
            messageList[type - 1] = message
        }
    }

    /**
     * Shows the image in the slot with a 10 dp corner radius, wires delete, and records an IMAGE
     * message with URL, md5, size and dimensions. List handling is the same as in addTextMessage.
     */
    private fun addImageMessage(
        imageUrl: String,
        md5: String,
        fileSize: Long,
        width: Int,
        height: Int,
        type: Int,
        isAdd: Boolean
    ) {
        val message = SollatixMessageBean()
        when (type) {
            slotOne -> {
                mBinding.layoutOne.emptyLayout.visibility = View.GONE
                mBinding.layoutOne.imageLayout.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .loadWithRadius(this, mBinding.layoutOne.contentImage, imageUrl, ToastUtils.dp2px(10))
                mBinding.layoutOne.deleteImageButton.setOnClickListener {
                    clearSlot(slotOne)
                }
                message.sort = slotOne
            }

            slotTwo -> {
                mBinding.layoutTwo.emptyLayout.visibility = View.GONE
                mBinding.layoutTwo.imageLayout.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .loadWithRadius(this, mBinding.layoutTwo.contentImage, imageUrl, ToastUtils.dp2px(10))
                mBinding.layoutTwo.deleteImageButton.setOnClickListener {
                    clearSlot(slotTwo)
                }
                message.sort = slotTwo
            }

            slotThree -> {
                mBinding.layoutThree.emptyLayout.visibility = View.GONE
                mBinding.layoutThree.imageLayout.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .loadWithRadius(this, mBinding.layoutThree.contentImage, imageUrl, ToastUtils.dp2px(10))
                mBinding.layoutThree.deleteImageButton.setOnClickListener {
                    clearSlot(slotThree)
                }
                message.sort = slotThree
            }
        }
        message.type = typeImage
        message.image_url = imageUrl
        message.content_md5 = md5
        message.content_size = fileSize
        message.width = width
        message.height = height
        if (isAdd) {
            messageList.add(message)
        } else {
            messageList[type - 1] = message
        }
    }

    /**
     * Shows the clip length, stores it for the player callbacks, and wires change, play and delete
     * for the slot. The play listener closes over this voiceUrl, so adding a later clip to the
     * same slot rewires it.
     */
    private fun addVoiceMessage(
        voiceUrl: String,
        md5: String,
        fileSize: Long,
        duration: Long,
        type: Int,
        isAdd: Boolean
    ) {
        val message = SollatixMessageBean()
        when (type) {
            slotOne -> {
                mBinding.layoutOne.emptyLayout.visibility = View.GONE
                mBinding.layoutOne.voiceLayout.visibility = View.VISIBLE
                mBinding.layoutOne.durationText.text = DateUtils.formatDuration(duration)
                firstVoiceDuration = duration
                mBinding.layoutOne.changeVoiceButton.setOnClickListener {
                    showAddVoiceDialog(slotOne, true)
                }
                mBinding.layoutOne.playText.setOnClickListener {
                    startVoicePlayback(voiceUrl)
                    // selectedType is set on every play tap, so the player callbacks update this
                    // slot.
                    selectedType = slotOne
                }
                mBinding.layoutOne.deleteVoiceButton.setOnClickListener {
                    clearSlot(slotOne)
                }
                message.sort = slotOne
            }

            slotTwo -> {
                mBinding.layoutTwo.emptyLayout.visibility = View.GONE
                mBinding.layoutTwo.voiceLayout.visibility = View.VISIBLE
                mBinding.layoutTwo.durationText.text = DateUtils.formatDuration(duration)
                secondVoiceDuration = duration
                mBinding.layoutTwo.changeVoiceButton.setOnClickListener {
                    showAddVoiceDialog(slotTwo, true)
                }
                mBinding.layoutTwo.playText.setOnClickListener {
                    startVoicePlayback(voiceUrl)
                    selectedType = slotTwo
                }
                mBinding.layoutTwo.deleteVoiceButton.setOnClickListener {
                    clearSlot(slotTwo)
                }
                message.sort = slotTwo
            }

            slotThree -> {
                mBinding.layoutThree.emptyLayout.visibility = View.GONE
                mBinding.layoutThree.voiceLayout.visibility = View.VISIBLE
                mBinding.layoutThree.durationText.text = DateUtils.formatDuration(duration)
                thirdVoiceDuration = duration
                mBinding.layoutThree.changeVoiceButton.setOnClickListener {
                    showAddVoiceDialog(slotThree, true)
                }
                mBinding.layoutThree.playText.setOnClickListener {
                    startVoicePlayback(voiceUrl)
                    selectedType = slotThree
                }
                mBinding.layoutThree.deleteVoiceButton.setOnClickListener {
                    clearSlot(slotThree)
                }
                message.sort = slotThree
            }
        }
        message.voice_url = voiceUrl
        // Stored as whole seconds in text, with the fraction dropped. For example, 12500 ms
        // becomes "12", which addMessageFromBean later turns back into 12000 ms.
        message.voice_duration = "${(duration / 1000).toInt()}"
        message.type = typeVoice
        message.content_md5 = md5
        message.content_size = fileSize
        if (isAdd) {
            messageList.add(message)
        } else {
            messageList[type - 1] = message
        }
    }

    /**
     * Returns the slot to its empty layout, hides every content layout and the clear button, and
     * drops the slot's message from the list. It also shows the save button so the changed set can
     * be submitted, even where the verify status had hidden it.
     */
    private fun clearSlot(type: Int) {
        when (type) {
            slotOne -> {
                mBinding.layoutOne.emptyLayout.visibility = View.VISIBLE
                mBinding.layoutOne.textLayout.visibility = View.GONE
                mBinding.layoutOne.voiceLayout.visibility = View.GONE
                mBinding.layoutOne.imageLayout.visibility = View.GONE
                mBinding.layoutOne.clearButton.visibility = View.GONE
                removeMessageBySort(slotOne)
            }

            slotTwo -> {
                mBinding.layoutTwo.emptyLayout.visibility = View.VISIBLE
                mBinding.layoutTwo.textLayout.visibility = View.GONE
                mBinding.layoutTwo.textLayout.visibility = View.GONE
                mBinding.layoutTwo.voiceLayout.visibility = View.GONE
                mBinding.layoutTwo.imageLayout.visibility = View.GONE
                mBinding.layoutTwo.clearButton.visibility = View.GONE
                removeMessageBySort(slotTwo)
            }

            slotThree -> {
                mBinding.layoutThree.emptyLayout.visibility = View.VISIBLE
                mBinding.layoutThree.textLayout.visibility = View.GONE
                mBinding.layoutThree.textLayout.visibility = View.GONE
                mBinding.layoutThree.voiceLayout.visibility = View.GONE
                mBinding.layoutThree.imageLayout.visibility = View.GONE
                mBinding.layoutThree.clearButton.visibility = View.GONE
                removeMessageBySort(slotThree)
            }
        }
        mBinding.sollatixSaveText.visibility = View.VISIBLE
    }

    /**
     * Removes the first message with this sort. The loop must stop right after remove, because
     * iterating on after the list has changed throws ConcurrentModificationException.
     */
    private fun removeMessageBySort(sort: Int) {
        for (message in messageList) {
            if (message.sort == sort) {
                messageList.remove(message)
                break
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        // 1101: result of the image picker
        if (requestCode == 1101 && data != null) {
            imagePicker?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sets the switch area, status icon and save button for three known statuses. NOVERIFYED keeps
     * saving open, TO_VERIFYED hides it, and VERIFYED shows the switch, checked when use_status is
     * 1. Any other status leaves these views as they were.
     */
    private fun applyVerifyStatus(data: SollatixStrategyBean) {
        when (data.verify_status) {
            "NOVERIFYED" -> {
                mBinding.switchLayout.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.GONE
                mBinding.strategyTypeIcon.visibility = View.VISIBLE
                mBinding.strategyTypeIcon.setImageResource(R.drawable.icon_no_verifyed)
                mBinding.sollatixSaveText.visibility = View.VISIBLE
            }

            "TO_VERIFYED" -> {
                mBinding.switchLayout.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.GONE
                mBinding.strategyTypeIcon.visibility = View.VISIBLE
                mBinding.strategyTypeIcon.setImageResource(R.drawable.icon_to_verifyed)
                mBinding.sollatixSaveText.visibility = View.GONE
            }

            "VERIFYED" -> {
                mBinding.switchLayout.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.VISIBLE
                mBinding.strategySwitch.setChecked(data.use_status == 1)
                mBinding.strategyTypeIcon.visibility = View.GONE
                mBinding.sollatixSaveText.visibility = View.GONE
            }
        }
    }

    private fun submitStrategy() {
        // Posts only when the list holds exactly three messages; for example, two filled slots
        // give a toast instead.
        if (messageList.isNullOrEmpty() || messageList.size != 3) {
            ToastUtils.showToast(getString(if (hasEdited) R.string.txt_update_sollatix_info else R.string.txt_edit_sollatix_info))
        } else {
            val sollatixMessageBean = PostSollatixBody()
            // A first save, with strategyId still 0, goes without an id.
            if (strategyId > 0) {
                sollatixMessageBean.id = strategyId
            }
            sollatixMessageBean.messages = messageList
            mPresenter.postSollatixStrategy(sollatixMessageBean)
        }
    }

    /**
     * Marks the screen as holding server data, then sends the bean to the add method for its type.
     * voice_duration arrives in seconds and is multiplied by 1000 into the milliseconds
     * addVoiceMessage expects. A type other than the three names adds nothing.
     */
    private fun addMessageFromBean(type: Int, bean: SollatixMessageBean, isAdd: Boolean) {
        hasEdited = true
        when (bean.type) {
            typeText -> {
                addTextMessage(bean.text_content, type, isAdd)
            }

            typeVoice -> {
                addVoiceMessage(
                    bean.voice_url,
                    bean.content_md5,
                    bean.content_size.toLong(),
                    bean.voice_duration.toLong() * 1000,
                    type,
                    isAdd
                )
            }

            typeImage -> {
                addImageMessage(
                    bean.image_url,
                    bean.content_md5,
                    bean.content_size.toLong(),
                    bean.width,
                    bean.height,
                    type,
                    isAdd
                )
            }
        }
    }

    override fun onStrategyListLoaded(data: SollatixStrategyListBean?) {
        // Null data or a null strategy leaves the screen as it is. The inform banner and
        // progressDesc are set only for a verified strategy with non-blank progress text, and the
        // id and status are applied before any message.
        data?.let {
            val strategyBean = data.strategy
            if (strategyBean != null) {
                mBinding.informLayout.visibility =
                    if (!data.progress_desc.isNullOrBlank() && strategyBean.verify_status == "VERIFYED") {
                        progressDesc = data.progress_desc ?: ""
                        mBinding.hintTrumpetText.text = data.progress_desc
                        View.VISIBLE
                    } else View.GONE
                strategyId = strategyBean.id
                applyVerifyStatus(strategyBean)
                // With no saved messages the slots stay empty.
                if (strategyBean.messages.isEmpty() || strategyBean.messages.size == 0) return
                // Loaded messages are appended in the order received, each to the slot named by
                // its sort, and that slot's clear button is shown. A sort outside 1 to 3 is
                // skipped.
                strategyBean.messages.forEachIndexed { _, sollatixMessageBean ->
                    when (sollatixMessageBean.sort) {
                        slotOne -> {
                            addMessageFromBean(slotOne, sollatixMessageBean, true)
                            setSlotVisible(slotOne, true)
                        }

                        slotTwo -> {
                            addMessageFromBean(slotTwo, sollatixMessageBean, true)
                            setSlotVisible(slotTwo, true)
                        }

                        slotThree -> {
                            addMessageFromBean(slotThree, sollatixMessageBean, true)
                            setSlotVisible(slotThree, true)
                        }
                    }
                }
            }
        }

    }

    /**
     * Only a toast reflects the switch outcome; the returned data is not read.
     */
    override fun onSwitchResult(data: Any?, isOpen: Boolean) {
        ToastUtils.showToast(getString(if (isOpen) R.string.sollatix_open_text else R.string.sollatix_close_text))
    }

    /**
     * Messages from the saved strategy are written in place at index sort - 1 instead of appended,
     * so this needs messageList to hold an entry at that index for each returned sort.
     */
    override fun onStrategySaved(data: SollatixStrategyBean?) {
        data?.let {
            strategyId = it.id
            ToastUtils.showToast(getString(R.string.save_succeed_audit))
            applyVerifyStatus(it)
            if (it.messages.isEmpty() || it.messages.size == 0) return
            it.messages.forEachIndexed { _, sollatixMessageBean ->
                when (sollatixMessageBean.sort) {
                    slotOne -> {
                        addMessageFromBean(slotOne, sollatixMessageBean, false)
                        setSlotVisible(slotOne, true)
                    }

                    slotTwo -> {
                        addMessageFromBean(slotTwo, sollatixMessageBean, false)
                        setSlotVisible(slotTwo, true)
                    }

                    slotThree -> {
                        addMessageFromBean(slotThree, sollatixMessageBean, false)
                        setSlotVisible(slotThree, true)
                    }
                }
            }
        }
    }

    /**
     * Errors from the presenter change nothing on screen.
     */
    override fun onStrategyError(msg: String?) {
    }
}
