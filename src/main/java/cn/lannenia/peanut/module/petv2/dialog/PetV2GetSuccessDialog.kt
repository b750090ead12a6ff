/*
 * Shows a full-screen, non-cancelable dialog that plays a single PAG animation from the
 * "image_url" argument and reports success through a PetGetSuccessEvent on MessageBus. initView
 * picks the path. With no URL, or when loading fails, the event is posted at once and the dialog
 * closes. On a repeat callback the event is posted 4000 ms later through the main-thread handler,
 * and on completion the close icon appears. onDestroyView stops the animation and clears the
 * handler, so no delayed post outlives the view.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.common.util.AnimViewHelper
import bus.MessageBus
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.PetGetSuccessDialogBinding
import event.PetGetSuccessEvent
import media.glide.WeMediaLoader

class PetV2GetSuccessDialog : BaseDialogFragment() {

    companion object {
        /** The delayed step of dismissDelayed: tells listeners the pet was got. */
        @JvmStatic
        fun runDelayedTask() {
            MessageBus.post(PetGetSuccessEvent())
        }
    }

    /**
     * Set in onCreateView and read by initView and onDestroyView; before inflation it is null, so
     * every access goes through ?.
     */
    private var binding: PetGetSuccessDialogBinding? = null
    /**
     * Main-looper handler that holds the delayed event post; onDestroyView removes all of its
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        val imageView = binding?.petGetSuccessPagView
        AnimViewHelper.stop(imageView)
        // Clearing every pending message means a dialog closed within the 4000 ms window never
        // posts the delayed event.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val imageUrl = arguments?.getString("image_url")
        // A null or empty URL skips the animation but still posts the event, so listeners are told
        // of the success either way.
        if (imageUrl.isNullOrEmpty()) {
            MessageBus.post(PetGetSuccessEvent())
            dismiss()
            return
        }
        binding?.run {
            val requestBuilder = WeMediaLoader.withView(petGetSuccessPagView)
            requestBuilder.repeatCount = 1
            requestBuilder.setUrl(imageUrl)
            requestBuilder.animationListener {
                // Only schedules the event; the dialog stays open until the close icon is tapped
                // or an error closes it.
                this.onRepeat = { animationType, loopTimes ->
                    dismissDelayed()
                }
                // A load or playback error takes the same route as a missing URL: post the event
                // now, then close.
                this.onError = { type, errorMsg ->
                    MessageBus.post(PetGetSuccessEvent())
                    dismiss()
                }
                this.onComplete = { animationType ->
                    closeIcon.visibility = View.VISIBLE
                }
            }
            requestBuilder.loadPagImage(petGetSuccessPagView)

            closeIcon.setOnClickListener {
                dismiss()
            }
        }
    }

    // Posts the get-success event after a 4 second delay
    fun dismissDelayed() {
        handler.postDelayed({
            runDelayedTask()
        }, 4000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside taps cannot close the dialog; only closeIcon, onError or a
        // missing URL dismiss it.
        isCancelable = false
        binding = PetGetSuccessDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getStyle(): Int {
        return R.style.no_background_dark_dialog
    }

}
