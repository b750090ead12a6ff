/*
 * Shows a centered, non-cancelable hint dialog that prompts the user to create a family. show
 * passes the remind text and the create tip as arguments, and initView copies them into the two
 * text views. bindListeners wires the two buttons to the companion handlers: one only closes the
 * dialog, and the other only opens the family creation page.
 */
package cn.lannenia.peanut.module.family.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import app.util.ActivityStack
import cn.lannenia.common.dialog.BaseDialogFragment
import app.ui.binding.FamilyDialogCreateHintBinding
import navigator.ActivityNavigator
import app.route.RouteUtil

//创建家族提示弹窗
class CreateFamilyHintDialog : BaseDialogFragment() {
    private var binding: FamilyDialogCreateHintBinding? = null

    companion object {
        private const val CREATE_TIP = "create_tip"
        private const val REMIND_TEXT = "remind_text"

        /**
         * 显示对话框
         * @param remindText 提示文案
         * @param createTip 创建提示文案，为空时不展示
         */
        fun show(remindText: String?, createTip: String?) {
            val params = bundleOf(Pair(REMIND_TEXT, remindText), Pair(CREATE_TIP, createTip))
            // The cast yields null when the top activity is not a FragmentActivity.
            ActivityNavigator.showDialog(
                ActivityStack.getInstance()
                    .getTopActivity() as? FragmentActivity,
                CreateFamilyHintDialog::class.java,
                params
            )
        }

        @JvmStatic
        fun confirmClick(view: View) {
            // Does not dismiss the dialog, so it stays open after the route call.
            RouteUtil.openFamilyCreate(0)
        }

        @JvmStatic
        fun onDismissClick(dialog: CreateFamilyHintDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }
    }

     private fun initView() {
        // A missing remind text sets the view's text to null, which leaves it empty.
        binding?.createFamilyHintTxt?.text =
            arguments?.getString(REMIND_TEXT)

        arguments?.getString(CREATE_TIP)?.let {
            // A null or blank tip leaves createFamilyHintTxt0 with the text the layout gave it;
            // the view is not hidden.
            if (!it.isBlank())
            binding?.createFamilyHintTxt0?.text = it
        }
    }

     private fun bindListeners() {
        binding?.let {

            it.iThinkTxt.setOnClickListener {
                onDismissClick(this, it)
            }
            it.createNowTxt.setOnClickListener {
                confirmClick(it)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps do not close the dialog, so the iThinkTxt button is the only
        // way to dismiss it.
        isCancelable = false
        binding = FamilyDialogCreateHintBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        // 70% of the screen width, truncated to whole pixels.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
