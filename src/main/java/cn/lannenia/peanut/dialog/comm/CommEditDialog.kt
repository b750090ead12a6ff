/*
 * Shows a one-line text-edit dialog whose behaviour depends on the integer modifyType passed
 * through its arguments. The companion's showDialog puts the prefill text, modifyType and
 * operatorType into the bundle, and onCreate reads them back before any view or window setup uses
 * them. modifyType chooses the title, hint, input type, length limit and window gravity. It also
 * chooses where confirmed text goes: a logged event for 9, 10 and 12, the channel for 13, or the
 * activity-scoped ChangedInfoViewModel for any other type.
 */
package cn.lannenia.peanut.dialog.comm

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.module.user.ChangedInfoViewModel
import cn.lannenia.peanut.module.user.contract.event.ModifyLoveNikeEvent
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.NewlineSpaceFilter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import app.ui.binding.EditNickDialogBinding
import dyid.DyIdHolder
import user.tags.Logger2
import app.models.DiamondMessage

class CommEditDialog : BaseDialogFragment() {

    /**
     * Falls back to 0 when no argument is present; 0 has no case in setModifyTypeUi or
     * updateInputFilter, so it uses the layout defaults and the limit of 8.
     */
    private var modifyType: Int = 0
    /**
     * Read only by the type 9 event; showDialog passes -1 by default, while a missing argument
     * gives 0.
     */
    private var operatorType: Int = 0
    private val binding by lazy { EditNickDialogBinding.inflate(layoutInflater) }

    /**
     * Limit for types without their own value in updateInputFilter.
     */
    private var inputMaxLength = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
        arguments?.run {
            modifyType = getInt(MODIFY_TYPE_KEY, 0)
            operatorType = getInt(OPERATOR_TYPE_KEY, 0)
        }
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setModifyTypeUi()
        binding.bottomButton.confirm.setOnClickListener { onConfirmClick(it) }
        binding.bottomButton.cancel.setOnClickListener { dismiss() }
        // The card takes 73% of the screen width; for example, 1080 px gives 788 px (788.4
        // truncated).
        val layoutParams = binding.csContainer.layoutParams
        layoutParams.width = (ScreenUtil.getScreenWidth(context) * 0.73f).toInt()
        val nickName = arguments?.getString("content")
        binding.contentEt.setText(nickName)
        if (!nickName.isNullOrEmpty()) {
            // Puts the cursor after the prefilled text.
            binding.contentEt.setSelection(nickName.length)
        }
        updateInputFilter()
    }

    private fun onConfirmClick(view: View) {
        val content = binding.contentEt.text.toString()
        // isEmpty rejects only zero-length text, so the dialog stays open; text made only of
        // spaces passes this check.
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(this, UiUtils.getString(R.string.toast_content_not_null))
            return
        }
        when (modifyType) {
            9 -> {
                Logger2.impl.log(ModifyLoveNikeEvent(operatorType, content))
            }

            10 -> {
                Logger2.impl.log(DyIdHolder(content))
            }
            12 -> {
                Logger2.impl.log(DiamondMessage(content))
            }
            13 -> {
                ChannelUtils.setChannel(content)
            }
            else -> {
                // Scoped to the activity, so any component that gets ChangedInfoViewModel from the
                // same activity sees this change, tagged with its modifyType.
                val changedInfoViewModel: ChangedInfoViewModel = ViewModelProvider(
                    requireActivity()
                )[ChangedInfoViewModel::class.java]
                changedInfoViewModel.setChangedInfo(ChangedInfo(modifyType, content))
            }
        }
        dismiss()
    }

    /**
     * Types without a case keep the title and hint defined in the layout.
     */
    private fun setModifyTypeUi() {
        when (modifyType) {
            10 -> {
                binding.titleTv.text = UiUtils.getString(R.string.hint_dy_id_input)
                binding.contentEt.hint = UiUtils.getString(R.string.hint_dy_id_input)
            }
            9 -> {
                binding.titleTv.text = UiUtils.getString(R.string.txt_edit_love_nike)
                binding.contentEt.hint = UiUtils.getString(R.string.hint_input_max_ten)
            }
            12 -> {
                binding.titleTv.text = UiUtils.getString(R.string.txt_edit_auto_follow_diamond)
                binding.contentEt.hint =
                    UiUtils.getString(R.string.txt_edit_auto_follow_diamond_num)
                binding.contentEt.inputType = InputType.TYPE_CLASS_NUMBER
            }
            13 -> {
                binding.titleTv.text = UiUtils.getString(R.string.txt_edit_channel)
                binding.contentEt.hint = ""
                binding.contentEt.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }

    /**
     * On tablets the window width matches the card's 73% rule. Types 0, 9, 10 and 12 are centred,
     * and every other type, including 13, sits at the bottom.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val currentContext = context
        if (currentContext != null && UiUtils.isTablet(currentContext)) {
            attributes.width = (ScreenUtil.getScreenWidth(context) * 0.73f).toInt()
        }
        attributes.gravity = when (modifyType) {
            0, 9, 10, 12 -> Gravity.CENTER
            else -> Gravity.BOTTOM
        }
    }

    /**
     * Maps type to a length limit. For example, type 9 allows 10 characters, types 10 and 12 allow
     * 20, type 13 allows 1000, and any other type falls back to inputMaxLength. NewlineSpaceFilter
     * is added for every type.
     */
    private fun updateInputFilter() {
        val maxLength = when (modifyType) {
            10 -> 20
            12 -> 20
            9 -> 10
            13 -> 1000
            else -> inputMaxLength
        }
        binding.contentEt.filters = arrayOf(
            InputFilter.LengthFilter(
                maxLength
            ), NewlineSpaceFilter()
        )
    }

    companion object {
        const val MODIFY_TYPE_KEY = "bundle_modify_type"
        const val OPERATOR_TYPE_KEY = "bundle_operator_type"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, modifyType: Int = 0, contentHint: String?, operatorType: Int = -1) {
            val dialog = CommEditDialog()
            val bundle = Bundle()
            bundle.putString("content", contentHint)
            bundle.putInt(MODIFY_TYPE_KEY, modifyType)
            bundle.putInt(OPERATOR_TYPE_KEY, operatorType)
            dialog.arguments = bundle
            dialog.show(fragmentManager, CommEditDialog::class.java.name)
        }
    }
}
