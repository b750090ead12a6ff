/*
 * Shows a full-screen, transparent dialog for a successful union call, driven by a
 * UnionCallQueueBean passed through the arguments. When the view is created, it plays a single
 * non-looping alpha-video animation and closes the dialog when that animation completes. It also
 * loads a title image as the background of an info panel, which starts invisible and fades in
 * after a delay. Finally it fills in the assembling user's avatar and the alliance name. The fade
 * is scheduled at most once per instance through isAnimShow, and onDestroyView resets the
 * animation view.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.ui.binding.GuardianDialogCallSuccessBinding

class DravoTraSuccessDialog : BaseDialogFragment() {

    var binding: GuardianDialogCallSuccessBinding? = null
    private var queueBean: UnionCallQueueBean? = null
    /**
     * This is set the first time scheduleFadeIn runs, so later calls on the same instance do not
     * queue a second fade.
     */
    private var isAnimShow = false

    companion object Launcher {
        const val TAG = "DravoTraSuccessDialog"

        /**
         * queue may be null. Any exception from building or showing the dialog is swallowed, and
         * in that case nothing is displayed.
         */
        fun show(manager: FragmentManager, queue: UnionCallQueueBean?) {
            try {
                DravoTraSuccessDialog().apply {
                    arguments = bundleOf(
                        "bundle_queue_union" to queue
                    )
                    show(manager, TAG)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun getStyle() = R.style.tranDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = GuardianDialogCallSuccessBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    /**
     * The animation view is reset before the superclass tears the view down, while binding still
     * refers to it.
     */
    override fun onDestroyView() {
        binding?.animalImageView?.reset(true, true)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
    }

    private fun initData() {
        // The key must match the one used in show. If it is absent, queueBean stays null and the
        // image loads and name text below get null values.
        queueBean = arguments?.getParcelable("bundle_queue_union")
    }

    private fun initView() {
        binding?.let { b ->
            try {
                // The panel starts fully transparent, so it stays hidden until fadeIn raises alpha
                // to 1.
                b.successInfoLayout.alpha = 0f
                b.animalImageView.loadWithOptions(
                    url = queueBean?.assemble_success_img,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    width = 0,
                    useGif = false,
                    alphaVideo = true,
                    callback = object : CommonNetImageView.ImageLoadCallback {
                        override fun onSizeKnown(width: Int, height: Int) {}
                        override fun onResult(resource: Boolean) {}
                        // Because loop is false, completion means the single playback has ended.
                        // The player is then reset and the dialog closes itself.
                        override fun onComplete() {
                            b.animalImageView.reset(true, false)
                            dismissAllowingStateLoss()
                        }
                    },
                    alphaScaleMode = ScaleType.ScaleAspectFill.ordinal,
                    svgaScale = ImageView.ScaleType.CENTER_CROP,
                    loop = false
                )

                Glide.with(requireContext())
                    .load(queueBean?.assemble_success_title_img)
                    .into(object : CustomViewTarget<View, Drawable>(b.successInfoLayout) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            b.successInfoLayout.setBackgroundDrawable(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })

                // The delay and the fade each last 500 ms, so the panel is fully visible about one
                // second after the view is created.
                scheduleFadeIn()
            } catch (e: Exception) {
                // A failure anywhere in the animation or title setup closes the dialog.
                dismissAllowingStateLoss()
            }

            // The avatar and name are set outside the try block, so they still run even if the
            // setup above failed and dismissed the dialog.
            cn.ralvitor.image.ImageLoader.getInstance().loadInto(
                context,
                b.unionAvatarImageView,
                queueBean?.assemble_user?.avatar,
                ToastUtils.avatarImageOptions()
            )
            b.unionNameText.text = queueBean?.alliance?.name
        }
    }

    fun scheduleFadeIn() {
        if (!isAnimShow) {
            isAnimShow = true
            // The runnable is posted on the panel view, so it runs on that view's main thread
            // after the delay.
            binding?.successInfoLayout?.postDelayed({
                fadeIn()
            }, 500L)
        }
    }

    fun fadeIn() {
        try {
            // Each step is null-safe, so if binding is gone by the time the delayed call runs,
            // nothing is animated.
            binding?.successInfoLayout?.animate()?.alpha(1f)?.setDuration(500L)?.start()
        } catch (e: Exception) {
        }
    }
}
