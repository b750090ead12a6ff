/*
 * Shows the battle result as a centred SVGA animation and reports the result once it finishes. The
 * result bean travels in the fragment arguments and is read in onViewCreated, which then loads the
 * animation. Once the animation is ready, a callback is installed; when playback starts, both
 * pets' attack images are fetched and attached under the keys own and enemy. Whether the animation
 * completes or fails to load, the same exit posts ToggleAttachResultEvent and dismisses, so
 * listeners get the result even without the animation.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.media.view.SimpleAnimationCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.ToggleAttachResultEvent
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.b_2
import com.opensource.svgaplayer.SVGAVideoEntity
import app.anim.SvgaAssets
import eventbus.EventBusHelper as EventPoster
import app.animation4.ImageLoader as BitmapLoader
import callback.SvgaLoadListener
import lantaren.performance.loadLantaRenSvga
import app.ui.binding.AttachDialogEachOtherBattleBinding

/**
 * 对拼结果对话框
 * */
class AttachEachOtherBattleDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and only reached through safe calls, so work that runs after the view is
     * gone does nothing instead of throwing.
     */
    private var binding: AttachDialogEachOtherBattleBinding? = null

    /**
     * Stays null when the arguments hold no bean; it is still forwarded as-is in the result event.
     */
    private var attachResult: RoomAttachResultBean? = null

    companion object {
        /**
         * The key must match the one initData reads back.
         */
        private fun newInstance(bean: RoomAttachResultBean?): AttachEachOtherBattleDialog {
            val fragment = AttachEachOtherBattleDialog()
            fragment.arguments = bundleOf("bundle_attach_result" to bean)
            return fragment
        }

        fun show(manager: FragmentManager, bean: RoomAttachResultBean?) {
            val dialog = newInstance(bean)
            dialog.show(manager, AttachExpeditionDialog::class.java.name)
        }
    }

    private fun initData() {
        attachResult = arguments?.getParcelable("bundle_attach_result")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AttachDialogEachOtherBattleBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadBattleImage, because the animation callbacks read attachResult for
        // the image URLs and the posted event.
        initData()
        loadBattleImage()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centred, spanning the full screen width, with height following the content.
        attributes.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Single exit shared by load failure and animation completion, so the event is posted exactly
     * on the path that ends the dialog.
     */
    private fun postResultAndDismiss() {
        EventPoster.post(ToggleAttachResultEvent(attachResult))
        dismiss()
    }

    private fun loadBattleImage() {
        ImageLoader.getInstance().loadLantaRenSvga(
            context,
            binding?.battleSvga, SvgaAssets.SvgaUrls.petAttackCongWuZhengBaUrl, UiUtils.svgaOptions(),
            object : SvgaLoadListener() {
                // The playback callback is installed only after loading succeeds; before that, the
                // view's drawable is not read.
                override fun onLoadReady(videoItem: SVGAVideoEntity?) {
                    setSvgaCallback()
                }

                override fun onLoadFailed() {
                    postResultAndDismiss()
                }
            }
        )
    }

    private fun setSvgaCallback() {
        binding?.battleSvga?.apply {
            callback = object : SimpleAnimationCallback() {
                override fun onStart() {
                    // Requires the view's drawable to already be an SVGADrawable when playback
                    // starts, since the cast would throw otherwise.
                    loadPetImages(
                        attachResult?.from_material?.attack_img,
                        attachResult?.to_material?.attack_img,
                        (binding?.battleSvga?.drawable as SVGADrawable).dynamicItem
                    )
                }

                // Completion, not pause, ends the dialog; pausing keeps it open.
                override fun onComplete() {
                    postResultAndDismiss()
                }

                override fun onPause() {
                }
            }
        }
    }

    /**
     * The two bitmap requests run independently, each at 750 by 750 on the application context.
     * Either may fail or arrive in any order without affecting the other, and a failed or null
     * result just leaves that key unset.
     */
    private fun loadPetImages(
        ownImageUrl: String?,
        enemyImageUrl: String?,
        svgaDynamicEntity: b_2
    ) {
        BitmapLoader.loadBitmap(MainApplication.getAppContext(), ownImageUrl,
            750, 750, object : BitmapLoader.ImageCallback<Bitmap> {
                override fun onSuccess(element: Bitmap?, view: View?) {
                    element?.let { bitmap ->
                        svgaDynamicEntity.x(bitmap, "own")
                    }
                }

                override fun onFail() {
                }
            })

        BitmapLoader.loadBitmap(
            MainApplication.getAppContext(), enemyImageUrl,
            750, 750, object : BitmapLoader.ImageCallback<Bitmap> {
                override fun onSuccess(element: Bitmap?, view: View?) {
                    element?.let { bitmap ->
                        svgaDynamicEntity.x(bitmap, "enemy")
                    }
                }

                override fun onFail() {
                }
            })
    }
}
