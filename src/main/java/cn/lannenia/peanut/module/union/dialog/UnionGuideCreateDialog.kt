/*
 * Shows a full-screen dialog that cannot be cancelled and offers two choices: create a union or
 * join one. show() dismisses any instance that FragmentFinder locates, sets the listener field and
 * shows a new dialog under the class-name tag. The create button reports onResult(true) and the
 * join button onResult(false); both then dismiss. onViewCreated turns off cancelling, wires the
 * buttons and reports a view event to AnalyticsReporter.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.UnionGuideCreateDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import unnamed.FragmentFinder

class UnionGuideCreateDialog : BaseDialogFragment() {

    /**
     * Inflated on first access and reused afterwards.
     */
    private val bindingLazy = lazy { inflateBinding() }
    private fun inflateBinding() = UnionGuideCreateDialogBinding.inflate(layoutInflater)
    private fun getBinding() = bindingLazy.value

    interface OnResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * Kept only in this field, so it is not part of the fragment's arguments.
     */
    private var listener: OnResultListener? = null

    private fun initView() {
        getBinding().apply {
            createUnionTv.setOnClickListener {
                onConfirm(it)
            }
            toJoinUnionTv.setOnClickListener {
                onJoin(it)
            }
        }

    }

    private fun onConfirm(view: View) {
        listener?.onResult(true)
        // Plain dismiss(), so it relies on the host not having saved its state yet.
        dismiss()
    }

    private fun onJoin(view: View) {
        // false here means the user picked join rather than create.
        listener?.onResult(false)
        dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, which leaves the two
        // buttons as the way out.
        isCancelable = false
        initView()
        // Reported each time the view is created.
        AnalyticsReporter.reportView(context, -8910, 30)
    }


    /**
     * super.setAttributes is not called; the window fills the screen in both directions.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        fun show(
            listener: OnResultListener?,
            mFragmentManager: FragmentManager,
        ) {
            (FragmentFinder.findFragment(
                mFragmentManager,
                "mFragmentManager",
                UnionGuideCreateDialog::class.java
            ) as? UnionGuideCreateDialog)?.dismissAllowingStateLoss()
            val dialog = UnionGuideCreateDialog()
            // Exceptions from show() are printed and the dialog is not shown.
            try {
                dialog.listener = listener
                dialog.show(mFragmentManager, UnionGuideCreateDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
