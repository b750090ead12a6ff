/*
 * Shows a full-screen, non-cancelable dialog fragment for an AllianceConformCreateAttachment. The
 * attachment is passed in the arguments under the key "object". Title, subtitle and description
 * come from the attachment, and two buttons route to union creation and to the union list. show()
 * dismisses any instance already added under the class-name tag before adding a new one. A missing
 * attachment closes the dialog at once.
 */
package cn.lannenia.peanut.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.AllianceConformCreateAttachment
import app.ui.binding.AllianceConformCreateBinding
import app.route.RouteScheme
import app.route.RouteUtil

class AllianceConformCreateDialog : BaseDialogFragment() {

    /**
     * Inflated lazily on first access, which is getView, so the same binding is reused by
     * bindAttachment and the close listener.
     */
    private val binding by lazy {
        AllianceConformCreateBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.rootLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With cancel disabled, closeIv and a missing attachment are the ways this class closes
        // the dialog.
        isCancelable = false
        bindAttachment()
        binding.closeIv.setOnClickListener { dismissOnClick(binding, it) }
    }

    private fun bindAttachment() {
        // API 33 and up uses the typed getSerializable; older versions use a safe cast, so a wrong
        // type yields null either way.
        val attachment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("object", AllianceConformCreateAttachment::class.java)
        } else {
            arguments?.getSerializable("object") as? AllianceConformCreateAttachment
        }
        // Without an attachment, the dialog closes before any button listeners are set.
        if (attachment == null) {
            dismiss()
            return
        }
        binding.titleTv.text = attachment.title
        binding.subTitleTv.text = attachment.subTitle
        binding.contentTv.text = attachment.showDesc
        // The navigation buttons leave the dialog open; only closeIv dismisses it.
        binding.createUnionTv.setOnClickListener { onCreateUnionClick(it) }
        binding.unionListTv.setOnClickListener { onUnionListClick(it) }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun dismissOnClick(binding: AllianceConformCreateBinding, it: View) {
        dismiss()
    }

    private fun onUnionListClick(it: View) {
        navigateUnionList(it)
    }

    companion object {
        @JvmStatic
        fun onCreateUnionClick(view: View) {
            // Navigates to "/me/union_create" with null extras.
            RouteUtil.navigateTo("/me/union_create", null)
        }

        @JvmStatic
        fun navigateUnionList(view: View) {
            // Opens the union list through its scheme route with no extras.
            RouteScheme.navigate("wlpeanut://union/list", null)
        }

        fun show(attachment: AllianceConformCreateAttachment, mFragmentManager: FragmentManager) {

            // The tag is the class name, the same one used by show below, so a repeated show
            // replaces the earlier dialog instead of stacking.
            val df = mFragmentManager.findFragmentByTag(AllianceConformCreateDialog::class.java.name) as? AllianceConformCreateDialog
            df?.dismissAllowingStateLoss()
            val dialog = AllianceConformCreateDialog().apply {
                arguments = bundleOf("object" to attachment)
            }
            // An exception from show, for example after the host's state is saved, is printed, and
            // no dialog appears.
            try {
                dialog.show(mFragmentManager, AllianceConformCreateDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
