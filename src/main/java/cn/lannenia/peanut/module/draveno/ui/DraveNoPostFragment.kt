/*
 * Runs the screen for composing and publishing a tree-hole post: text limited to 100 characters, a
 * horizontal tag list from cached init info, an anonymous toggle, an optional voice recording and
 * a "post to square" checkbox. onViewCreated loads tags, sets up views and wires click handlers.
 * Publishing checks recording state and a 10-character minimum. If a recording exists it is
 * uploaded through HuaweiCloudUploader first, then doSaveInner sends a DraveNoPublishReq through
 * DraveNoRepository. On success a PAG animation plays, and its end shows a toast and finishes the
 * activity. Async callbacks compare the binding they captured with the current one and return if
 * the view was recreated or destroyed.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoPublishReq
import cn.lannenia.peanut.bean.draveno.DraveNoTag
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.util.JsonParams
import app.dialog.support.TextInputUtils
import support.CommonDialogListener
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.util.SystemUtils as DisplayUtils
import app.net.HttpObserver
import app.draveno.DraveNoRepository
import app.draveno.DraveNoVoiceRecordController
import app.log.LoggerUtil
import app.upload.UploadListener
import app.bridge.BridgeHolder
import app.ui.binding.DraveNoPostBinding
import analytics2.AnalyticsReporter
import analytics2.AdjustTokenPairs
import draveno.DraveNoTagAdapter
import toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import event.TreeHolePostEvent
import kotlin.random.Random

class DraveNoPostFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. Callbacks keep their own
     * reference and compare it with this field to detect a stale view.
     */
    private var binding: DraveNoPostBinding? = null
    private var tagAdapter: DraveNoTagAdapter? = null
    private var presenter: DraveNoRepository? = null
    /**
     * Flipped by the switch icon and sent as anonymous_status 1 or 0.
     */
    private var anonymous = false
    private var recorder: DraveNoVoiceRecordController? = null
    /**
     * Shared by the input LengthFilter, the counter text in initView and DraveNoTextWatcher.
     */
    private val maxLength = 100
    /**
     * Filled by loadTagList before initView runs. The adapter's selectedIndex is used as an index
     * into this list, so every lookup checks that index against size first.
     */
    private val tagList = ArrayList<DraveNoTag>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The recorder is built right after inflation because it needs the binding. Everything
        // after the inflate relies on the binding being non-null.
        binding = DraveNoPostBinding.inflate(layoutInflater)
        binding?.let {
            recorder = DraveNoVoiceRecordController(requireActivity(), it, RecorderCallback())
        }
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = DraveNoRepository()
        // loadTagList must run before initView: initView only creates the adapter when tagList is
        // non-empty, and bindListeners only attaches the select listener if the adapter exists.
        loadTagList()
        initView()
        bindListeners()
    }

    private fun loadTagList() {
        // The recorder's views are initialised here, before the tag data is read.
        recorder?.initViews()
        val initInfo = InitInfoHolder.loadInitInfo()
        val label_list = initInfo?.tree_hole_config?.label_list
        // When init info or its label list is missing, tagList is left unchanged, which is empty
        // on a fresh fragment, so initView hides the tag row.
        if (label_list != null) {
            tagList.clear()
            tagList.addAll(label_list)
        }
    }

    private fun initView() {
        val bo = binding ?: return
        val dm = resources.displayMetrics
        // Compares the screen height in dp with 700. For example, 2400 px at density 3 gives 800
        // dp, so the larger top margins and 40dp bottom padding apply. The density check avoids
        // dividing by zero.
        if (dm.density != 0F && dm.heightPixels/ dm.density > 700F) {
            if (bo.bottomLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                val bottomLayoutParam = (bo.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams)
                bottomLayoutParam.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_40_dp)
                bo.bottomLayout.layoutParams = bottomLayoutParam
            }
            bo.bottomLayout.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_20_dp), resources.getDimensionPixelSize(R.dimen.dimen_20_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_20_dp), resources.getDimensionPixelSize(R.dimen.dimen_40_dp))
            if (bo.contentLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                val contentLayoutParam = (bo.contentLayout.layoutParams as ViewGroup.MarginLayoutParams)
                contentLayoutParam.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_40_dp)
                bo.contentLayout.layoutParams = contentLayoutParam
            }
        }
        bo.titleBar.titleText.setText(R.string.tree_hole_create)
        bo.titleBar.titleText.setTextColor(resources.getColor(R.color.white))
        // Pushes the title bar below the status bar by using its height as the top margin.
        val layoutParam = (bo.titleBar.titleLayout.layoutParams as ViewGroup.MarginLayoutParams)
        layoutParam.topMargin = DisplayUtils.getStatusBarHeight(requireContext())
        bo.titleBar.titleLayout.layoutParams = layoutParam
        bo.titleBar.backButton.setButtonType(3)
        val grd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(resources.getColor(R.color.color_ffe100), resources.getColor(R.color.color_ffff00)))
        grd.cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_25_dp).toFloat()
        bo.postText.background = grd
        bo.textNumberText.text = "0/$maxLength"
        if (UiUtils.isNotEmpty(tagList)) {
            tagAdapter = DraveNoTagAdapter(requireContext(), tagList)
            bo.tagRecycler.adapter = tagAdapter
            bo.tagRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        } else {
            LoggerUtil.log(TAG, "initView tag info error")
            bo.tagRecycler.visibility = View.GONE
        }
        // Posting starts disabled at half opacity. DraveNoTextWatcher enables it once the field
        // has any text.
        bo.postText.isEnabled = false
        bo.postText.alpha = if (bo.postText.isEnabled) {1f} else {0.5f}
        bo.postPagView.setScaleType(SmartPagView.ScaleType2.CENTER_CROP)
        refreshSwitchIcon()
    }

    private fun bindListeners() {
        val bo = binding ?: return
        tagAdapter?.selectListener = object :
            DraveNoTagAdapter.OnTagSelectListener {
            override fun onTagSelected(i: Int) {
                val data = tagList[i]
                val params = JsonParams()
                params.put("tag_name", data.text)
                AnalyticsReporter.reportClickWithExtra(requireContext(), -1041,
                    35, params.json.toString())
            }
        }
        // LengthFilter returns null when the whole input fits, "" when there is no room left, and
        // a cut-down source when only part fits. The toast shows for a partial fit. It also shows
        // for an insert at position 100, that is, typing at the end of a full field. For example,
        // with 98 characters present, pasting 5 keeps 2 and shows the toast.
        bo.contentEdit.filters = arrayOf(object : InputFilter.LengthFilter(maxLength) {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val res = super.filter(source, start, end, dest, dstart, dend)
                if ((!res.isNullOrEmpty()) || (dend == dstart && dend == maxLength)) {
                    ToastUtils.showAppTextToast(getString(R.string.exceed_character_limitation))
                }
                return res
            }
        })
        bo.contentEdit.addTextChangedListener(DraveNoTextWatcher(bo, this))
        bo.titleBar.backButton.setOnClickListener { view -> onBackClicked(view) }
        bo.smallFeelingsText.setOnClickListener { view -> onRecordClicked(view) }
        bo.smallFeelingIcon.setOnClickListener { view -> onSmallFeelingClicked(view) }
        bo.postText.setOnClickListener { view -> onSubmitClicked(bo, view) }
        bo.anonySwitchIcon.setOnClickListener { view -> toggleAnonymous(view) }
        bo.reRecordText.setOnClickListener { view -> onReRecordClicked(bo, view) }
        bo.reRecordIcon.setOnClickListener { view -> onRecordAgainClicked(bo, view) }
        // The animation only plays after a successful publish. On its end the activity is
        // finished, but only if the fragment is still added and its view is the one that started
        // the animation.
        bo.postPagView.setOnPagPlayListener(object :
            SmartPagView.PagPlayListener {
            override fun onAnimationEnd() {
                if (isAdded && binding == bo) {
                    UiUtils.showToast(this@DraveNoPostFragment,
                        getString(R.string.txt_tree_hole_post_success))
                    requireActivity().finish()
                }
            }
        })
    }

    private fun onBackClicked(view: View) {
        if (UiUtils.isFastClick()) return
        // If a recording is in progress, a confirm dialog takes over and its confirm button
        // finishes the activity instead.
        if (confirmDiscardIfRecording()) return
        requireActivity().finish()
    }

    private fun onRecordClicked(view: View) {
        if (UiUtils.isFastClick()) return
        AnalyticsReporter.reportClick(requireContext(), -1042, 35)
        doSmallFeeling()
    }

    private fun onSmallFeelingClicked(view: View) {
        if (UiUtils.isFastClick()) return
        doSmallFeeling()
    }

    private fun onSubmitClicked(bo: DraveNoPostBinding, view: View) {
        // The enabled check is repeated here because the click listener is attached to the view
        // regardless of its enabled state.
        if (!bo.postText.isEnabled || UiUtils.isFastClick()) return
        AnalyticsReporter.reportClick(requireContext(), -1044, 35)
        publish()
    }

    private fun toggleAnonymous(view: View) {
        anonymous = !anonymous
        refreshSwitchIcon()
    }

    private fun onReRecordClicked(bo: DraveNoPostBinding, view: View) {
        // Ignored while the loading view is showing, so the recording cannot be reset during an
        // upload or publish.
        if (bo.loadingView.visibility == View.VISIBLE) {
            return
        }
        if (UiUtils.isFastClick()) return
        showReRecordDialog()
    }

    private fun onRecordAgainClicked(bo: DraveNoPostBinding, view: View) {
        if (bo.loadingView.visibility == View.VISIBLE) {
            return
        }
        if (UiUtils.isFastClick()) return
        showReRecordDialog()
    }

    /**
     * Passed to the recorder. Its callbacks do nothing, so publish reads the recording state, file
     * path and duration straight from the controller instead.
     */
    private class RecorderCallback : DraveNoVoiceRecordController.RecordListener {
        override fun onStart() {
        }

        override fun onRecordComplete(filePath: String?, durationMs: Long) {
        }

        override fun onRecordAborted() {
        }
    }

    /**
     * Builds and sends the publish request. publish calls it with defaults for a text-only post.
     * The upload callback passes false because the loading view is already showing, plus the
     * uploaded URL and the duration in milliseconds.
     */
    private fun doSaveInner(needShowPag: Boolean = true, imageUrl: String? = null, voiceDuration: Long = 0) {
        val bo = binding ?: return
        if (needShowPag) {
            bo.loadingView.show()
        }
        // A missing adapter gives -1 and falls through to the "OTHER" label, as does any index
        // outside tagList.
        val index = tagAdapter?.selectedIndex ?: -1
        val tag = if (index >= 0 && index < tagList.size) {
            tagList[index].label
        } else {
            LoggerUtil.log(TAG, "doSaveInner selectedIndex error can't get label, will use OTHER, selectedIndex: ${tagAdapter?.selectedIndex}, tagListSize: ${tagList.size}")
            "OTHER"
        }
        // The text is sent trimmed. push_square follows the checkbox and anonymous_status follows
        // the switch.
        val req = DraveNoPublishReq(
            text_content = TextInputUtils.getTrimmedText(bo.contentEdit),
            label = tag,
            anonymous_status = if (anonymous) 1 else 0,
            voice_url = imageUrl,
            voice_duration = voiceDuration,
            push_square = if (bo.postTrendCheckBox.isChecked) 1 else 0
        )
        presenter?.publishDraveNo(req, object : HttpObserver<Any?>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Toasts and view changes are skipped when the view is gone or was recreated after
                // the request started.
                val bv = binding ?: return
                if (bv != bo) {
                    return
                }
                bo.loadingView.hide()
                // Falls back to the generic server error text when the exception has no message.
                // Otherwise the message is shown after a prompt prefix.
                if (e.message.isNullOrEmpty()) {
                    UiUtils.showToast(this@DraveNoPostFragment, CommonUtils2.getFormattedString(R.string.server_error))
                } else {
                    UiUtils.showToast(this@DraveNoPostFragment, getString(R.string.txt_prompt_with_colon) + " " + e.message)
                }
            }

            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                // Tracking and the TreeHolePostEvent come before the binding check, so they still
                // happen if the view is already gone.
                trackPageExposure()
                EventBus.getDefault().post(TreeHolePostEvent(0))
                val bv = binding ?: return
                if (bv != bo) {
                    return
                }
                bo.loadingView.hide()
                // The form is hidden and the animation plays once (no loop). Its end, handled in
                // bindListeners, finishes the activity.
                bo.contentRootLayout.visibility = View.GONE
                bo.postPagView.visibility = View.VISIBLE
                bo.postPagView.play("tree_hole_post_anim.pag", false)
            }

            override fun onFail(
                invalid: String,
                message: String
            ) {
            }
        })
    }

    /**
     * Holds the binding directly, and reads maxLength through the fragment for the counter.
     */
    private class DraveNoTextWatcher(private val binding: DraveNoPostBinding,
                                      val fragment: DraveNoPostFragment) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Any non-empty text, even whitespace, enables posting. The 10-character trimmed
            // minimum is only checked in publish.
            binding.postText.isEnabled = !s.isNullOrEmpty()
            binding.postText.alpha = if (binding.postText.isEnabled) {1f} else {0.5f}
            // Counts raw characters including spaces, for example "37/100". A null Editable counts
            // as 0.
            binding.textNumberText.text = "${s?.length ?: 0}/${fragment.maxLength}"
        }
    }

    /**
     * Replaces the whole input with a random preset phrase from the selected tag. Nothing happens
     * when no valid tag is selected or the tag has no phrases.
     */
    private fun doSmallFeeling() {
        val index = tagAdapter?.selectedIndex ?: -1
        if (index < 0 || index >= tagList.size) {
            LoggerUtil.log(TAG, "doSmallFeeling selectedIndex error, selectedIndex: ${tagAdapter?.selectedIndex}, tagListSize: ${tagList.size}")
            return
        }
        val tagData = tagList[index]
        val unique = tagData.small_feelings
        if (unique.isNullOrEmpty()) {
            LoggerUtil.log(TAG, "doSmallFeeling tagData.small_feelings.isNullOrEmpty, tag: ${tagData.text}")
            return
        }
        val bo = binding ?: return
        // The trimmed current text is passed on so the pick can avoid repeating what is already
        // there.
        val content = (bo.contentEdit.text?.toString() ?: "").trim()
        val feeling = pickRandomFeeling(unique, content)
        bo.contentEdit.setText(feeling)
        // Places the cursor after the inserted phrase.
        bo.contentEdit.setSelection(feeling.length)
    }

    /**
     * For example, with phrases ["a","b"] and content "a", each random pick has a 1/2 chance of
     * landing on "a". After three such misses the loop returns "b". Only when every phrase equals
     * the content is the content returned unchanged.
     */
    private fun pickRandomFeeling(unique: List<String>,
                                  content: String): String {
        if (unique.isEmpty()) {
            return content
        }
        // Up to three random picks that differ from the current text, then the first one that differs
        val n = Random.nextInt(0, unique.size)
        if (unique[n] != content) {
            return unique[n]
        }
        val n2 = Random.nextInt(0, unique.size)
        if (unique[n2] != content) {
            return unique[n2]
        }
        val n3 = Random.nextInt(0, unique.size)
        if (unique[n3] != content) {
            return unique[n3]
        }
        val n4 = unique.size
        for (i in 0 until n4) {
            if (unique[i] != content) {
                return unique[i]
            }
        }
        return content
    }

    /**
     * Returns true when a recording is active and a confirm dialog was shown, so the caller must
     * stop. Returns false when there is nothing to confirm or the recorder is null.
     */
    fun confirmDiscardIfRecording(): Boolean {
        val isRecording = recorder?.isRecordingState() ?: false
        if (!isRecording) {
            return false
        }
        CommonDialog(requireContext()).also { dialog ->
            dialog.titleStyle.text = getString(R.string.txt_prompt)
            dialog.messageStyle.text = getString(R.string.txt_tree_hole_editing_tip)
            dialog.negativeText = getString(R.string.txt_i_think)
            dialog.positiveText = getString(R.string.txt_confirm_return)
            dialog.listener = object : CommonDialogListener() {
                override fun onConfirmClick() {
                    requireActivity().finish()
                }
            }
            // Cancelling, by back press or outside tap, only closes the dialog and keeps the user
            // on the screen.
            dialog.setOnCancelListener { dialog.dismiss() }
        }.show()
        return true
    }

    /**
     * Uploads the recording file at path, then publishes with its URL. The loading view stays
     * visible from here through doSaveInner.
     */
    private fun uploadImageThenSave(path: String,
                                    durationMs: Long) {
        val bo = binding ?: return
        bo.loadingView.show()
        HuaweiCloudUploader.uploadByPath(requireContext(), path, object : UploadListener {
            override fun onSuccess(result: UploadResult?) {
                // A different or null binding means the view was destroyed or recreated during the
                // upload, so the result is dropped.
                if (binding != bo) {
                    return
                }
                val url = result?.clientUrl
                val md5 = result?.contentMd5
                // Both the client URL and the MD5 must be non-blank to count as a usable upload.
                // Otherwise the loading view is hidden and a failure toast is shown.
                if (!url.isNullOrBlank() && !md5.isNullOrBlank()) {
                    doSaveInner(false, url, durationMs)
                    return
                }
                bo.loadingView.hide()
                UiUtils.showToast(this@DraveNoPostFragment, getString(R.string.save_to_photo_fail))
            }

            // Shows the exception message when it has one, else the fallback failure text.
            override fun onError(e: Exception?) {
                if (binding != bo) {
                    return
                }
                bo.loadingView.hide()
                UiUtils.showToast(this@DraveNoPostFragment,
                    e?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.save_to_photo_fail))
            }
        })
    }

    private fun publish() {
        // A null recorder also counts as recording here, because null != false, so publishing is
        // blocked without one.
        if (recorder?.isRecordingState() != false) {
            UiUtils.showToastRes(this@DraveNoPostFragment, R.string.in_recording_tip)
            return
        }
        val bo = binding ?: return
        // This checks the trimmed length, matching the text that the request sends.
        if (bo.contentEdit.text.toString().trim().length < 10) {
            UiUtils.showToastRes(this@DraveNoPostFragment, R.string.txt_tree_hole_min_input_tip)
            return
        }
        // With no file or a non-positive duration, the post is sent as text only.
        val path = recorder?.recordFilePath
        val duration = recorder?.recordDuration ?: 0L
        if (path.isNullOrEmpty() || duration <= 0) {
            doSaveInner()
            return
        }
        uploadImageThenSave(path, duration)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels pending requests. Callbacks that still arrive after the view is gone return
        // early because binding is null.
        presenter?.cancelAll()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The recorder is released and references are dropped before the binding is cleared. The
        // binding is set to null last, after super.
        recorder?.release()
        recorder = null
        tagAdapter = null
        super.onDestroyView()
        binding = null
    }

    private fun trackPageExposure() {
        // Returns at once when no token is mapped for this event name.
        AdjustTokenPairs.getTokenForEvent("page_square_hollow") ?: return
        // Only the bridge is looked up here; nothing is sent through it
        BridgeHolder.instance.bridge
    }

    private fun showReRecordDialog() {
        // Confirming resets the recorder, discarding the current recording. Cancelling leaves it
        // intact.
        val dialog = CommonDialog(requireContext(), object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                recorder?.reset()
            }
        }, 0)
        dialog.titleStyle.text = getString(R.string.re_record_tip)
        dialog.positiveText = getString(R.string.confirm)
        dialog.negativeText = getString(R.string.cancel)
        dialog.messageStyle.text = getString(R.string.re_record_confirm)
        dialog.show()
    }

    private fun refreshSwitchIcon() {
        // The icon reflects the anonymous flag, so it must be refreshed after every toggle and
        // once in initView.
        val bo = binding ?: return
        bo.anonySwitchIcon?.let {
            it.setImageResource(
                if (anonymous) {
                    R.drawable.ic_tree_hole_switch_on
                } else {
                    R.drawable.ic_tree_hole_switch_off
                }
            )
        }
    }

}
