/*
 * Plays a one-shot spark animation with an optional caption in a non-cancelable, undimmed dialog
 * and closes it when the animation completes or fails to load. show stores the URL and caption in
 * the arguments after dismissing any instance already found under the same tag, and onViewCreated
 * reads them back. The caption is hidden when blank, and a blank URL dismisses at once. The
 * binding field is set in onCreateView, reset and nulled in onDestroyView, and compared in
 * postDismiss so that callbacks from an old view are ignored.
 */
package cn.lannenia.peanut.module.cp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.view.CommonNetImageView
import app.ui.binding.DialogCpSparkLightBinding

class CPSparkLightDialog : BaseDialogFragment() {
    private var binding: DialogCpSparkLightBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close it; it ends through the load callbacks, a
        // blank URL, or a newer show call.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogCpSparkLightBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Resets the animation while the binding is reachable; once it is null, a queued
        // postDismiss sees a mismatch and skips dismissing.
        binding?.sparkAnimation?.reset(true, true)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: return
        val content = arguments?.getString(CONTENT_KEY).orEmpty()
        currentBinding.sparkCaptionTxt.text = content
        // Whitespace-only text counts as blank, so a caption of " " is hidden.
        currentBinding.sparkCaptionTxt.visibility =
            if (content.isBlank()) View.GONE else View.VISIBLE
        // takeIf keeps only a non-blank URL; otherwise the run block dismisses, and its return
        // leaves onViewCreated itself because run is inline.
        val animationUrl = arguments?.getString(ANIM_URL_KEY).takeIf {
            !it.isNullOrBlank()
        } ?: run {
            dismissAllowingStateLoss()
            return
        }
        // The callback captures currentBinding so postDismiss can ignore results arriving after
        // this view was destroyed; progress updates are ignored.
        currentBinding.sparkAnimation.load(
            animationUrl,
            loopCount = 0,
            clearsAfterStop = false,
            autoPlay = true,
            callback = object : CommonNetImageView.ImageLoadCallback {
                override fun onComplete() {
                    postDismiss(currentBinding)
                }

                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) {
                        postDismiss(currentBinding)
                    }
                }

                override fun onProgress(current: Int, total: Int) {}
            },
            keepLastFrame = false
        )
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full width, height following the content, centred and with no dim behind it.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0f
    }

    override fun getLevelType(): Int {
        return 1
    }

    // Dismisses only while the view of this binding is still shown
    private fun postDismiss(currentBinding: DialogCpSparkLightBinding) {
        // Posting defers the dismiss until after the callback returns, and the identity check and
        // isAdded are evaluated at that later time.
        currentBinding.sparkAnimation.post {
            if (binding === currentBinding && isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "CPSparkLightDialog"
        private const val ANIM_URL_KEY = "anim_url"
        private const val CONTENT_KEY = "content"

        /**
         * content may be null; onViewCreated turns it into an empty string and hides the caption.
         */
        fun show(fragmentManager: FragmentManager, animationUrl: String?, content: String?) {
            if (animationUrl.isNullOrBlank()) {
                return
            }
            if (fragmentManager.isDestroyed) {
                return
            }
            (fragmentManager.findFragmentByTag(TAG) as? CPSparkLightDialog)
                ?.dismissAllowingStateLoss()
            CPSparkLightDialog().apply {
                arguments = Bundle().apply {
                    putString(ANIM_URL_KEY, animationUrl)
                    putString(CONTENT_KEY, content)
                }
            }.showAllowingStateLoss(fragmentManager, TAG)
        }
    }
}
