/*
 * Bottom-sheet dialog that loads one application by id, lists its answers, and lets the account
 * whose uid equals the guildUid approve or reject it. show() puts the id in the arguments, and
 * onCreate reads it. onViewCreated sets up the list and calls refreshDetails, which shows the
 * loading view and asks the presenter for details. The presenter answers through onDetailsLoaded,
 * which fills the rows once and binds the buttons and status. A button click calls
 * presenter.operate, and onOperateResult then reloads, so the shown state comes from a fresh
 * fetch.
 */
package cn.lannenia.peanut.module.message.singlechat.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.ui.binding.ZaltaDorApplyBinding
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyDetailBean
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyInfoRow
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.chat.safe.AccountManager
import zaltador.ZaltaDorApplyPresenter
import zaltador.ZaltaDorApplyView

class ZaltaDorApplyDialog :
    MVPBaseDialogFragment<ZaltaDorApplyPresenter, ZaltaDorApplyView>(),
    ZaltaDorApplyView {

    companion object {
        const val TAG = "ZaltaDorApplyDialog"
        const val APPLY_ID_KEY = "apply_id"
        const val ACTION_REJECT = 0
        const val ACTION_APPROVE = 1
        const val REJECT_BUTTON = "reject"
        const val APPROVE_BUTTON = "approve"

        fun show(fragmentManager: FragmentManager, applyId: Long) {
            // A dialog already showing under this tag blocks a second one, so repeated taps do not
            // stack copies.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            ZaltaDorApplyDialog().apply {
                arguments = bundleOf(APPLY_ID_KEY to applyId)
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every use is null-safe and views
     * are not held after destruction.
     */
    private var binding: ZaltaDorApplyBinding? = null
    private var applyId: Long = 0L
    /**
     * Lives as long as the fragment rather than the view, so rows filled by an earlier load are
     * kept.
     */
    private val infoAdapter = ZaltaDorApplyInfoAdapter()

    override fun getPresenterClass(): Class<ZaltaDorApplyPresenter> =
        ZaltaDorApplyPresenter::class.java

    override fun getViewClass(): Class<ZaltaDorApplyView> =
        ZaltaDorApplyView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give 0, and onViewCreated then closes the dialog.
        applyId = arguments?.getLong(APPLY_ID_KEY) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZaltaDorApplyBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeIcon?.setOnClickListener { dismissAllowingStateLoss() }
        initListView()
        // A non-positive id closes the dialog before any request is made.
        if (applyId <= 0L) {
            dismissAllowingStateLoss()
            return
        }
        // The first load covers the empty sheet with a white loading background. Reloads after an
        // action use R.color.trans instead.
        refreshDetails(R.color.white)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Full width, height of the content, anchored to the bottom of the screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    /**
     * 初始化列表
     */
    private fun initListView() {
        binding?.infoList?.apply {
            // With no context the list gets no layout manager or adapter.
            context?.let {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(ToastUtils.createItemDecoration(it, 10))
                adapter = infoAdapter
            }
        }
    }


    /**
     * A failure or a null detail shows the exception message, or a generic error, and closes the
     * dialog.
     */
    override fun onDetailsLoaded(result: Result<ZaltaDorApplyDetailBean?>) {
        hideLoading()
        val detail = result.getOrNull()
        if (detail == null) {
            showErrorAndDismiss(result.exceptionOrNull()?.message)
            return
        }
        // If the server sends 0 or omits applyId, the requested id is used. This lets bindDetails'
        // applyId > 0 check pass and sends operate the right id.
        if (detail.applyId <= 0L) detail.applyId = applyId
        // Rows come only from the first successful load; later reloads update just the buttons and
        // status.
        if (infoAdapter.data.isEmpty()) {
            fillInfoRows(detail)
        }
        bindDetails(detail)
    }

    /**
     * Success and failure both reload, so the status shown afterwards is the server's.
     */
    override fun onOperateResult(result: Result<Boolean>) {
        hideLoading()
        if (result.isSuccess) {
            ToastUtils.showToast(this, getString(R.string.im_guild_recruit_apply_operate_success))
        } else {
            showError(result.exceptionOrNull()?.message)
        }
        refreshDetails(R.color.trans)
    }

    private fun bindDetails(detail: ZaltaDorApplyDetailBean) {
        // Example: uid 100 and guildUid 100 with status "0" show both buttons. Status "1" hides
        // them and shows statusText. Any other status, or a different uid, hides all three.
        val isGuildAdmin = AccountManager.getUid4() == detail.guildUid
        val canOperate = isGuildAdmin && detail.applyId > 0L && detail.isOperateStatus()
        val showResultStatus = isGuildAdmin && detail.applyId > 0L && detail.isResultStatus()
        // 已处理后隐藏操作按钮，只展示接口给出的结果文案
        binding?.refuseText?.visibility = if (canOperate) View.VISIBLE else View.INVISIBLE
        binding?.agreeText?.visibility = if (canOperate) View.VISIBLE else View.INVISIBLE
        binding?.statusText?.visibility = if (showResultStatus) View.VISIBLE else View.INVISIBLE
        // Text and colour are set even while hidden. A null or blank statusTxt falls back to the
        // expired string.
        binding?.statusText?.let { statusText ->
            statusText.text = detail.statusTxt?.takeIf { it.isNotBlank() }
                ?: getString(R.string.im_guild_recruit_apply_expired)
            statusText.setTextColor(parseStatusColor(detail.statusColor))
        }
        // A null statusTxt is reported as "". The view is reported on every bind, including each
        // reload.
        val statusText = detail.statusTxt.orEmpty()
        when {
            canOperate -> reportStatus(statusText, detail.guildId)
            showResultStatus -> reportStatus(statusText, detail.guildId)
        }
        // Listeners are replaced on each bind, so a click acts on the latest detail.
        binding?.refuseText?.setOnClickListener {
            rejectApply(detail, it)
        }
        binding?.agreeText?.setOnClickListener {
            approveApply(detail, it)
        }
    }

    private fun rejectApply(detail: ZaltaDorApplyDetailBean, view: View) {
        reportButtonClick(REJECT_BUTTON, detail.guildId)
        // The loading view stays until onOperateResult hides it.
        showLoading(R.color.trans)
        presenter.operate(detail.applyId, ACTION_REJECT)
    }

    private fun approveApply(detail: ZaltaDorApplyDetailBean, view: View) {
        reportButtonClick(APPROVE_BUTTON, detail.guildId)
        showLoading(R.color.trans)
        presenter.operate(detail.applyId, ACTION_APPROVE)
    }

    private fun fillInfoRows(detail: ZaltaDorApplyDetailBean) {
        // The rows have a fixed order, and each null or blank answer shows the placeholder string.
        infoAdapter.setNewData(
            listOf(
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_name_label, detail.name.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_sex_label, detail.sex.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_age_label, detail.age.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_joined_label, detail.joinedBefore.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_voice_exp_label, detail.voiceExp.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_sound_card_label, detail.soundCard.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_talent_label, detail.talent.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_biz_scene_label, detail.bizScene.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_job_type_label, detail.jobType.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_shift_time_label, detail.shiftTime.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_fastest_shift_label, detail.fastestShift.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_room_require_label, detail.roomRequire.orPlaceholder()),
                ZaltaDorApplyInfoRow(R.string.im_guild_recruit_apply_accept_prepare_room_label, detail.acceptPrepareRoom.orPlaceholder())
            )
        )
    }

    private fun String?.orPlaceholder(): String {
        // Declared inside the fragment because it needs getString, so it works only while the
        // fragment is attached.
        return this?.takeIf { it.isNotBlank() } ?: getString(R.string.im_guild_recruit_apply_empty_value)
    }

    private fun parseStatusColor(colorText: String?): Int {
        // Example: "ff0000" gains a "#" and parses to red. "zz" becomes "#zz", parseColor throws,
        // and runCatching turns that into null. Null, blank or unparsable input falls back to
        // color_999999.
        val parsedColor = colorText
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { value ->
                if (value.startsWith("#")) value else "#$value"
            }
            ?.let { value -> runCatching { Color.parseColor(value) }.getOrNull() }
        return parsedColor ?: ContextCompat.getColor(requireContext(), R.color.color_999999)
    }

    private fun reportStatus(status: String, guildId: Long) {
        // Reports a view whose extra carries the status text and guild_id.
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -600,
            22,
            buildStatusParams(status, guildId)
        )
    }

    private fun reportButtonClick(button: String, guildId: Long) {
        // Reports a click whose extra carries the button name and guild_id.
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -600,
            22,
            buildButtonParams(button, guildId)
        )
    }

    private fun buildStatusParams(status: String, guildId: Long): String {
        val params = ReportParams.createParams("status", status)
        params.put("guild_id", guildId)
        // The extra is the toString() text of the params map.
        return params.map.toString()
    }

    private fun buildButtonParams(button: String, guildId: Long): String {
        val params = ReportParams.createParams("button", button)
        params.put("guild_id", guildId)
        return params.map.toString()
    }

    private fun refreshDetails(@ColorRes colorId: Int) {
        showLoading(colorId)
        presenter.loadDetails(applyId)
    }

    /**
     * When no colour is given, the colour id is 0.
     */
    private fun showLoading(@ColorRes colorId: Int = 0) {
        binding?.loadingView?.showWithBackground(colorId)
    }

    /**
     * Part of the view contract; onDetailsLoaded and onOperateResult call it before anything else.
     */
    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    /**
     * Used only when loading fails. A failed operation keeps the dialog open and reloads instead.
     */
    private fun showErrorAndDismiss(message: String?) {
        showError(message)
        dismissAllowingStateLoss()
    }

    private fun showError(message: String?) {
        // A null or blank message falls back to the server_error string.
        val errorMessage = message?.takeIf { it.isNotBlank() } ?: getString(R.string.server_error)
        ToastUtils.showToast(this, errorMessage)
    }
}
