/*
 * Edits one strategy made of server-defined items, where each item row can hold one text, voice or
 * image message, keyed by the item's sort value. onCreate reads the strategy type and id,
 * onViewCreated wires the title bar and asks the presenter to load, and onLoadResult builds one
 * row per item and replays any saved messages into those rows. Dialogs and the photo picker feed
 * the add*Message methods, which switch a row's panels and upsert a message, while resetItem
 * removes it. Every change recomputes isChanged against the loaded snapshot, which both dims the
 * save button and gates submitStrategy. One shared player, selectedSort and voiceDuration serve
 * all voice rows.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.sollatix.UniversalStrategyPresenter
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SollatixMessageBean
import cn.lannenia.peanut.dialog.UniversalAddTextDialog
import cn.lannenia.peanut.dialog.UniversalAddVoiceDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.module.user.sollatix.bean.SollatixItemBean
import cn.lannenia.peanut.module.user.sollatix.bean.PostUniversalStrategy
import cn.lannenia.peanut.module.user.sollatix.bean.UniversalStrategyEditBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import contract.UniversalStrategyView
import app.datetime.DateUtils
import app.file.gif.ImageUtils
import org.greenrobot.eventbus.EventBus
import app.token.AccessToken
import viewbinding.IncludeItemLayoutBinding
import app.ui.binding.UniversalStrategyEditBinding
import app.voice.AudioPlayer2 as AudioPlayer
import java.io.File

/**
 * The presenter answers getStrategyList through onLoadResult and postStrategy through
 * onSaveResult.
 */
class UniversalStrategyEditFragment :
    MVPBaseFragment<UniversalStrategyPresenter, UniversalStrategyView>(),
    UniversalStrategyView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses a safe call and does
     * nothing once the view is gone.
     */
    private var binding: UniversalStrategyEditBinding? = null
    /**
     * Kept as a field so onActivityResult can forward picker results to it, and its listener is
     * detached in onDestroyView.
     */
    private var mediaPicker: PhotoPicker? = null

    // 当前选中的
    private var selectedSort: Int = 0

    // 语音播放时长
    private var voiceDuration: Long = 0L
    /**
     * True from the first progress callback until stop or completion, and together with
     * selectedSort it decides whether a play tap stops playback.
     */
    private var voicePlaying = false
    /**
     * Item definitions from the load result, and their order fixes the index of each row in
     * itemViews.
     */
    private var items: ArrayList<SollatixItemBean>? = null
    /**
     * Zero means no existing strategy, and submitStrategy then sends null as the id.
     */
    private var strategyId = 0L

    /**
     * These three hold the size and dimensions from the last readImageInfo call and are read later
     * in onUploadComplete, so they are shared by all rows.
     */
    var fileSize: Long = 0L
    var imageWidth = 0
    var imageHeight = 0
    /**
     * Snapshot of the loaded messages used as the baseline for isChanged, and it is only replaced
     * when the load returns a non-empty list.
     */
    private var savedMessages = ArrayList<SollatixMessageBean>()

    // 记录动态生成的语音时长
    private val durations = mutableMapOf<Int, Long>()
    /**
     * These tags are compared with bean.type, and a message of any other type is skipped by
     * addMessageByType and treated as unchanged by isChanged.
     */
    private val textType = "TEXT"
    private val imageType = "IMAGE"
    private val voiceType = "VOICE"
    private var strategyType = ""

    /**
     * Index-aligned with items, because renderItems adds one binding per item in order and
     * findItemView depends on that.
     */
    private val itemViews = mutableListOf<IncludeItemLayoutBinding>()
    /**
     * Current edits, which upsertMessage keeps to at most one message per sort.
     */
    private var messages = arrayListOf<SollatixMessageBean>()

    /**
     * The same listener is registered on the player at creation and passed again with every play
     * call.
     */
    private val voiceListener = object : BaseAudioRecordController.AudioPlayerListener {
        override fun onProgress(file: AudioFile?, millisecond: Long) {
            file?.let {
                voiceDuration = millisecond
                // Each progress tick stores the playback position in ms and redraws the selected
                // row as playing.
                updatePlayButton(true)
            }
        }

        override fun onStart(file: AudioFile?) {}

        override fun onComplete(file: AudioFile?) {
            file?.let {
                // On completion the label goes back to the full recorded length, so a 15000 ms
                // clip shows 15000 formatted again.
                voiceDuration = durations[selectedSort] ?: 0L
                updatePlayButton(false)
            }
        }
    }

    /**
     * Created on first access, which needs an attached activity, and onPause or onDestroyView
     * creates it if nothing was played.
     */
    private val player by lazy { createPlayer() }

    override fun getPresenterClass(): Class<UniversalStrategyPresenter> =
        UniversalStrategyPresenter::class.java

    override fun getViewClass(): Class<UniversalStrategyView> = UniversalStrategyView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "type" gives an empty string and a missing "id" gives 0.
        strategyType = arguments?.getString("type") ?: ""
        strategyId = arguments?.getLong("id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UniversalStrategyEditBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the initial button alpha are set before the load request is issued.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPicker?.setListener(null)
        mediaPicker = null
        // Playback stops before the binding is dropped, so later callbacks find no row to redraw.
        player.stop()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player.stop()
        // When the hosting activity is finishing, this posts an AccessToken event to the EventBus.
        activity?.takeIf { it.isFinishing }?.let {
            EventBus.getDefault().post(AccessToken(""))
        }
    }

    private fun initView() {
        binding?.run {
            titleBar.titleText.setText(R.string.txt_edit_sollatix_strategy)
            titleBar.backButton.setOnClickListener { activity?.finish() }
            sollatixSaveText.setOnClickListener { submitStrategy() }
            // Both message lists are empty here, so isChanged is false and the button starts at
            // 0.5 alpha.
            updateSubmitAlpha()
        }
    }

    private fun initData() {
        binding?.loadView?.showWithBackground(R.color.color_f4f8fb)
        // The loading overlay shown here is hidden in onLoadResult on both success and failure.
        presenter.getStrategyList(strategyType, strategyId)
    }

    override fun onLoadResult(result: Result<UniversalStrategyEditBean>) {
        binding?.loadView?.hide()
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
        } else {
            result.getOrNull()?.let { data ->
                items = data.items
                // Rows must exist before messages are replayed, because every add*Message call
                // returns early when findItemView finds no row.
                renderItems()
                data.messages?.takeIf { it.isNotEmpty() }?.run {
                    // The snapshot is filled before the replay, so after the last upsert messages
                    // matches savedMessages and the final alpha update shows no change.
                    savedMessages.clear()
                    savedMessages.addAll(this)
                    forEach {
                        addMessageByType(it.sort, it)
                        setItemDeleteVisible(it.sort, true)
                    }
                }
                updateSubmitAlpha()
            }
        }
    }

    /**
     * voice_duration holds whole seconds as a string, so "12" becomes 12000 ms, and a value that
     * cannot be parsed becomes 0.
     */
    fun addMessageByType(sort: Int, bean: SollatixMessageBean) = when (bean.type) {
        textType -> addTextMessage(bean.text_content, sort)
        voiceType -> {
            val dur = try {
                bean.voice_duration.toLong()
            } catch (e: Exception) {
                0L
            }
            addVoiceMessage(
                bean.voice_url,
                bean.content_md5,
                bean.content_size.toLong(),
                dur * 1000,
                sort
            )
        }

        imageType -> addImageMessage(
            bean.image_url,
            bean.content_md5,
            bean.content_size.toLong(),
            bean.width,
            bean.height,
            sort
        )

        else -> {}
    }

    /**
     * Builds one row per item, marks required items (requiredStatus 1) with a star, and binds each
     * button to that item's sort value.
     */
    fun renderItems() {
        itemViews.clear()
        items?.forEach { data ->
            val v = IncludeItemLayoutBinding.inflate(layoutInflater, binding?.llInclude, false)
            v.tvName.text = data.name
            v.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (data.requiredStatus == 1) R.drawable.icon_star else 0, 0, 0, 0
            )
            v.tvDesc.text = data.desc
            v.btnAddText.setOnClickListener { showTextEditDialog(data.sort) }
            v.btnAddVoice.setOnClickListener { showVoiceDialog(data.sort, false) }
            v.btnAddImage.setOnClickListener { showImagePicker(data.sort) }
            v.btnDelete.setOnClickListener { resetItem(data.sort) }
            binding?.llInclude?.addView(v.rootLayout)
            itemViews.add(v)
            // The delete button stays hidden until saved content is replayed into the row.
            setItemDeleteVisible(data.sort, false)
        }
    }

    /**
     * Uses the position of the sort value in items as an index into itemViews, so with sorts [3,
     * 5, 7] a sort of 5 maps to row 1, and an unknown sort gives null.
     */
    fun findItemView(sort: Int): IncludeItemLayoutBinding? {
        val index = items?.indexOfFirst { it.sort == sort } ?: -1
        return if (index >= 0 && index < itemViews.size) itemViews[index] else null
    }

    private fun setItemDeleteVisible(sort: Int, visible: Boolean) {
        findItemView(sort)?.btnDelete?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showTextEditDialog(sort: Int) {
        val ctx = activity ?: return
        UniversalAddTextDialog(ctx).apply {
            show()
            setAddItemListener(object : UniversalAddTextDialog.AddItemListener {
                override fun onItemAdded(content: String) {
                    // Empty text is ignored, so the row keeps its add buttons.
                    if (content.isNotEmpty()) addTextMessage(content, sort)
                }
            })
        }
    }

    /**
     * Hides the add buttons, shows the text panel, and replaces any earlier message with the same
     * sort.
     */
    fun addTextMessage(content: String, sort: Int) {
        val v = findItemView(sort) ?: return
        val bean = SollatixMessageBean()
        v.llAdd.visibility = View.GONE
        v.llText.visibility = View.VISIBLE
        v.tvTextContent.text = content
        bean.sort = sort
        v.ivTextDelete.setOnClickListener { resetItem(sort) }
        bean.text_content = content
        bean.type = textType
        upsertMessage(bean)
    }

    /**
     * resetFirst is true only for re-recording, and the old row is cleared only once a recording
     * with a URL and a positive duration arrives, so a cancelled re-record keeps the old voice.
     */
    private fun showVoiceDialog(sort: Int, resetFirst: Boolean) {
        UniversalAddVoiceDialog.show(
            object : UniversalAddVoiceDialog.RecordCallback {
                override fun onRecordFinished(
                    voiceUrl: String,
                    contentMd5: String,
                    size: Long,
                    duration: Long
                ) {
                    if (voiceUrl.isNotEmpty() && duration > 0) {
                        if (resetFirst) resetItem(sort)
                        addVoiceMessage(voiceUrl, contentMd5, size, duration, sort)
                    }
                }
            },
            childFragmentManager
        )
    }

    /**
     * Takes the duration in ms and stores it in durations for restoring the label, while the
     * message keeps truncated seconds, so 15800 ms is saved as "15".
     */
    fun addVoiceMessage(
        url: String,
        contentMd5: String,
        size: Long,
        duration: Long,
        sort: Int
    ) {
        val v = findItemView(sort) ?: return
        val bean = SollatixMessageBean()
        v.llAdd.visibility = View.GONE
        v.llVoice.visibility = View.VISIBLE
        v.tvVoiceDuration.text = DateUtils.formatDuration(duration)
        durations[sort] = duration
        v.btnReRecord.setOnClickListener { showVoiceDialog(sort, true) }
        v.tvVoicePlay.setOnClickListener {
            // A tap on the row that is currently playing stops it and restores that row's full
            // length.
            if (voicePlaying && selectedSort == sort) {
                player.stop()
                voiceDuration = durations[sort] ?: 0L
                updatePlayButton(false)
                return@setOnClickListener
            }
            // The button stays disabled until a player callback reaches updatePlayButton, which
            // enables it again.
            v.tvVoicePlay.isEnabled = false
            playVoice(url)
            selectedSort = sort
        }
        v.ivVoiceDelete.setOnClickListener { resetItem(sort) }

        bean.sort = sort
        bean.voice_url = url
        bean.voice_duration = (duration / 1000).toInt().toString()
        bean.type = voiceType
        bean.content_md5 = contentMd5
        bean.content_size = size
        upsertMessage(bean)
    }

    private fun createPlayer(): AudioPlayer = AudioPlayer(requireActivity()).apply {
        setPlayListener(voiceListener)
    }

    private fun playVoice(url: String) {
        player.play(url, voiceListener)
    }

    /**
     * Sets the playing flag even when no row is found, then swaps the icon and text of the
     * selected row and shows voiceDuration.
     */
    private fun updatePlayButton(playing: Boolean) {
        voicePlaying = playing
        val v = findItemView(selectedSort) ?: return
        v.tvVoicePlay.isEnabled = true
        v.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
            if (playing) R.drawable.icon_voice_stop else R.drawable.icon_voice_play, 0, 0, 0
        )
        v.tvVoicePlay.text = getString(if (playing) R.string.stop_text else R.string.play_text)
        v.tvVoiceDuration.text = DateUtils.formatDuration(voiceDuration)
        updateVoiceIcon(v.ivIconVoiceBlack, playing)
    }

    private fun updateVoiceIcon(icon: ImageView, playing: Boolean) {
        if (playing) {
            // The animation is only installed when the icon does not already hold one, so repeated
            // progress ticks do not restart it.
            if (icon.drawable !is AnimationDrawable) {
                icon.setImageResource(R.drawable.nim_voice_animation_left)
                (icon.drawable as AnimationDrawable).takeIf { !it.isRunning }?.start()
            }
        } else {
            (icon.drawable as? AnimationDrawable)?.stop()
            icon.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    /**
     * A new picker is built on each tap, and every captured, cropped or selected path goes through
     * readImageInfo before the upload result arrives.
     */
    private fun showImagePicker(sort: Int) {
        activity?.let { ctx ->
            mediaPicker = PhotoPicker(ctx).apply {
                setListener(object : PhotoPicker.PhotoPickerListener {
                    override fun onImageCaptured(imagePath: String) {
                        readImageInfo(imagePath)
                    }

                    override fun onImageCropped(imagePath: String) {
                        UiUtils.showToast(
                            this@UniversalStrategyEditFragment,
                            getString(R.string.image_url_post_ing)
                        )
                        readImageInfo(imagePath)
                    }

                    override fun onUploadComplete(url: String, contentMd5: String) {
                        // An empty upload URL adds nothing, and otherwise the image uses whatever
                        // size and dimensions readImageInfo stored last.
                        if (!TextUtils.isEmpty(url)) {
                            addImageMessage(
                                url,
                                contentMd5,
                                fileSize,
                                imageWidth,
                                imageHeight,
                                sort
                            )
                        }
                    }

                    override fun onImagesSelected(data: List<String>) {
                        // Only the first selected path is read.
                        readImageInfo(data[0])
                    }
                })
            }
            mediaPicker?.configure(true, false)
        }
    }

    // 读取图片文件大小
    private fun readImageInfo(path: String) {
        // If the path is not an existing file, fileSize keeps its previous value.
        val file = File(path)
        if (file.exists() && file.isFile) {
            fileSize = file.length()
        }

        //解析图片宽高
        val imgSize = ImageUtils.getImageSize(path)
        // Fewer than two returned values leave the image recorded as 0 by 0.
        if (imgSize.size >= 2) {
            imageWidth = imgSize[0]
            imageHeight = imgSize[1]
        } else {
            imageWidth = 0
            imageHeight = 0
        }
    }

    fun addImageMessage(
        url: String,
        contentMd5: String,
        size: Long,
        width: Int,
        height: Int,
        sort: Int
    ) {
        val v = findItemView(sort) ?: return
        val bean = SollatixMessageBean()
        // Returns before any view change when no activity is attached, and the image is loaded
        // with 10 dp rounded corners.
        val ctx = activity ?: return
        v.llAdd.visibility = View.GONE
        v.llImage.visibility = View.VISIBLE
        ImageLoader.getInstance().loadWithRadius(ctx, v.ivImage, url, UiUtils.dp2px(10))
        v.ivImageDelete.setOnClickListener { resetItem(sort) }
        bean.sort = sort
        bean.type = imageType
        bean.image_url = url
        bean.content_md5 = contentMd5
        bean.content_size = size
        bean.width = width
        bean.height = height
        upsertMessage(bean)
    }

    private fun submitStrategy() {
        // Nothing is sent when the messages match the snapshot, and the same list the UI edits is
        // posted.
        if (!isChanged()) return
        val postStrategy = PostUniversalStrategy(
            if (strategyId > 0) strategyId else null,
            strategyType,
            messages
        )
        // A transparent loading overlay covers the screen until onSaveResult hides it.
        binding?.loadView?.showWithBackground(R.color.trans)
        presenter.postStrategy(postStrategy)
    }

    override fun onSaveResult(result: Result<Any>) {
        binding?.loadView?.hide()
        if (result.isSuccess) {
            UiUtils.showToast(this, getString(R.string.txt_sollatix_save_succeed))
            // A successful save closes the whole activity.
            activity?.finish()
        } else {
            UiUtils.showError(result.exceptionOrNull())
        }
    }

    /**
     * Drops the message and stored voice length for this sort, then refreshes the save button.
     */
    private fun removeItem(sort: Int) {
        messages.removeAll { sort == it.sort }
        durations.remove(sort)
        updateSubmitAlpha()
    }

    /**
     * Returns the row to its add-button state and removes its message.
     */
    private fun resetItem(sort: Int) {
        val v = findItemView(sort) ?: return
        v.llAdd.visibility = View.VISIBLE
        v.llText.visibility = View.GONE
        v.llVoice.visibility = View.GONE
        v.llImage.visibility = View.GONE
        v.btnDelete.visibility = View.GONE
        removeItem(sort)
        binding?.let { b ->
            b.sollatixSaveText.visibility = View.VISIBLE
        }
    }

    /**
     * A difference in count means changed, and otherwise each current message needs a saved one
     * with the same sort and the same fields for its type, so saved sorts {1, 2} against current
     * sorts {1, 3} is changed.
     */
    fun isChanged(): Boolean {
        if (savedMessages.size != messages.size) return true
        for (current in messages) {
            val old = savedMessages.find { it.sort == current.sort } ?: return true
            when (current.type) {
                textType -> if (current.text_content != old.text_content) return true
                voiceType -> if (current.voice_url != old.voice_url || current.content_md5 != old.content_md5) return true
                imageType -> if (current.image_url != old.image_url || current.content_md5 != old.content_md5) return true
            }
        }
        return false
    }

    fun upsertMessage(bean: SollatixMessageBean) {
        // At most one message per sort, so a new bean replaces the old one in place and keeps its
        // list position.
        val index = messages.indexOfFirst { it.sort == bean.sort }
        if (index >= 0) {
            messages[index] = bean
        } else {
            messages.add(bean)
        }
        updateSubmitAlpha()
    }

    // 更新提交按钮透明度
    fun updateSubmitAlpha() {
        // The alpha is only a visual hint, because submitStrategy checks isChanged again itself.
        val changed = isChanged()
        binding?.sollatixSaveText?.alpha = if (changed) 1f else 0.5f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request code 1101 that carry data reach the picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            data?.let { mediaPicker?.onActivityResult(requestCode, resultCode, it) }
        }
    }
}
