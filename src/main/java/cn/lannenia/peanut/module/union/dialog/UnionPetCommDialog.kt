/*
 * Shows a centered dialog with a title, a body text and one button that only closes it. The
 * companion show function first dismisses any instance already found under the class-name tag,
 * then creates a new one whose texts travel in the arguments bundle. onCreateView returns the
 * lazily inflated binding root, and onViewCreated then copies the three arguments into the views
 * and wires the button.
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
import app.ui.binding.UnionPetCommBinding

class UnionPetCommDialog : BaseDialogFragment() {

    /**
     * Inflated on first access and then reused, so onCreateView and initView work on the same view
     * tree.
     */
    val binding by lazy { UnionPetCommBinding.inflate(layoutInflater) }

    private fun initView(){
        binding.unionTitleText.text = arguments?.getString("title")
        binding.unionContentText.text = arguments?.getString("content")
        binding.operatorText.text = arguments?.getString("button_text")
        binding.operatorText.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        // Seventy percent of the display width, truncated; a 1080-pixel-wide display gives 756
        // pixels.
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
        fun show(title: String, content: String, confirmTxt: String, mFragmentManager: FragmentManager){
            mFragmentManager.run {
                val fragment = findFragmentByTag(UnionPetCommDialog::class.java.name)
                (fragment as? UnionPetCommDialog)?.dismissAllowingStateLoss()
                UnionPetCommDialog().apply {
                    arguments = bundleOf("title" to title,"content" to content,"button_text" to confirmTxt)
                    show(mFragmentManager, UnionPetCommDialog::class.java.name)
                }
            }
        }
    }
}
