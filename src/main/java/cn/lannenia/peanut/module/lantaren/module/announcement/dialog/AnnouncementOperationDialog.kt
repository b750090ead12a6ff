/*
 * Offers actions on one announcement and reports the chosen action to the parent fragment manager
 * as a fragment result. newInstance copies the using and rejected flags into the arguments, and
 * onViewCreated uses them to pick the title row's label and action. Each action row calls
 * sendActionResult, which dismisses the dialog and then posts the action name together with the
 * announcement. A parent listens under RESULT_KEY and reads ACTION_KEY and DATA_KEY. The binding
 * exists only between onCreateView and onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import app.ui.binding.DialogAnnouncementOperationBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import navbar.NavBarUtils

class AnnouncementOperationDialog : BaseDialogFragment() {

    companion object {
        const val RESULT_KEY = "announcement_operation_result"
        const val ACTION_KEY = "announcement_operation_action"
        const val DATA_KEY = "announcement_operation_data"
        const val ACTION_USE = "use"
        const val ACTION_UNUSE = "unuse"
        const val ACTION_EDIT = "edit"
        const val ACTION_DELETE = "delete"

        const val ARG_ANNOUNCEMENT = "announcement"
        const val ARG_IS_USING = "is_using"
        const val ARG_IS_REJECTED = "is_rejected"
        const val ARG_OCCUPY_BOTTOM_NAV = "occupy_bottom_navigation_bar"

        fun newInstance(
            announcement: Announcement,
            occupyBottomNavigationBar: Boolean = true,
        ): AnnouncementOperationDialog {
            return AnnouncementOperationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ANNOUNCEMENT, announcement)
                    putBoolean(ARG_OCCUPY_BOTTOM_NAV, occupyBottomNavigationBar)
                    // Only the value 1 counts as set; any other value, including 0, is stored as
                    // false.
                    putBoolean(ARG_IS_USING, announcement.using == 1)
                    putBoolean(ARG_IS_REJECTED, announcement.rejected == 1)
                }
            }
        }
    }

    private var binding: DialogAnnouncementOperationBinding? = null
    val mBinding: DialogAnnouncementOperationBinding
        get() = binding!!

    override fun getStyle(): Int = R.style.dialog_announcement_operation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAnnouncementOperationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.operationSheet, null)
            it.operationFrame.setOnClickListener(null)
            it.operationSheet.setOnClickListener(null)
            it.titleTxt.setOnClickListener(null)
            it.editTxt.setOnClickListener(null)
            it.deleteTxt.setOnClickListener(null)
            it.cancelTxt.setOnClickListener(null)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let(::applyNavBarOccupy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        mBinding.operationFrame.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // This makes the sheet clickable, so taps on it are not handled by the frame, whose click
        // dismisses the dialog.
        mBinding.operationSheet.setOnClickListener { }

        val initialBottomPadding = mBinding.operationSheet.paddingBottom
        // The bottom padding is held at its inflated value on each inset dispatch, and the insets
        // pass through unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.operationSheet) { sheet, insets ->
            sheet.updatePadding(bottom = initialBottomPadding)
            insets
        }
        ViewCompat.requestApplyInsets(mBinding.operationFrame)

        // Rejected is checked first, so an announcement flagged both rejected and using gets the
        // edit label. When rejected, the title row edits and the separate edit row is hidden. When
        // using, the title row turns it off. Otherwise the title keeps its layout text and turns
        // it on.
        if (isRejected()) {
            mBinding.titleTxt.text = getString(R.string.edit_announcement)
            mBinding.titleTxt.setOnClickListener { sendActionResult(ACTION_EDIT) }
            mBinding.editTxt.visibility = View.GONE
        } else if (isUsing()) {
            mBinding.titleTxt.text = getString(R.string.announcement_unuse_action)
            mBinding.titleTxt.setOnClickListener { sendActionResult(ACTION_UNUSE) }
        } else {
            mBinding.titleTxt.setOnClickListener { sendActionResult(ACTION_USE) }
        }
        // This listener is still attached when the row is hidden in the rejected case, but a gone
        // view cannot be tapped.
        mBinding.editTxt.setOnClickListener { sendActionResult(ACTION_EDIT) }
        mBinding.deleteTxt.setOnClickListener { sendActionResult(ACTION_DELETE) }
        mBinding.cancelTxt.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Both flags default to false when the arguments or keys are absent.
     */
    fun isUsing(): Boolean = arguments?.getBoolean(ARG_IS_USING, false) ?: false

    fun isRejected(): Boolean = arguments?.getBoolean(ARG_IS_REJECTED, false) ?: false

    private fun getOccupyBottomNavigationBar(): Boolean {
        return arguments?.getBoolean(ARG_OCCUPY_BOTTOM_NAV, true) ?: true
    }

    fun sendActionResult(action: String) {
        // requireArguments throws if the dialog has no arguments. A Bundle without the
        // announcement just closes the dialog and posts no result.
        val announcement = requireArguments().getParcelable<Announcement>(ARG_ANNOUNCEMENT)
        if (announcement == null) {
            dismissAllowingStateLoss()
            return
        }
        // The dismissal is already requested by the time the parent's listener receives the
        // result.
        dismissAllowingStateLoss()
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            Bundle().apply {
                putString(ACTION_KEY, action)
                putParcelable(DATA_KEY, announcement)
            },
        )
    }

    private fun applyNavBarOccupy(window: Window) {
        NavBarUtils.applyToWindow(window, getOccupyBottomNavigationBar())
    }
}
