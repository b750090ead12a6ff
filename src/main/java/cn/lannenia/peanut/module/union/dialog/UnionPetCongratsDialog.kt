/*
 * Shows a centered congratulation dialog with a message and one button that opens a route and then
 * closes the dialog. The companion show function dismisses any instance already registered under
 * the class-name tag and shows a new one, passing content, button text and scheme through the
 * arguments bundle. The binding root is returned from onCreateView, and onViewCreated fills the
 * texts and attaches the click handler.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.UnionPetCongratsDialogBinding
import app.route.RouteScheme

class UnionPetCongratsDialog : BaseDialogFragment() {

    val binding by lazy { UnionPetCongratsDialogBinding.inflate(layoutInflater) }

    private fun initView(){
        binding.unionPetCongratsTxt.text = arguments?.getString("content")
        binding.unionOperatorTxt.text = arguments?.getString("button_text")
        binding.unionOperatorTxt.setOnClickListener {
            // The scheme is read from the arguments at click time, so a missing key passes null;
            // navigation is started before the dialog is dismissed.
            RouteScheme.navigate(arguments?.getString("scheme"), null)
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    companion object {
        fun show(content: String, confirmTxt: String, scheme: String, mFragmentManager: FragmentManager){
            mFragmentManager.run {
                // Same tag as the one used by show below, so a repeated call replaces the earlier
                // dialog.
                val fragment = findFragmentByTag(UnionPetCongratsDialog::class.java.name)
                (fragment as? UnionPetCongratsDialog)?.dismissAllowingStateLoss()
                UnionPetCongratsDialog().apply {
                    arguments = bundleOf("content" to content,"button_text" to confirmTxt, "scheme" to scheme)
                    show(mFragmentManager, UnionPetCongratsDialog::class.java.name)
                }
            }
        }
    }
}
