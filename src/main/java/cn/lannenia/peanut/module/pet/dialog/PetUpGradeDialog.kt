/*
 * Shows a centered dialog for a pet level-up message, whose PetLevelUpMsgAttachment arrives as the
 * "object" parcelable; without it the dialog dismisses. bindAttachment loads light_ani into the
 * center view and cycles the attachment's images in the preview view. It shows the gift image and
 * hint only when their values are non-empty. The image loop advances pageIndex on each finished
 * animation and on each failure, and counts failures in failedInRow so it can stop once every
 * image has failed in a row. onDestroyView stops both animation views.
 */
package cn.lannenia.peanut.module.pet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import animation.pag.AnimationType
import app.common.util.AnimViewHelper
import app.ui.binding.DialogPetUpgradeBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import media.MediaLoader

class PetUpGradeDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, when onCreateView returns its root; later uses get the same
     * instance.
     */
    private val binding by lazy { DialogPetUpgradeBinding.inflate(layoutInflater) }
    private var levelUpAttachment: PetLevelUpMsgAttachment? = null
    /**
     * Index of the image loaded next; it wraps to 0 past the end.
     */
    private var pageIndex = 0
    /**
     * Failures since the last successful load; onResourceReady resets it, and onError compares it
     * with the image count.
     */
    private var failedInRow = 0

    private fun bindAnimationListener(dialog: PetUpGradeDialog, images: List<String>, listener: AnimationListenerBuilder) {
        listener.setOnComplete {
            dialog.onImageAnimationEnd(images, it)
        }
    }

    private fun onImageAnimationEnd(images: List<String>, type: AnimationType) {
        pageIndex++
        showCurrentImage(images)
    }

    private fun showCurrentImage(images: List<String>?) {
        if (images == null || images.isEmpty()) {
            return
        }
        // With 4 images, pageIndex 4 wraps back to 0 and index 0 reloads.
        if (pageIndex > images.size - 1) {
            pageIndex = 0
            showCurrentImage(images)
        } else {
            binding.petPreviewWpv.let {
                MediaLoader.withView(it).apply {
                    setUrl(images[pageIndex])
                    setPriority(1)
                    setProgressListener(object : LoadCallback {
                        // A failed image is skipped, and the next one is tried at once, with no
                        // delay; once every image has failed in a row, the cycling stops.
                        override fun onError(errMsg: String) {
                            // With 3 images, failures at indexes 0 and 1 move on, and a success at
                            // index 2 resets the count, so only three consecutive failures end the
                            // loop.
                            failedInRow++
                            if (failedInRow >= images.size) {
                                return
                            }
                            pageIndex++
                            showCurrentImage(images)
                        }

                        override fun onStart() {}

                        override fun onResourceReady(resource: Any) {
                            failedInRow = 0
                        }
                    })
                    // Each finished animation advances to the next image through
                    // onImageAnimationEnd.
                    configure { bindAnimationListener(this@PetUpGradeDialog, images, this) }
                }.loadPagImage(it)
            }
        }
    }

    private fun bindAttachment(attachment: PetLevelUpMsgAttachment) {
        MediaLoader.withView(binding.petUpGradleCenterWpv).apply {
            // A null light_ani is passed on as an empty URL.
            setUrl(attachment.light_ani ?: "")
            loadPagImage(binding.petUpGradleCenterWpv)
        }
        showCurrentImage(attachment.images)
        binding.petDescTxt.text = attachment.content
        // The gift image and its hint are checked separately, so either can show without the
        // other; a null or empty value hides the view.
        if (!attachment.unlock_image.isNullOrEmpty()) {
            binding.petGiftIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(context, binding.petGiftIv, attachment.unlock_image, UiUtils.getDefaultPlaceholder())
        } else {
            binding.petGiftIv.visibility = View.GONE
        }
        if (!attachment.unlock_content.isNullOrEmpty()) {
            binding.petGiftHintTv.visibility = View.VISIBLE
            binding.petGiftHintTv.text = attachment.unlock_content
        } else {
            binding.petGiftHintTv.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        binding.petUpGradleCloseIv.setOnClickListener {
            dismissDialog(it)
        }
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getStyle(): Int {
        return R.style.no_background_dark_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Both animation views are stopped before the base class tears the view down.
        AnimViewHelper.stop(binding.petPreviewWpv)
        AnimViewHelper.stop(binding.petUpGradleCenterWpv)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The attachment must arrive under the "object" key; any other key leaves it null and
        // closes the dialog.
        levelUpAttachment = arguments?.getParcelable("object")
        if (levelUpAttachment == null) {
            dismiss()
            return
        }
        // The attachment is bound and the close click set up only when the attachment is present;
        // return ends the method right after.
        levelUpAttachment?.let {
            bindAttachment(it)
            bindClickListeners()
            return
        }
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centers the dialog and leaves its size to the base class.
        attributes.gravity = Gravity.CENTER
    }
}
