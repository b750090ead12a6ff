/*
 * Plays a one-shot announcement animation from a URL in a non-cancelable, undimmed dialog and
 * closes it when playback completes or loading fails. The companion's show puts the URL in the
 * arguments bundle after dismissing any instance already found under the same tag, and
 * onViewCreated reads it back. The binding field is the shared state: it is set in onCreateView,
 * reset and nulled in onDestroyView, and compared in postDismiss so that a callback from a
 * destroyed view does nothing. showOnTopActivity only resolves a fragment manager from the top
 * activity and delegates to show.
 */
package cn.lannenia.peanut.module.cp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.utils.ScreenUtil
import app.util.ActivityStack
import app.ui.binding.DialogCpAnnouncementAnimationBinding

class CPAnnouncementAnimationDialog : BaseDialogFragment() {
    private var binding: DialogCpAnnouncementAnimationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close it, so it ends through the load callbacks,
        // a blank URL, or a newer show call dismissing it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogCpAnnouncementAnimationBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Resets the view while the binding is still reachable; once the field is null, any
        // postDismiss still queued sees a mismatch and skips dismissing.
        binding?.announcementAnimationView?.resetAndClear(true)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: return
        val animationUrl = arguments?.getString(ANIM_URL_KEY).orEmpty()
        // A blank URL closes the dialog at once instead of leaving an empty window up.
        if (animationUrl.isBlank()) {
            dismissAllowingStateLoss()
            return
        }
        // The callback captures currentBinding rather than reading the field, so postDismiss can
        // tell whether this view is still the live one.
        currentBinding.announcementAnimationView.loadWithOptions(
            animationUrl,
            width = 0,
            useGif = true,
            alphaVideo = true,
            callback = object : CommonNetImageView.ImageLoadCallback {
                override fun onComplete() {
                    postDismiss(currentBinding)
                }

                // Only a failed result dismisses here; on success the dialog stays until
                // onComplete.
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) {
                        postDismiss(currentBinding)
                    }
                }
            },
            loop = false
        )
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is 72% of the screen height, e.g. 2000 px gives 1440 px; toInt truncates any
        // fraction.
        layoutParams.height = (ScreenUtil.getScreenHeight(context) * 0.72).toInt()
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0f
    }

    override fun getLevelType(): Int {
        return 1
    }

    // Dismisses only while the view of this binding is still shown
    private fun postDismiss(currentBinding: DialogCpAnnouncementAnimationBinding) {
        // Posting defers the dismiss until after the current callback returns, and the identity
        // check runs at that later time, e.g. after onDestroyView binding is null, so null !==
        // currentBinding and nothing happens.
        currentBinding.announcementAnimationView.post {
            if (binding === currentBinding && isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "CPAnnouncementAnimationDialog"
        private const val ANIM_URL_KEY = "anim_url"

        /**
         * A null or blank URL, or a destroyed manager, returns without showing anything.
         */
        fun show(fragmentManager: FragmentManager, animationUrl: String?) {
            if (animationUrl.isNullOrBlank()) {
                return
            }
            if (fragmentManager.isDestroyed) {
                return
            }
            (fragmentManager.findFragmentByTag(TAG) as? CPAnnouncementAnimationDialog)
                ?.dismissAllowingStateLoss()
            CPAnnouncementAnimationDialog().apply {
                arguments = Bundle().apply {
                    putString(ANIM_URL_KEY, animationUrl)
                }
            }.showAllowingStateLoss(fragmentManager, TAG)
        }

        fun showOnTopActivity(animationUrl: String?) {
            // Returns silently when the top activity is missing, is not a FragmentActivity, or is
            // finishing or destroyed.
            val activity = ActivityStack.getInstance().topActivity as? FragmentActivity ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            show(activity.supportFragmentManager, animationUrl)
        }
    }
}
