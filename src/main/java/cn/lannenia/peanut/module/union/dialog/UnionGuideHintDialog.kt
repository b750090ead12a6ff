/*
 * Shows a full-screen, non-cancelable hint with a PAG background animation and a join button.
 * show() replaces any instance under the same tag and keeps the confirm listener in a field.
 * onViewCreated starts loading the background, wires the button and reports an exposure with step
 * 0. Tapping join calls onConfirm before dismissing, and onDestroyView stops the animation before
 * super tears the view down.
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
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import app.ui.binding.UnionGuideHintBinding
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment
import media.glide.WeMediaLoader

class UnionGuideHintDialog : BaseDialogFragment() {
    companion object {
        /**
         * An existing instance under the class-name tag is dismissed first. Exceptions from show()
         * are printed and swallowed.
         */
        fun show(listener: ConfirmListener?, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(UnionGuideHintDialog::class.java.name) as? UnionGuideHintDialog)?.dismissAllowingStateLoss()
            val dialog = UnionGuideHintDialog()
            try {
                dialog.listener = listener
                dialog.show(mFragmentManager, UnionGuideHintDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binding by lazy { UnionGuideHintBinding.inflate(layoutInflater) }
    /**
     * The listener is held only in a field, so an instance recreated by the system has no
     * listener, and the join button then only dismisses.
     */
    private var listener: ConfirmListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the hint; only the join button does.
        isCancelable = false
        initView()
        //曝光引导
        val params = JsonParams().apply {
            // Step 0 comes before the overlay's step 1 and the steps dialog's 2 to 4, all reported
            // with the same event arguments.
            put("step", 0)
        }
        AnalyticsReporter.reportViewWithExtra(context, -8908, 30, params.json.toString())
    }

    private fun initView() {
        val pagView = binding.unionGuideBgPag
        val loader = WeMediaLoader.withView(pagView)
        loader.setUrl(PagAssets.UNION_GUIDE_HINT_BG_PAG)
        loader.priority = -1
        loader.loadPagImage(binding.unionGuideBgPag)   // 开始加载
        binding.joinUnionTv.setOnClickListener {
            val listener = listener
            if (listener != null) {
                listener.onConfirm()
            }
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        AnimViewHelper.stop(binding.unionGuideBgPag)
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
