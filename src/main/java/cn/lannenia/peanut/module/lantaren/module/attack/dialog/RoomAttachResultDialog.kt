/*
 * Shows the outcome of an attach attempt from a RoomAttachResultBean passed as a Parcelable
 * argument. show() stores the bean, which may be null, and onViewCreated reads it back before
 * building the view and wiring the close button. A true status selects the title icon and loads a
 * success PAG animation from a fixed URL. A false, missing or null status leaves the icon
 * unselected and skips that animation. Every case plays showAttachAnimation with the source
 * material's images. The close button also dismisses any open RoomAttackDialog or
 * AttachSendGiftDialog. onDestroyView pauses both animation views before the base teardown.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.common.util.AnimViewHelper
import app.banner.function.reset
import app.banner.function.showAttachAnimation
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean
import app.ui.binding.AttachDialogResultBinding
import media.glide.WeMediaLoader

class RoomAttachResultDialog : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_ATTACH_RESULT = "bundle_attach_result"

        /**
         * A null result is still stored under the key, so the dialog opens and shows the failure
         * state.
         */
        fun show(manager: FragmentManager, result: RoomAttachResultBean?) {
            RoomAttachResultDialog().apply {
                arguments = bundleOf(BUNDLE_ATTACH_RESULT to result)
            }.show(manager, RoomAttachResultDialog::class.java.name)
        }
    }

    /**
     * Set once in onViewCreated from the arguments; stays null when no bean was given.
     */
    private var attachResult: RoomAttachResultBean? = null

    private val binding by lazy {
        AttachDialogResultBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Widens the window to full width with content height and centers it, on top of the base
     * attributes.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getParcelable returns null when the key holds no bean, which later reads as a failed
        // result.
        attachResult = arguments?.getParcelable(BUNDLE_ATTACH_RESULT)
        initView()
        initListener()
    }

    private fun initView() {
        binding.apply {
            // A null bean or a null status both count as false, so only an explicit true shows the
            // success state.
            val result = attachResult?.status ?: false
            resultTitleIcon.isSelected = result
            if (result) {
                attachSuccessPag.run {
                    WeMediaLoader.withView(this).apply {
                        setUrl("https://cdn.example/54e797ffd7574f6e82be1511211ba0ef.pag")
                        loadPagImage(this@run)
                    }
                }
            }

            // Runs for both outcomes; the images may be null when the bean or its from_material is
            // missing.
            showAttachAnimation(petStaticIcon, attachPetPagView, attachResult?.from_material?.images)
        }
    }

    private fun initListener() {
        binding.apply {
            resultCloseIcon.setOnClickListener {
                // Scans only the activity's top-level fragments and closes the two attack-flow
                // dialogs before closing this one.
                activity?.supportFragmentManager?.fragments?.forEach { fragment ->
                    when (fragment) {
                        is RoomAttackDialog -> fragment.dismissAllowingStateLoss()
                        is AttachSendGiftDialog -> fragment.dismissAllowingStateLoss()
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Stops both animation views while the binding's views still exist, then lets the base class
     * tear down the view.
     */
    override fun onDestroyView() {
        reset()
        AnimViewHelper.pause(binding.attachPetPagView)
        AnimViewHelper.pause(binding.attachSuccessPag)
        super.onDestroyView()
    }

    private fun pausePagView(view: RendaLorImageView) {
        AnimViewHelper.pause(view)
    }

}
