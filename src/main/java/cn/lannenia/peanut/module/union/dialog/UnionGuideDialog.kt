/*
 * Shows a full-screen, non-cancelable overlay that places an icon over a caller-supplied anchor
 * view and plays a PAG animation pinned to the icon's bottom-right corner. The companion show()
 * stores the anchor and listener in fields before adding the fragment. onViewCreated wires the
 * icon tap, defers positioning and animation until after layout, and reports an exposure with step
 * 1. Tapping the icon notifies the DismissListener and then closes the dialog.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.transition.c_2
import analytics2.AnalyticsReporter
import app.anim.PagAssets
import app.common.util.AnimViewHelper
import app.util.SystemUtils as DisplayUtils
import app.ui.binding.UnionGuideOverlayBinding
import app.util.JsonParams
import cn.lannenia.common.dialog.BaseDialogFragment
import media.glide.WeMediaLoader

class UnionGuideDialog : BaseDialogFragment() {
    companion object {
        /**
         * Any instance already shown under the class-name tag is dismissed first, so repeated
         * calls replace the overlay rather than stack it. Exceptions from show() are printed and
         * swallowed.
         */
        fun show(targetView: View, listener: DismissListener?, mFragmentManager: FragmentManager) {
            (mFragmentManager.findFragmentByTag(UnionGuideDialog::class.java.name) as? UnionGuideDialog)?.dismissAllowingStateLoss()
            val dialog = UnionGuideDialog()
            try {
                dialog.anchorView = targetView
                dialog.listener = listener
                dialog.show(mFragmentManager, UnionGuideDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binding by lazy { UnionGuideOverlayBinding.inflate(layoutInflater) }
    private var listener: DismissListener? = null
    /**
     * Anchor and listener live only in fields, not arguments, so an instance recreated by the
     * system has both null. positionGuide then returns early, and a tap just dismisses.
     */
    private var anchorView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        AnimViewHelper.stop(binding.guidePag)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        binding.overlayIcon.setOnClickListener {
            val listener = listener
            if (listener != null) {
                listener.onDismiss()
            }
           dismiss()
        }

        // Posting defers work until the root is attached and laid out, and the icon is made
        // visible only after its margins are set.
        binding.root.post {
            positionGuide()
            binding.overlayIcon.visibility = View.VISIBLE
            playGuideAnimation()
        }

        //曝光引导
        val params = JsonParams().apply {
            put("step", 1)
        }
        AnalyticsReporter.reportViewWithExtra(context, -8908, 30, params.json.toString())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun positionGuide() {
        val context = context ?: return
        val anchor = anchorView ?: return
        val sourceLocation = IntArray(2)
        anchor.getLocationOnScreen(sourceLocation)  // 这个获取的是绝对坐标，受到状态栏和titlebar的影响

        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)   // 状态栏高度
        val params1 = binding.overlayIcon.layoutParams as MarginLayoutParams
        val sourceCenterX = c_2.a(anchor, 2, sourceLocation[0])
        // Subtracting the status bar height converts the screen Y into the overlay's coordinate
        // space. Example: anchor top 900px, height 100, status bar 72 gives 900 + 50 - 72 = 878.
        val sourceCenterY = sourceLocation[1] + anchor.height / 2 - statusBarHeight
        // The icon is 155dp. At density 3 that is 465px with a half of 232, so in the example
        // topMargin becomes 878 - 232 = 646.
        val iconSize = (155f * context.resources.displayMetrics.density).toInt()
        val iconHalfSize = iconSize / 2
        params1.leftMargin = sourceCenterX - iconHalfSize
        params1.topMargin = sourceCenterY - iconHalfSize
        binding.overlayIcon.layoutParams = params1
        
        // 引导动画与图标右下角对齐
        val params2 = binding.guidePag.layoutParams as MarginLayoutParams
        val pagSize = (110f * context.resources.displayMetrics.density).toInt()
        // Subtracting pagSize from the icon's far edge aligns their bottom-right corners. At
        // density 3 pagSize is 330px, so the animation sits 135px right of and below the icon's
        // top-left corner.
        params2.leftMargin = params1.leftMargin + iconSize - pagSize
        params2.topMargin = params1.topMargin + iconSize - pagSize
        binding.guidePag.layoutParams = params2

    }

    private fun playGuideAnimation() {
        binding.guidePag.apply {
            visibility = View.VISIBLE

            val loader = WeMediaLoader.withView(this)
            loader.setUrl(PagAssets.UNION_GUIDE_PAG)
            loader.priority = -1
            loader.loadPagImage(this)   // 开始加载
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
