/*
 * Shows a dialog with two mutually exclusive options and reports the confirmed choice through an
 * optional callback. The companion show method puts the initial code into the arguments bundle and
 * sets the callback field directly. onViewCreated then reads the code back and selects the
 * matching view. Taps keep the isGirl flag and the two views in step. Confirm sends 0 or 1 to the
 * callback and dismisses; cancel only dismisses.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EditSexBinding
import app.dialog.support.DialogCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import androidx.fragment.app.FragmentManager
import app.view.click.setDebouncedClickListener

/**
 * Select male / female.
 */
class EditSexDialog : BaseDialogFragment() {

    private lateinit var binding: EditSexBinding
    private var callback: DialogCallback? = null
    /**
     * Holds the current choice; updateSexSelection copies it so exactly one option view is
     * selected.
     */
    private var isGirl = true

    private fun updateSexSelection() {
        binding.girlTv.isSelected = isGirl
        binding.boyTv.isSelected = !isGirl
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditSexBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives 0, and any value other than 0 counts as the boy option, so
        // passing 2 opens with boy selected.
        val sex = arguments?.getInt("sex") ?: 0
        isGirl = sex == 0
        updateSexSelection()
        binding.boyTv.setDebouncedClickListener(1000) {
            isGirl = false
            updateSexSelection()
        }
        binding.girlTv.setDebouncedClickListener(1000) {
            isGirl = true
            updateSexSelection()
        }
        binding.cancelIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTv.setOnClickListener {
            // Turns the flag back into the code that show accepts: true gives 0 and false gives 1.
            callback?.onConfirmWithData(if (!isGirl) 1 else 0)
            dismissAllowingStateLoss()
        }
    }

    companion object {

        val dialogTag: String = "cn.lannenia.peanut.module.user.EditSexDialog"

        fun show(
            fragmentManager: FragmentManager,
            sex: Int,
            callback: DialogCallback? = null
        ) {
            try {
                // Dismisses any earlier instance under the same tag, so repeated calls do not
                // stack copies.
                fragmentManager.findFragmentByTag(dialogTag)?.let { fragment ->
                    (fragment as? EditSexDialog)?.dismissAllowingStateLoss()
                }
                val bundle = Bundle()
                bundle.putInt("sex", sex)
                val dialog = EditSexDialog()
                dialog.arguments = bundle
                dialog.callback = callback
                dialog.show(fragmentManager, dialogTag)
            } catch (e: Exception) {
                // Exceptions thrown while showing are logged under the dialog tag and are not
                // rethrown.
                LogWriter.writeLog("error: ", e.message, dialogTag)
            }
        }
    }

}
