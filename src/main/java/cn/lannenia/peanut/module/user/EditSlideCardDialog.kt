/*
 * Lets the user replace the video on their video card and edit its greeting text, then saves both
 * to the server. The view starts from the card cached by AccountManager. A picked video's result
 * Intent is kept in pickedIntent, and hasChanges decides whether the save button shows. Saving
 * runs as a fixed chain: upload the video, upload the cover if there is one, post the video
 * metadata, post the text only if it differs from the cached card, then dismiss. Text edits arrive
 * from EditNoteDialog through the activity-scoped ChangedInfoViewModel, which is reset when this
 * view is destroyed.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.my.VideoCardBean
import cn.lannenia.peanut.dialog.EditNoteDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.mvp.model.BaseModel
import com.ypx.imagepicker.bean.ImageItem
import app.ui.binding.DialogEditSlideCardBinding
import app.util.JsonParams
import bus.EventDispatcher
import net.gardanex.ApiException
import cn.ralvitor.image.ImageLoader as ImageConfig
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.ui.ImagePickerHelper
import app.net.SignParams
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.DialogLauncher
import submit.requestWithClass
import toast.ToastUtils
import app.models.SexChangedEvent
import app.upload.UploadListener

class EditSlideCardDialog : BaseDialogFragment() {

    private lateinit var binding: DialogEditSlideCardBinding
    /**
     * Read once when the fragment is created. saveChanges and the observer compare text against
     * this snapshot, not against the card that submitVideoCard stores after an upload.
     */
    private var videoCard = AccountManager.getVideoCard()
    /**
     * Holds the picker's whole result Intent rather than the parsed item. When it is non-null,
     * onSaveClick must upload a video before saving text.
     */
    private var pickedIntent: Intent? = null
    /**
     * Controls the save button's visibility and whether closing asks for confirmation first.
     */
    private var hasChanges = false

    private val changedInfoObserver = Observer<ChangedInfo> { changedInfo ->
        changedInfo?.let { info ->
            if (info.type == 11) {
                // Type 11 is the same type openNoteEditor passes to EditNoteDialog. Null content
                // is treated as an empty string. hasChanges is measured against the text held in
                // videoCard, so editing back to that text clears it unless a picked video is pending.
                val newContent = info.content?.toString() ?: "" // 兼容 null
                hasChanges = newContent != videoCard?.text || pickedIntent != null
                setEditText(newContent)
                refreshCoverView()
            }
        }
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditSlideCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so closing always goes through
        // onCloseClick and its unsaved-changes prompt.
        isCancelable = false
        // The ViewModel is scoped to the activity, so every fragment of that activity gets the
        // same instance. The observer is tied to this fragment's lifecycle.
        ViewModelProvider(requireActivity()).get(ChangedInfoViewModel::class.java)
            .changedInfo.observe(this, changedInfoObserver)

        AccountManager.getUserInfo()

        // The label starts with the cached card's text. The save button keeps its layout state
        // until hasChanges flips and refreshCoverView runs.
        bindVideoCard()
        setEditText(videoCard?.text)

        binding.tvRightTitle.setOnClickListener { onSaveClick() }
        binding.btnBack.setOnClickListener { onCloseClick() }
        binding.replaceVideoIv.setOnClickListener { showVideoUploadDialog() }
        binding.slideCardVideo.setOnClickListener { onVideoAreaClick(it) }
        binding.chatHiCl.setOnClickListener { openNoteEditor() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity-scoped ViewModel outlives this dialog, so its shared ChangedInfo is reset
        // when this view goes away.
        ViewModelProvider(requireActivity()).get(ChangedInfoViewModel::class.java)
            .clearChangedInfo()
    }

    private fun bindVideoCard() {
        // With no card or an empty URL nothing is bound. The video area then stays unselected, so
        // tapping it opens the picker instead of a preview.
        videoCard?.let { card ->
            if (TextUtils.isEmpty(card.url)) return
            // isSelected marks that a video exists. onVideoAreaClick reads it to choose between
            // previewing and picking.
            binding.slideCardVideo.isSelected = true
            binding.videoOperatorIv.isSelected = true
            ImageLoader.getInstance().loadInto(requireContext(), binding.slideCardVideo, card.cover,
                ImageConfig.Options(0, 0, ImageView.ScaleType.CENTER_CROP))
            // While under review, only the in-review hint is shown and no replace button. A failed
            // or passed review shows the replace button. Any other status leaves the label empty.
            val text = when (card.verify_status) {
                "TO_VERIFYED" -> {
                    binding.videoVerifyIngHintTxt.visibility = View.VISIBLE
                    UiUtils.getResString(R.string.txt_to_verifyed)
                }

                "NOVERIFYED" -> {
                    binding.replaceVideoIv.visibility = View.VISIBLE
                    UiUtils.getResString(R.string.txt_to_verifyed_fail)
                }

                "VERIFYED" -> {
                    binding.replaceVideoIv.visibility = View.VISIBLE
                    UiUtils.getResString(R.string.txt_to_verifyed_success)
                }

                else -> ""
            }
            binding.videoVerifyStateTxt.text = text
        }
    }

    private fun showVideoUploadDialog() {
        // Reads the current user info, not the videoCard field, so a status change since the
        // dialog opened is honoured. While the video is under review, the picker is not opened.
        val videoCard = AccountManager.getUserInfo().video_card
        if (TextUtils.equals("TO_VERIFYED", videoCard?.verify_status)) {
            UiUtils.showToastRes(this, R.string.toast_video_verify_ing)
            return
        }
        ImagePickerHelper(requireActivity()).openVideoPicker()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and missing data are ignored, and any earlier pick stays in place.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            // 选择视频返回
            1104 -> {
                // 兼容 33 以上版本使用带类型参数的 getParcelableExtra
                val item: ImageItem? = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("image_item", ImageItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra("image_item")
                }
                if (item != null) {
                    // Only paths ending in .mp4 get the orientation check; other files skip it.
                    if (item.path.endsWith(".mp4")) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(item.path)
                            val frame = retriever.getFrameAtTime(0L)
                            // Landscape and square videos are rejected. A 720x1280 frame passes,
                            // while 1280x720 or 1080x1080 shows the hint and returns without
                            // storing the pick. If no frame can be read, both sides count as 0 and
                            // the video is rejected too.
                            if ((frame?.width ?: 0) >= (frame?.height ?: 0)) {
                                UiUtils.showToast(this, getString(R.string.txt_uploader_video_hint))
                                return
                            }
                        } finally {
                            // Runs on the early return and on exceptions from setDataSource as
                            // well.
                            retriever.release()
                        }
                    }

                    // A missing cover extra becomes an empty URI string. The Intent is kept whole
                    // so that handleVideoIntent can read the item and the cover again at save
                    // time.
                    binding.slideCardVideo.setImageURI(Uri.parse(data.getStringExtra("video_cover") ?: ""))
                    pickedIntent = data
                    hasChanges = true
                    refreshCoverView()
                }
            }
        }
    }

    private fun onVideoAreaClick(view: View) {
        if (view.isSelected) previewVideo() else showVideoUploadDialog()
    }

    private fun previewVideo() {
        // Previews the URL from the current user info, not from the snapshot field.
        AccountManager.getUserInfo().video_card?.let { card ->
            card.url?.let {
                startActivity(Intent(requireContext(), PreviewVideoActivity::class.java).apply {
                    putExtra("video_url", it)
                })
            }
        }
    }

    private fun setEditText(text: String?) {
        binding.chatHiTv.text = text
    }

    private fun onSaveClick() {
        val intent = pickedIntent
        // With no picked video, saving goes straight to the text step.
        if (intent != null) handleVideoIntent(intent) else saveChanges()
    }

    // 读取所选视频及封面并开始上传
    private fun handleVideoIntent(intent: Intent) {
        // Parses the same extras that onActivityResult read. If the item is null, an error toast
        // shows, nothing is uploaded and the loading view never appears.
        val item: ImageItem? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("image_item", ImageItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("image_item")
        }
        val cover = intent.getStringExtra("video_cover")
        item?.let {
            binding.loadingView.showWithBackground()
            uploadCover(it, cover)
        } ?: ToastUtils.showTextToast(requireContext(), getString(R.string.toast_upload_error))
    }

    private fun uploadCover(item: ImageItem, cover: String?) {
        // The video file at item.path is uploaded first. Its URL and MD5 are copied out so that,
        // once the cover upload returns, submitVideoCard still gets the video's result rather than
        // the cover's.
        HuaweiCloudUploader.uploadByPath(requireContext(), item.path, object : UploadListener {
            override fun onSuccess(result: UploadResult) {
                val ucloudUrl = result.clientUrl
                val ucloudMd5 = result.contentMd5
                // 有封面时先上传封面，再提交视频信息
                if (cover.isNullOrBlank()) {
                    submitVideoCard(result, "", item)
                } else {
                    HuaweiCloudUploader.uploadByPath(requireContext(), cover, object : UploadListener {
                        override fun onSuccess(result: UploadResult) {
                            submitVideoCard(UploadResult(ucloudUrl, ucloudMd5), result.clientUrl, item)
                        }

                        override fun onError(e: Exception) {
                            UiUtils.showToastRes(this@EditSlideCardDialog, R.string.toast_upload_error)
                            binding.loadingView.hide()
                        }
                    })
                }
            }

            override fun onError(e: Exception) {
                UiUtils.showToastRes(this@EditSlideCardDialog, R.string.toast_upload_error)
                binding.loadingView.hide()
            }
        })
    }

    /**
     * Posts the uploaded video's URL and MD5, the cover URL, and the picker's duration, size and
     * dimensions. On success the returned card is stored and the text step runs, so one save press
     * covers both video and text.
     */
    private fun submitVideoCard(result: UploadResult, cover: String, item: ImageItem) {
        val params = JsonParams().apply {
            put("url", result.clientUrl)
            put("md5", result.contentMd5)
            put("cover", cover)
            put("duration", item.duration)
            put("width", item.width)
            put("height", item.height)
            put("size", item.size)
        }

        BaseModel.subscribe(
            this,
            requestWithClass(
                VideoCardBean::class.java,
                HttpClient.getInstance(),
                "api/auth/video/card/video",
                params.json.toString(),
                SignParams.ParamsBuilder().build2(requireContext())
            ),
            object : NetErrorSubscriber<VideoCardBean>(0) {
                override fun onNext(bean: VideoCardBean?) {
                    // After this, saveChanges still compares against the videoCard field captured
                    // when the dialog opened, not against this bean.
                    AccountManager.setVideoCard(bean)
                    saveChanges()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(this@EditSlideCardDialog, e?.message)
                    binding.loadingView.hide()
                }
            }
        )
    }

    /**
     * If the cached text is "hi" and the label reads "hi", no text request is sent and the save
     * finishes at once. Any difference, including clearing the text, sends the request.
     */
    private fun saveChanges() {
        val newText = binding.chatHiTv.text.toString()
        if (!TextUtils.equals(newText, videoCard?.text)) {
            submitCardText(newText)
        } else {
            onSaveSucceeded()
        }
    }

    private fun submitCardText(text: String) {
        BaseModel.subscribe(
            this,
            requestWithClass(
                VideoCardBean::class.java,
                HttpClient.getInstance(),
                "api/auth/video/card/text",
                ReportParams.createParams("text", text).json.toString(),
                SignParams.ParamsBuilder().build2(requireContext())
            ),
            object : NetErrorSubscriber<VideoCardBean>(0) {
                override fun onNext(bean: VideoCardBean?) {
                    // Only the text is written back to AccountManager here; the rest of the cached
                    // card is left as it was.
                    AccountManager.setVideoCardText(bean?.text)
                    onSaveSucceeded()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(this@EditSlideCardDialog, e?.message)
                    binding.loadingView.hide()
                }
            }
        )
    }

    /**
     * Every successful save path ends here. dismissAllowingStateLoss lets the dialog close even
     * when the network callback arrives after the fragment's state has been saved.
     */
    private fun onSaveSucceeded() {
        binding.loadingView.hide()
        EventDispatcher.getDefault().post(SexChangedEvent(0))
        UiUtils.showToast(this, UiUtils.getResString(R.string.save_succeed))
        dismissAllowingStateLoss()
    }

    private fun onCloseClick() {
        // Confirming reruns the full save chain from onSaveClick. Cancelling drops all edits by
        // dismissing.
        if (hasChanges) {
            val dg = CommonDialog(requireActivity()).apply {
                titleStyle.text = getString(R.string.txt_user_info_unsaved_hint)
                titleStyle.textSize = 16
                titleStyle.color = R.color.color_333333
                titleStyle.bold = true
                setTitleCenter(true)
                negativeText = UiUtils.getResString(R.string.cancel)
                positiveText = UiUtils.getResString(R.string.txt_save)
            }
            dg.listener = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() = onSaveClick()
                override fun onCancelClick() = dismissAllowingStateLoss()
            }
            dg.showAndReturn()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The label's current text is passed in as the starting value, and the result comes back
     * through changedInfoObserver.
     */
    private fun openNoteEditor() {
        DialogLauncher.showDialog(
            requireContext(),
            requireActivity().supportFragmentManager,
            EditNoteDialog::class.java.name,
            DialogLauncher.createBundleWithOptions(
                11,
                binding.chatHiTv.text.toString(),
                50,
                null,
                null
            )
        )
    }

    private fun refreshCoverView() {
        // The save button shows only while there are unsaved edits; it is re-checked after each
        // text edit or video pick.
        binding.tvRightTitle.visibility = if (hasChanges) View.VISIBLE else View.GONE
    }
}
