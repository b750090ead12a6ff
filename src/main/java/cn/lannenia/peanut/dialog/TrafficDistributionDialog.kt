/*
 * Shows a full-screen dialog fragment that displays one image, loaded from a URL passed in its
 * arguments, with a close button. The companion show() first looks up an existing instance through
 * FragmentFinder and dismisses it if it is this type. It then puts the URL into a Bundle under
 * "image_url" and shows a new dialog. onViewCreated reads the URL back, makes the dialog
 * non-cancelable and starts the load in initView. Because getLayout returns 0, the view comes from
 * getView, which returns the lazily inflated binding.
 */
package cn.lannenia.peanut.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.TrafficDistributionDialogBinding
import callback.ImageLoadCallback
import unnamed.FragmentFinder

class TrafficDistributionDialog : BaseDialogFragment() {

    /**
     * Empty until onViewCreated copies the "image_url" argument, and a null argument also leaves
     * it empty.
     */
    private var imageUrl = ""

    /**
     * Inflated on first use, which is getView, and the same binding is then reused by initView and
     * by the image callback.
     */
    private val binding by lazy {
        TrafficDistributionDialogBinding.inflate(layoutInflater)
    }

    companion object {
        fun show(imageUrl: String?, manager: FragmentManager) {
            val fragment =
                FragmentFinder.find(
                    manager,
                    "mFragmentManager",
                    TrafficDistributionDialog::class.java
                )
            // A null or differently typed lookup result is skipped; dismissAllowingStateLoss lets
            // the old dialog close even after state has been saved.
            if (fragment is TrafficDistributionDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val dialog = TrafficDistributionDialog()
            // Exceptions from show, such as an IllegalStateException after the manager has saved
            // its state, are printed and swallowed, so the dialog just does not appear.
            try {
                val bundle = Bundle().apply {
                    putString("image_url", imageUrl)
                }
                dialog.arguments = bundle
                dialog.show(manager, TrafficDistributionDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // No layout resource; the view is supplied by getView()
    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it, so the user leaves through closeIv.
        isCancelable = false
        imageUrl = arguments?.getString("image_url") ?: ""
        initView()
    }

    private fun initView() {
        // Only onLoadReady is overridden, so a failed load leaves coverIv unchanged.
        ImageLoader.getInstance().load(context, imageUrl, UiUtils.getImageOptions(), object : ImageLoadCallback() {
            override fun onLoadReady(drawable: Drawable) {
                binding.coverIv.setImageDrawable(drawable)
                // closeIv is also shown in initView, whether or not the image loads.
                binding.closeIv.visibility = View.VISIBLE
            }
        })
        binding.closeIv.visibility = View.VISIBLE
        binding.closeIv.setOnClickListener { dismiss() }
    }

    override fun setAttributes(win: WindowManager.LayoutParams) {
        super.setAttributes(win)
        // Matching the parent in both directions makes the window cover the screen, so CENTER
        // gravity has no visible effect at this size.
        win.width = ViewGroup.LayoutParams.MATCH_PARENT
        win.height = ViewGroup.LayoutParams.MATCH_PARENT
        win.gravity = Gravity.CENTER
    }
}
