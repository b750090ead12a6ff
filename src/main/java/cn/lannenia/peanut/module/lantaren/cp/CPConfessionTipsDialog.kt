/*
 * Shows a centered dialog with one line of text and an OK button that closes it. The companion's
 * show stores the text in the fragment arguments under "content", turning null into an empty
 * string. onCreateView inflates the binding, and onViewCreated then reads that argument into the
 * text view and wires the button.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.CpConfessionTipsBinding

class CPConfessionTipsDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "CPConfessionTipsDialog"

        fun show(fragmentManager: FragmentManager, content: String?) {
            // Any exception thrown while building or showing the dialog is swallowed, so a failed
            // show leaves no dialog and gives the caller no error.
            try {
                CPConfessionTipsDialog().apply {
                    arguments = bundleOf("content" to (content ?: ""))
                }.show(fragmentManager, TAG)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Set in onCreateView; onViewCreated depends on that call having run first.
     */
    private lateinit var mBinding: CpConfessionTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = CpConfessionTipsBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString("content")
        mBinding.contentTv.text = content
        mBinding.btOk.setOnClickListener(DebouncedClickListener {
            // Dismissing with state loss allowed lets the tap close the dialog even if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
        })
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The parent applies its attributes first, and this then replaces the gravity so the
        // window sits in the center.
        attributes.gravity = Gravity.CENTER
    }
}
