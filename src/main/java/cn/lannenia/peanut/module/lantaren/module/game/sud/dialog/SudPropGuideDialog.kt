/*
 * Shows a full-screen, non-cancelable overlay that plays a looping prop-guide SVGA, which is
 * loaded through ImageProvider's loadLantaRenSvga. A tap anywhere on the root dismisses the
 * overlay. If the SVGA fails to load, or if show() throws,
 * KeyValueManager.setSudPropGuideShowed(false) is called. The window setup matches the game guide:
 * edge-to-edge with transparent bars and no dimming. onDestroyView detaches the SVGA view's
 * callback and clears its pending image load before dropping the binding.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader as ImageProvider
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.SudPropGuideBinding
import callback.SvgaLoadListener
import cn.ralvitor.image.ImageLoader
import lantaren.performance.loadLantaRenSvga
import app.chat.safe.KeyValueManager

/**
 * 游戏道具引导弹框
 */
class SudPropGuideDialog : BaseDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; onViewCreated returns early when it is
     * null.
     */
    private var binding: SudPropGuideBinding? = null

    override fun getStyle(): Int {
        return R.style.preview_package_full_screen_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only a root tap or a load
        // failure dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SudPropGuideBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        binding?.apply {
            guideSvga?.apply {
                // Detaching the callback means no animation events reach the view after it is
                // destroyed.
                callback = null
                A(true)
                // The clear is skipped when the fragment no longer has a context.
                this@SudPropGuideDialog.context?.let { ImageProvider.getInstance().clear(it, this) }
            }
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The same edge-to-edge window setup as the game guide dialog, applied once the window
        // exists.
        dialog?.window?.apply {
            setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.TRANSPARENT
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The root fills the screen, so a tap anywhere closes the guide.
        b.root.setOnClickListener { dismissAllowingStateLoss() }
        b.guideSvga.apply {
            // For SVGAImageView, a loops value of 0 means the animation repeats indefinitely.
            loops = 0
            scaleType = ImageView.ScaleType.FIT_CENTER
            ImageProvider.getInstance().loadLantaRenSvga(
                requireContext(),
                this,
                SvgaAssets.SvgaUrls.propGuideSvgaUrl,
                ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
                object : SvgaLoadListener(0) {
                    override fun onLoadReady(entity: SVGAVideoEntity?) {}
                    // On failure, the flag is reset to false before dismissing, so the dialog
                    // closes instead of sitting empty.
                    override fun onLoadFailed() {
                        KeyValueManager.setSudPropGuideShowed(false)
                        dismissAllowingStateLoss()
                    }
                }
            )}
    }

    /**
     * Full size and centred, with dimAmount 0 to match the dim flag cleared in onStart.
     */
    override fun setAttributes(attributes: android.view.WindowManager.LayoutParams) {
        attributes.apply {
            width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            height = android.view.WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            dimAmount = 0f
        }
    }

    companion object {
        /**
         * A fixed tag, so show() can find and dismiss an earlier instance.
         */
        const val TAG = "SudPropGuideDialog"
        /**
         * 展示引导弹框
         */
        fun show(fragmentManager: FragmentManager) {
            // Dismisses any guide that is already showing, so that only the new one remains.
            val oldFragment = fragmentManager.findFragmentByTag(TAG)
            (oldFragment as? SudPropGuideDialog)?.dismissAllowingStateLoss()
            try {
                SudPropGuideDialog().show(fragmentManager, TAG)
            } catch (e: Exception) {
                // When show fails, the flag is reset to false, as on a load failure.
                KeyValueManager.setSudPropGuideShowed(false)
                e.printStackTrace()
            }
        }
    }
}
