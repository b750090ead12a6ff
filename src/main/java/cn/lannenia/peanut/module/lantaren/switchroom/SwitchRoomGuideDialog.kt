/*
 * Shows a full-screen guide animation at most once across app runs. A stored flag, read into a
 * companion field when the class is first used, gates showIfNeeded, which clears both the field
 * and the stored value after a successful show. The dialog plays an SVGA asset a single time and
 * closes when playback finishes or the user lifts a finger.
 */
package cn.lannenia.peanut.module.lantaren.switchroom

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.SwitchRoomGuideBinding
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.dialog.BaseDialogFragment
import app.util.SpUtils
import app.media.view.SimpleAnimationCallback

/**
 *  切换房间引导弹窗
 */
class SwitchRoomGuideDialog : BaseDialogFragment() {
    private lateinit var mBinding: SwitchRoomGuideBinding

    companion object {
        private const val SHOW_GUIDE_KEY = "show_switch_guide"
        /**
         * Defaults to true, so the guide shows when nothing is stored; setGuideShown changes only
         * this in-memory value, not the stored one.
         */
        private var guideShown: Boolean = SpUtils.getBoolean(SHOW_GUIDE_KEY, true)

        fun isGuideShown(): Boolean = guideShown
        fun setGuideShown(shown: Boolean) {
            guideShown = shown
        }

        fun showIfNeeded(fragmentManager: FragmentManager) {
            if (guideShown) {
                // If show throws, the exception is swallowed, the flag stays true and nothing is
                // stored, so a later call tries again.
                try {
                    SwitchRoomGuideDialog().show(fragmentManager, SwitchRoomGuideDialog::class.java.name)
                    guideShown = false
                    SpUtils.putBoolean(SHOW_GUIDE_KEY, false)
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SwitchRoomGuideBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases whatever the image loader holds for svgaView; mBinding is assigned in
        // onCreateView, which runs before this.
        ImageLoaderProvider.getInstance().clearView(requireContext(), mBinding.svgaView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single loop makes onFinished fire after one playback, which dismisses the dialog.
        mBinding.svgaView.loops = 1
        mBinding.svgaView.setCallback(object : SimpleAnimationCallback() {
            override fun onStart() {}
            override fun onPause() {}
            override fun onResume() {}
            override fun onFinished() {
                dismissAllowingStateLoss()
            }

            override fun onFrameProgress(frame: Int, progress: Double) {}
        })
        // Returning true consumes every touch on the root view, and only ACTION_UP dismisses, so a
        // tap there closes the guide before the animation ends.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dismissAllowingStateLoss()
            }
            true
        }
        ImageLoaderProvider.getInstance().loadGeneric(
            requireContext(),
            mBinding.svgaView,
            Uri.parse("file:///android_asset/switch_guide.svga")
        )
    }

    /**
     * Stretches the window to fill the screen and centers it, after the base class applies its own
     * attributes.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }
}
