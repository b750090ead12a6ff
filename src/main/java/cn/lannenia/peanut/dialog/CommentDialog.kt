/*
 * A bottom-anchored dialog for writing a comment on a trend, optionally as a reply, using text,
 * one uploaded picture, canned short or long comments, or a press-and-hold voice recording. show()
 * replaces any existing instance found under the same tag and packs its values into arguments,
 * which onCreate reads back; the listener is set on the instance itself. Typed text and the
 * uploaded picture URL feed refreshSendButton and the send path, which calls
 * TrendCommentManager.publishComment; a non-null result goes to the listener and closes the
 * dialog. uploadState, driven by the MediaUploader callbacks, blocks sending while a picture is
 * uploading, and the voice switch swaps the text input for a hold-to-record button whose touches
 * drive VoiceCommentRecordPopUp.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.FastCommentDetailBean
import cn.lannenia.peanut.module.trend.adapter.TrendFastCommentListAdapter
import cn.lannenia.peanut.module.trend.adapter.TrendFastCommentLongListAdapter
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.AudioPermissionHelper
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

import com.chad.library.adapter.base.BaseQuickAdapter

import analytics2.AnalyticsReporter
import feed.trend.TrendCommentManager
import app.ui.binding.DialogCommentBinding
import popup.PopupHelper
import app.animation3.PopupAnimation
import app.util.JsonParams
import app.trend3.MediaUploader
import app.upload.UrlCallback
import toast.ToastUtils
import trend.adapter.UploadCallbackAdapter

/**
 * The dialog is also the touch listener of the voice button, so onTouch receives the whole press,
 * move and release gesture.
 */
class CommentDialog : BaseDialogFragment(), View.OnTouchListener {

    private var trendId: Long = 0L
    private var uid: Long = 0L
    private var replyId: Long = 0L
    private var replyUid: Long = 0L
    private var replyNick: String? = null
    /**
     * When true, the input is not focused on open; instead the keyboard is hidden and the
     * long-comment list appears after 500 ms.
     */
    private var performClick = false
    /**
     * Prefilled into the input in onViewCreated, with the cursor placed at its end.
     */
    private var initialContent: String = ""
    private var listener: OnCommentListener? = null
    /**
     * Read once in onCreate from TrendCommentManager; a null value or empty lists leave the short
     * and long quick-comment sections unset.
     */
    private var detail: FastCommentDetailBean? = null
    /**
     * Set only when long comments exist and the list view is found; refreshLongComments does
     * nothing while it is null.
     */
    private var longAdapter: TrendFastCommentLongListAdapter? = null
    // Picture upload state, see the MODE_* constants
    private var uploadState = 0
    /**
     * Stays empty until an upload succeeds; a non-empty value alone allows sending with no text
     * and is passed to publishComment.
     */
    private var imageUrl = ""
    /**
     * Inflated on the first getBi() call, which onCreateView makes.
     */
    private val binding by lazy { DialogCommentBinding.inflate(layoutInflater) }
    /**
     * Press start time, used on release to measure how long the voice button was held.
     */
    private var downTime = 0L
    /**
     * Touch y at press time, compared with moveY to detect an upward drag.
     */
    private var downY = 0f
    private var moveY = 0f
    /**
     * Null until audio permission is first granted; each granted press replaces it with a new
     * popup.
     */
    private var recordPopUp: VoiceCommentRecordPopUp? = null
    /**
     * An upward drag longer than 60 dp puts the recording popup into cancel mode.
     */
    private val cancelDistance = UiUtils.dp2px(60)

    companion object {
        fun show(
            manager: FragmentManager,
            trendId: Long,
            uid: Long?,
            replyId: Long,
            replyUid: Long,
            replyNick: String?,
            isPerformClick: Boolean = false,
            fastCommentContent: String = "",
            listener: OnCommentListener?
        ) {
            // Any dialog already under this tag is dismissed first, so only one comment dialog is
            // shown.
            val old = manager.findFragmentByTag(CommentDialog::class.java.name)
            if (old is CommentDialog) {
                old.dismissAllowingStateLoss()
            }
            val commentDialog = CommentDialog()
            // A failure while showing, such as committing after the host saved its state, is
            // printed and swallowed, so the dialog simply does not appear.
            try {
                val bundle = Bundle().apply {
                    putLong("trend_id", trendId)
                    // A null uid is stored as 0.
                    putLong("uid", uid ?: 0L)
                    putLong("reply_id", replyId)
                    putLong("reply_uid", replyUid)
                    putString("reply_nick", replyNick)
                    putBoolean("is_perform_click", isPerformClick)
                    putString("content", fastCommentContent)
                }
                commentDialog.arguments = bundle
                // The listener is not in the Bundle; it exists only on this instance.
                commentDialog.listener = listener
                commentDialog.show(manager, CommentDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // uploadState is compared against the raw numbers 1 to 4, which match these values:
        // picking sets 1, success 2, error 3, and deleting the preview 4, which makes a late
        // success be ignored.
        const val MODE_NONE = 0
        const val MODE_UPLOADING = 1
        const val MODE_TEXT = 2
        const val MODE_FAILED = 3
        const val MODE_CANCELLED = 4
    }

    /**
     * Only onCommentSent must be implemented; onVoiceRecorded has an empty default.
     */
    interface OnCommentListener {
        fun onCommentSent(bean: CommentsBean, isQuick: Boolean)
        fun onVoiceRecorded(voiceUrl: String, voiceDuration: Long) {}
    }

    fun setOnCommentListener(listener: OnCommentListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        arguments?.let {
            trendId = it.getLong("trend_id")
            uid = it.getLong("uid")
            replyId = it.getLong("reply_id")
            replyUid = it.getLong("reply_uid")
            replyNick = it.getString("reply_nick")
            performClick = it.getBoolean("is_perform_click", false)
            initialContent = it.getString("content") ?: ""
        }
        // Later changes in TrendCommentManager are not reflected while the dialog is open.
        detail = TrendCommentManager.getCurrentFastCommentDetail()?.fast_comment?.detail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = getBi().root

    override fun onResume() {
        super.onResume()
        // Applied on each resume: full width, content height, pinned to the bottom of the screen.
        dialog?.window?.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
    }

    fun getBi(): DialogCommentBinding = binding

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // Records the press time and position, then asks for audio permission; the popup only
            // appears once permission is granted, so recordPopUp may still be null on release.
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downY = event!!.y
                checkPermissionAndRecord()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: a release after 250 ms schedules the stop 350 ms later, so recording
                // lasts about 600 ms; a release after 900 ms stops at once.
                val time = System.currentTimeMillis() - downTime
                val popUp = recordPopUp
                // Keep the recording running for at least 600 ms
                if (popUp != null && time <= 600) {
                    // The delayed lambda reads the field at run time rather than the local popUp.
                    getBi().tvVoiceComment.postDelayed({ recordPopUp?.stopRecording() }, 600 - time)
                } else {
                    popUp?.stopRecording()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveY = event!!.y
                // Upward movement makes downY - moveY positive; it is recomputed on every move, so
                // sliding back down leaves cancel mode again.
                val cancel = (downY - moveY) > cancelDistance
                recordPopUp?.setCancelMode(cancel)
                return true
            }
        }
        // Any other action, or a null event, is not consumed.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 200 ms delayed focus goes through focusInputIfAttached, so it does nothing if the
        // dialog was closed in the meantime.
        if (!performClick) {
            getBi().etMessage.postDelayed({ focusInputIfAttached() }, 200)
        }
        val nick = replyNick
        if (!nick.isNullOrEmpty()) {
            // The hint becomes the reply string, the nickname and a full-width colon.
            getBi().etMessage.hint = getString(R.string.reply) + replyNick + "："
        }
        // The text watcher is attached only after this setText, so the send button is refreshed by
        // hand here.
        if (initialContent.isNotEmpty()) {
            getBi().etMessage.setText(initialContent)
            getBi().etMessage.setSelection(getBi().etMessage.text.length)
            refreshSendButton()
        }
        getBi().etMessage.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSendButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // Tapping the input closes the long-comment list.
        getBi().etMessage.setOnClickListener { hideFastCommentLongLayout(it) }
        getBi().etMessage.setOnFocusChangeListener { focusView, hasFocus -> onEditFocusChanged(focusView, hasFocus) }
        getBi().trendPicBt.setOnClickListener(DebouncedClickListener { pickPicture(it) })
        getBi().tvSend.setOnClickListener { onSendClick(it) }
        getBi().tvVoiceComment.setOnTouchListener(this)
        initShortComments()
        initLongComments()
        if (performClick) {
            getBi().fastCommentTv.postDelayed(this::hideKeyboardAndShowLongList, 500)
        }
        getBi().cbChoose.setOnCheckedChangeListener { button, checked -> onVoiceSwitchChanged(button, checked) }
        // Applies the current checkbox state once so the visibility matches it from the start; if
        // it starts checked, the voice analytics event is also sent.
        getBi().cbChoose.isChecked.let(::updateVoiceMode)
    }

    override fun onDestroyView() {
        // Called whenever the view is torn down, including after a successful send dismisses the
        // dialog.
        TrendCommentManager.cancelComment()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results come back to this fragment and are passed on to the uploader.
        uploader.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the keyboard, refuses while a picture is uploading, then requires trimmed text or an
     * uploaded picture before sending.
     */
    private fun onSendClick(view: View) {
        hideKeyboard()
        if (uploadState == 1) {
            UiUtils.showToast(this, R.string.image_url_post_ing)
            return
        }
        // The predicate drops spaces and control characters from both ends, so input made only of
        // whitespace counts as empty.
        val content = getBi().etMessage.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content) && imageUrl.isEmpty()) {
            ToastUtils.showTextToast(context, getString(R.string.please_input_content))
            return
        }
        sendComment(content)
    }

    /**
     * Also used by short-comment taps with isQuick true, which skip onSendClick, so the upload
     * check is repeated here; any uploaded imageUrl is attached to quick comments too.
     */
    fun sendComment(content: String, isQuick: Boolean = false) {
        if (uploadState == 1) {
            UiUtils.showToast(this, R.string.image_url_post_ing)
            return
        }
        // The result is passed to onCommentSent, which ignores null.
        TrendCommentManager.publishComment(trendId, content, replyId, replyUid, imageUrl) { onCommentSent(isQuick, it) }
    }

    fun initShortComments() {
        // Returns early and leaves the short-comment row untouched when there is nothing to show.
        if (detail?.short_comments.isNullOrEmpty()) return
        getBi().horizontalScroll.visibility = View.VISIBLE
        getBi().fastCommentRv.layoutManager = LinearLayoutManager(getBi().fastCommentRv.context, LinearLayoutManager.HORIZONTAL, false)
        getBi().fastCommentRv.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10, true))
        val adapter = TrendFastCommentListAdapter(detail?.short_comments)
        getBi().fastCommentRv.adapter = adapter
        // A tap sends the chosen short comment at once as a quick comment.
        adapter.setOnItemClickListener { quickAdapter, itemView, position -> onShortCommentPicked(quickAdapter, itemView, position) }
    }

    fun initLongComments() {
        if (detail?.long_comments.isNullOrEmpty()) return
        getBi().fastCommentTv.setVisibility(View.VISIBLE)
        getBi().fastCommentTv.setOnClickListener { handleFastCommentClick(it) }
        // These views are looked up by id and may be null, so each use is null-checked.
        val closeBtn = getBi().root.findViewById<ImageView>(R.id.writeCommentCloseIv)
        val otherBtn = getBi().root.findViewById<TextView>(R.id.otherBatchesTv)
        closeBtn?.setOnClickListener { onLongListCloseClick(it) }
        otherBtn?.setOnClickListener { refreshLongComments(it) }
        // Picks up to three random entries; with five comments three distinct ones are shown, and
        // with two both are shown.
        val displayed = detail?.long_comments?.let { it.shuffled().take(3) } ?: emptyList()
        val rv = getBi().root.findViewById<RecyclerView>(R.id.writeCommentRv)
        if (rv != null && !displayed.isNullOrEmpty()) {
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
            longAdapter = TrendFastCommentLongListAdapter(displayed)
            rv.adapter = longAdapter
            longAdapter?.setOnItemClickListener { quickAdapter, itemView, position -> onLongCommentPicked(quickAdapter, itemView, position) }
        }
    }

    private fun requestInputFocus() {
        getBi().etMessage.requestFocus()
        CommonUtils2.requestFocusAndShowKeyboard(getBi().etMessage)
    }

    /**
     * Used by delayed calls: does nothing if the fragment is no longer added or is being removed.
     */
    private fun focusInputIfAttached() {
        if (!isAdded || isRemoving) return
        getBi().etMessage.requestFocus()
        CommonUtils2.requestFocusAndShowKeyboard(getBi().etMessage)
    }

    private fun trackVoiceCommentShow() {
        val params = JsonParams()
        params.put("post_id", trendId)
        params.put("uid", uid)
        AnalyticsReporter.reportClickWithExtra(context, -213, 20, params.json.toString())
    }

    private fun hideKeyboard() {
        CommonUtils2.hideSoftInput(getBi().etMessage)
    }

    /**
     * Full opacity when there is trimmed text or an uploaded picture, otherwise dimmed to 0.3.
     */
    fun refreshSendButton() {
        val content = getBi().etMessage.text.toString().trim { it <= ' ' }
        getBi().tvSend.alpha = if (content.isNotEmpty() || imageUrl.isNotEmpty()) 1.0f else 0.3f
    }

    private fun showFastCommentLongLayout() {
        getBi().fastCommentLongLl.setVisibility(View.VISIBLE)
    }

    private fun hideFastCommentLongLayout(view: View) {
        getBi().fastCommentLongLl.setVisibility(View.GONE)
    }

    private fun handleFastCommentClick(view: View) {
        AnalyticsReporter.reportClick(context, -192, 20)
        hideKeyboardAndShowLongList()
    }

    private fun onShortCommentPicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is TrendFastCommentListAdapter) {
            // The item is cast to String and sent immediately.
            sendComment(adapter.data[position] as String, true)
        }
    }

    private fun pickPicture(view: View) {
        // The chosen image comes back through onActivityResult and then onUrlReady.
        uploader.showImagePicker(1)
    }

    private fun onLongListCloseClick(view: View) {
        hideLongListAndFocusInput()
    }

    /**
     * Shows a new random three; an empty list leaves the adapter unchanged and sends no analytics.
     */
    private fun refreshLongComments(view: View) {
        val displayed = detail?.long_comments?.let { it.shuffled().take(3) } ?: emptyList()
        if (displayed.isEmpty()) return
        longAdapter?.setNewData(displayed)
        AnalyticsReporter.reportClick(requireContext(), -194, 20)
    }

    private fun onLongCommentPicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is TrendFastCommentLongListAdapter) {
            // A long comment fills the input instead of sending; the text watcher then refreshes
            // the send button.
            getBi().etMessage.setText(adapter.data[position])
            getBi().etMessage.setSelection(getBi().etMessage.text.length)
            AnalyticsReporter.reportClick(requireContext(), -193, 20)
        }
    }

    /**
     * A null bean leaves the dialog open and the listener is not called.
     */
    private fun onCommentSent(isQuick: Boolean, bean: CommentsBean?) {
        bean?.let {
            listener?.onCommentSent(it, isQuick)
            dismiss()
        }
    }

    fun hideLongListAndFocusInput() {
        getBi().fastCommentLongLl.setVisibility(View.GONE)
        // The input is focused and the keyboard raised 200 ms after the list is hidden.
        getBi().fastCommentLongLl.postDelayed({ requestInputFocus() }, 200)
    }

    fun hideKeyboardAndShowLongList() {
        CommonUtils2.hideSoftInput(getBi().etMessage)
        // The list is shown 200 ms after the keyboard is asked to hide.
        getBi().fastCommentLongLl.postDelayed({ showFastCommentLongLayout() }, 200)
    }

    private fun onVoiceSwitchChanged(button: CompoundButton, checked: Boolean) {
        updateVoiceMode(checked)
    }

    /**
     * Checked means voice mode: the text input and picture button are hidden and the record button
     * is shown; both branches close the long list, then the keyboard is hidden or raised 200 ms
     * later.
     */
    private fun updateVoiceMode(checked: Boolean) {
        getBi().etMessage.setVisibility(if (!checked) View.VISIBLE else View.GONE)
        getBi().trendPicBt.setVisibility(if (!checked) View.VISIBLE else View.GONE)
        getBi().tvVoiceComment.setVisibility(if (checked) View.VISIBLE else View.GONE)
        if (checked) {
            trackVoiceCommentShow()
            getBi().fastCommentLongLl.setVisibility(View.GONE)
            getBi().fastCommentLongLl.postDelayed({ clearFocusAndHideKeyboard() }, 200)
        } else {
            getBi().fastCommentLongLl.setVisibility(View.GONE)
            getBi().fastCommentLongLl.postDelayed({ showInputKeyboard() }, 200)
        }
    }

    private fun checkPermissionAndRecord() {
        // Permission is requested on every press; a new popup is created only when it is granted.
        AudioPermissionHelper.requestAudioPermission(requireActivity(), object : AudioPermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    recordPopUp = VoiceCommentRecordPopUp(
                        requireContext(),
                        trendId,
                        uid,
                        object : VoiceCommentRecordPopUp.RecordListener {
                            override fun onTooShort(duration: Long) {
                                UiUtils.showToastText(this@CommentDialog, getString(R.string.toast_voice_comment_short, duration))
                            }

                            // The recorded URL and duration go to the listener and the dialog
                            // closes.
                            override fun onRecordSuccess(voiceUrl: String, duration: Long) {
                                listener?.onVoiceRecorded(voiceUrl, duration)
                                dismiss()
                            }

                            override fun onRecordCancel() {}
                        },
                    )
                    val builder = PopupHelper.Builder(requireContext())
                    // The recording popup opens without an animation.
                    builder.popupInfo.popupAnimation = PopupAnimation.NoAnimation
                    recordPopUp?.popupInfo = builder.popupInfo
                    recordPopUp?.show()
                }
            }
        })
    }

    private fun clearFocusAndHideKeyboard() {
        getBi().etMessage.clearFocus()
        CommonUtils2.hideSoftInput(getBi().etMessage)
    }

    private fun showInputKeyboard() {
        getBi().etMessage.requestFocus()
        CommonUtils2.requestFocusAndShowKeyboard(getBi().etMessage)
    }

    /**
     * Created with the fragment; its callbacks drive uploadState, imageUrl and the picture
     * preview.
     */
    private val uploader: MediaUploader = MediaUploader(
        this,
        object : UploadCallbackAdapter() {
            override fun onUploadSuccess(result: UploadResult?) {
                // If the user deleted the preview during the upload, state 4 makes this late
                // success be dropped so imageUrl stays empty.
                if (uploadState == 4) return
                uploadState = 2
                // A null result or clientUrl leaves imageUrl empty, which keeps the send button
                // dimmed when there is no text.
                imageUrl = result?.clientUrl ?: ""
                refreshSendButton()
            }

            override fun onUploadError(throwable: Exception?) {
                // State and URL are reset before the isAdded check, so they are correct even if
                // the view is gone.
                uploadState = 3
                imageUrl = ""
                if (!isAdded) return
                getBi().flCommentPic.setVisibility(View.INVISIBLE)
                ImageLoader.getInstance().clear(requireContext(), getBi().commentPicIv)
                refreshSendButton()
            }
        },
        object : UrlCallback {
            override fun onUrlReady(path: String?) {
                // A local image path is ready: the preview is shown and the state stays uploading
                // until success or error.
                if (!isAdded || path.isNullOrEmpty()) return
                getBi().flCommentPic.setVisibility(View.VISIBLE)
                uploadState = 1
                imageUrl = ""
                ImageLoader.getInstance().load(requireContext(), getBi().commentPicIv, path)
                // Deleting sets state 4 so an upload still in flight is ignored; the next pick
                // sets the state back to uploading.
                getBi().delPicIv.setOnClickListener {
                    getBi().flCommentPic.setVisibility(View.INVISIBLE)
                    uploadState = 4
                    imageUrl = ""
                    refreshSendButton()
                    ImageLoader.getInstance().clear(requireContext(), getBi().commentPicIv)
                }
            }
        },
    )

    /**
     * Focusing the input closes the long-comment list.
     */
    private fun onEditFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            getBi().fastCommentLongLl.setVisibility(View.GONE)
        }
    }
}
