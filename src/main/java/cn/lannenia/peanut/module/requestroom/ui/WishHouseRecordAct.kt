/*
 * Shows a text for the user to read aloud, records it through RecordController, uploads the audio
 * file, then saves a record that points to the uploaded URL. onCreate builds the shared RecordReq
 * from the intent extras, draws the page and wires the buttons. When recording finishes,
 * RecordListener uploads the file, writes audio_url and duration_ms into that same RecordReq, and
 * calls requestSaveRecord. On success it posts a RecordEvent and closes the screen. Whether
 * requirement_id is set decides between "save" and "transfer" wording and artwork, and binding and
 * recordReq are used with !! once onCreate has filled them.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dialog.ConfirmCallback
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.ResourceUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.RecordReq
import cn.lannenia.peanut.bean.wishhouse.RecordResp
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.garble.utils.TrackLog
import com.lannenia.base.activity.BaseActivity
import databinding.RecordActivityBinding
import app.util.SystemUtils as StatusBarHelper
import event.RecordEvent
import eventbus.EventBusHelper
import json.JsonBuilder2 as JsonBuilder
import http.HttpResponseObserver
import org.json.JSONObject
import record.RecordController
import wishhouse.RecordRepository
import analytics.PageInfoProvider
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader as FileUploader
import app.upload.UploadListener as UploadCallback
import cn.lannenia.peanut.util.ToastUtils
import java.io.File

/**
 * Wish House Record Act
 *
 */
@Route(path = "/wish_house//record")
class WishHouseRecordAct : BaseActivity() {

    private var binding: RecordActivityBinding? = null
    private var recordReq: RecordReq? = null
    /**
     * Created on first use. That first use is controller.prepare() in parseIntent, which runs
     * after binding is assigned in onCreate, so the binding!! here sees the inflated layout.
     */
    private val controller by lazy { RecordController(this, binding!!, RecordListener(this)) }
    private var recordRepository: RecordRepository? = null
    /**
     * Set to the recorded file's byte length in onFinish, and only when that path is an existing
     * regular file.
     */
    private var fileSize = 0L
    /**
     * parseIntent overwrites this default of 1 with the FROM_KEY extra, which falls back to 0. A
     * launch without that extra therefore reports page info without arguments.
     */
    private var from = 1

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getTrackPageInfo(): JSONObject? {
        // A positive from is attached as JSON arguments; for example, from = 2 sends {"from":2}
        // along with the page id.
        return if(from > 0) {
            PageInfoProvider.pageInfoWithArgs(-31L, 27, JsonBuilder.create().put("from",from).build().toString())
        }else PageInfoProvider.pageInfo(-31L, 27);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordRepository = RecordRepository()
        binding = RecordActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        if (binding == null) return
        binding!!.titleBar.actionView.visibility = View.GONE
        binding!!.titleBar.backIcon.setImageResource(R.drawable.ic_wish_house_back)
        // parseIntent fails only when no TEXT_KEY extra was given. The dialog cannot be cancelled,
        // so confirming is the only way out, and that finishes the activity.
        if (!parseIntent()) {
            TrackLog.e(TAG, "onCreate !initData")
            CommonDialog(this, object : ConfirmCallback() {
                override fun onConfirm() {
                    finish()
                }
            }).setTitleText(getString(R.string.txt_prompt)).setMessageText(getString(R.string.txt_network_fail)).setCancelable2(false)
                .show()
            return
        }
        renderRecord()
        bindClickListeners()
    }

    override fun onDestroy() {
        controller.release()
        super.onDestroy()
    }

    /**
     * Request Save Record
     *
     */
    private fun requestSaveRecord() {
        // Called only after a successful upload, when recordReq already carries audio_url and
        // duration_ms.
        recordRepository!!.saveRecord(recordReq!!, object : HttpResponseObserver<RecordResp>() {
            override fun onNext(t: HttpResponse<RecordResp>) {
                binding!!.loadingView.hideLoading()
                super.onNext(t)
                if (t.data != null) {
                    // A null requirement_id means a plain save, and any value means a transfer,
                    // the same split that renderRecord uses for the background.
                    showMessage(getString(if (recordReq!!.requirement_id == null) R.string.save_succeed else R.string.transfer_successfully))
                    // Tells other screens that a record exists, using the server's new id, the
                    // read text and the stored audio URL.
                    EventBusHelper.post(RecordEvent(false,
                        t.data!!.id, recordReq!!.text!!, t.data!!.audio_url))
                    finish()
                } else {
                    showMessage(ResourceUtils.getStringRes(R.string.server_error))
                }
            }

            override fun onFailure(message: String?, code: String?) {
                super.onFailure(message, code)
                // Server code "5002" makes the controller reset the recording so the user can
                // record again. Other codes only show the message.
                if (!code.isNullOrEmpty() && code == "5002") {
                    controller.resetRecord()
                }
                if (!message.isNullOrEmpty()) {
                    showMessage(getString(R.string.txt_prompt_with_colon) + " " + message)
                }
            }

            override fun onError(e: Throwable) {
                binding!!.loadingView.hideLoading()
                super.onError(e)
                if (!e.message.isNullOrEmpty()) {
                    showMessage(getString(R.string.txt_prompt_with_colon) + " " + e.message)
                } else {
                    showMessage(ResourceUtils.getStringRes(R.string.server_error))
                }
            }
        })
    }

    /**
     * Record Listener
     *
     */
    private class RecordListener(private val act: WishHouseRecordAct) :
        RecordController.AudioRecordListener {

        override fun onCancel() {}
        override fun onStart() {}

        /**
         * Reached when RecordController finishes a recording; path is the local audio file and
         * duration is passed on as duration_ms.
         */
        override fun onFinish(path: String?, duration: Long) {
            if (path.isNullOrEmpty()) {
                act.showMessage(act.getString(R.string.save_abnormal))
                return
            }
            val file = File(path)
            // A missing file does not stop the upload here. It only leaves fileSize unchanged.
            if (file.exists() && file.isFile) {
                act.fileSize = file.length()
            }
            // Loading stays visible through the upload and the save request. It is hidden on
            // upload error, on an incomplete upload result, or in the save callbacks.
            act.binding!!.loadingView.showLoading()
            FileUploader.uploadByPath(act, path, object : UploadCallback {
                override fun onError(e: Exception?) {
                    act.binding!!.loadingView.hideLoading()
                    act.showMessage(
                        e?.message?.takeIf { it.isNotEmpty() } ?: act.getString(R.string.save_to_photo_fail)
                    )
                }

                override fun onSuccess(result: UploadResult?) {
                    // Both the client URL and the content MD5 must be present, or the upload is
                    // treated as failed and the save is never sent.
                    if (result?.clientUrl.isNullOrBlank() || result?.contentMd5.isNullOrBlank()) {
                        act.binding!!.loadingView.hideLoading()
                        act.showMessage(act.getString(R.string.save_to_photo_fail))
                        return
                    }
                    // Writes into the shared request object, so requestSaveRecord sends these
                    // fields together with the id, requirement id and text parsed at start.
                    act.recordReq!!.audio_url = result?.clientUrl
                    act.recordReq!!.duration_ms = duration
                    act.requestSaveRecord()
                }
            })
        }
    }

    /**
     * Parse Intent
     *
     * @return a boolean.
     */
    private fun parseIntent(): Boolean {
        intent?.let {
            // hasExtra separates an absent id, which gives null, from an explicit 0, so a missing
            // id stays null in the request.
            val recordId = if (it.hasExtra(RECORD_ID_KEY)) it.getLongExtra(RECORD_ID_KEY, 0L) else null
            val requirementId = if (it.hasExtra(REQUIREMENT_ID_KEY)) it.getLongExtra(REQUIREMENT_ID_KEY, 0L) else null
            val text = it.getStringExtra(TEXT_KEY)
            recordReq = RecordReq(recordId, requirementId, text, null, 0L)
            from = it.getIntExtra(FROM_KEY,0)
        }
        // The controller is prepared even when the intent is null or the text is missing.
        controller.prepare()
        // Only the text is required; both ids may be null.
        return recordReq?.text != null
    }

    /**
     * bind Click Listeners
     *
     */
    private fun bindClickListeners() {
        binding!!.titleBar.backIcon.setOnClickListener {
            if (ToastUtils.isFastClick()) return@setOnClickListener
            finish()
        }
        binding!!.reRecordButton.setOnClickListener {
            // Re-recording is ignored while loading is visible, so an upload or save in progress
            // cannot be disturbed by a reset.
            if (binding!!.loadingView.visibility == View.VISIBLE) return@setOnClickListener
            if (ToastUtils.isFastClick()) return@setOnClickListener
            CommonDialog(this, RecordDialogConfirmListener(this))
                .setTitleText(getString(R.string.re_record_tip))
                .setPositiveText(getString(R.string.confirm)).setNegativeText(getString(R.string.cancel))
                .setMessageText(getString(R.string.re_record_confirm)).show()
        }
    }

    /**
     * Render Record
     *
     */
    private fun renderRecord() {
        binding!!.recordText.text = recordReq?.text ?: ""
        // A record without requirement_id uses the save background, and one with it uses the
        // transfer background.
        if (recordReq!!.requirement_id == null) {
            binding!!.recordBackground.setImageResource(R.drawable.bg_wish_house_record_save)
        } else {
            binding!!.recordBackground.setImageResource(R.drawable.bg_wish_house_record_transfer)
        }
        // Builds the panel background in code: a 70% white fill with 40dp rounded corners.
        val drawable = GradientDrawable()
        drawable.color = ColorStateList.valueOf(getColor(R.color.white_70))
        drawable.cornerRadius = this.resources.getDimensionPixelSize(R.dimen.dimen_40_dp).toFloat()
        binding!!.recordPanel.background = drawable

        val custom = Typeface.createFromAsset(resources.assets, "fonts/oswald_semi_bold.ttf")
        binding!!.durationText.typeface = custom

        // fitsSystemWindows returns false, so the layout draws under the status bar. These top
        // margins push the title bar and the content down by the status bar height.
        var layoutParams = binding!!.titleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding!!.titleBar.root.layoutParams = layoutParams
        layoutParams = binding!!.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding!!.contentLayout.layoutParams = layoutParams
    }

    /**
     * Show Message
     *
     * @param message message
     */
    private fun showMessage(message: String) {
        ToastUtils.showToast(message)
    }

    /**
     * Record dialog confirm listener
     *
     * @constructor Create a listener that restarts the recording of [act]
     */
    private class RecordDialogConfirmListener(private val act: WishHouseRecordAct) : ConfirmCallback() {

        /**
         * Runs only when the user confirms the re-record dialog; it clears the current recording
         * through the controller.
         */
        override fun onConfirm() {
            act.controller.resetRecord()
        }
    }

    companion object {
        /**
         * Intent extra names read by parseIntent; callers must use these keys when starting this
         * route.
         */
        val RECORD_ID_KEY = "PARAM_RECORD_ID"
        val REQUIREMENT_ID_KEY = "PARAM_REQUIREMENT_ID"
        val TEXT_KEY = "PARAM_TEXT"
        val FROM_KEY = "PARAM_FROM"
    }
}
