/*
 * Shows a bottom-anchored sheet that plays a loading animation, fills the animation's avatar slots
 * and then navigates to a route scheme. show passes the scheme as the "key" argument, and
 * onViewCreated reads it and starts loading the animation. If loading succeeds, the animation
 * callback sets the avatar images on start, then navigates and dismisses on finish. If loading
 * fails, the dialog dismisses and navigates at once. The back image and any cancel set
 * userDismissed, which suppresses navigation on both paths but never the dismissal.
 */
package cn.lannenia.peanut.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogJoinGameLoadingBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import callback.SvgaLoadListener
import app.route.RouteScheme
import app.media.view.SimpleAnimationCallback

class JoinGameLoadingDialog : BaseDialogFragment() {

    private var binding: DialogJoinGameLoadingBinding? = null

    private var scheme = ""

    /**
     * This is set by the back button and by any cancel of the dialog. It stops the finished
     * animation from routing after the user has cancelled.
     */
    private var userDismissed = false

    companion object {

        const val TAG = "GameLoadingDialog"

        /**
         * The old dialog is dismissed outside the try block. Only setting the arguments and
         * showing the new dialog are guarded, and their failures are printed instead of thrown.
         */
        fun show(scheme: String, mFragmentManager: FragmentManager) {
            val fragment = mFragmentManager.findFragmentByTag(TAG) as? JoinGameLoadingDialog
            fragment?.dismissAllowingStateLoss()
            val dialog = JoinGameLoadingDialog()
            try {
                dialog.arguments = Bundle().apply {
                    putString("key", scheme)
                }
                dialog.show(mFragmentManager, TAG)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onCancelClick(fragment: JoinGameLoadingDialog, v: View) {
            fragment.userDismissed = true
            fragment.dismissAllowingStateLoss()
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        userDismissed = true
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogJoinGameLoadingBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheme = arguments?.getString("key") ?: ""
        binding?.backImage?.setOnClickListener { onCancelClick(this, it) }
        ImageLoader.getInstance().loadSvga(
            requireContext(),
            binding?.avatarSvga,
            "https://cdn.example/file/20250418/6a448b44342b12e0d3a11b3b77d19b89.svga",
            UiUtils.svgaOptions(),
            object : SvgaLoadListener() {
                // The callback is attached only after a successful load. The failure path below
                // therefore never reaches onFinished and routes by itself.
                override fun onLoadReady(e: SVGAVideoEntity) {
                    binding?.avatarSvga?.setCallback(object : SimpleAnimationCallback() {
                        override fun onFinished() {
                            // userDismissed is read when the animation ends, so a cancel at any
                            // earlier moment stops the navigation, while the dismissal still
                            // happens.
                            if(!userDismissed) {
                                RouteScheme.navigate(scheme, null)
                            }
                            dismissAllowingStateLoss()
                        }

                        override fun onPause() {
                        }

                        override fun onStart() {
                            // Skips filling the images once the fragment is no longer added.
                            if (!isAdded) return
                            val d = binding?.avatarSvga?.drawable
                            if (d is SVGADrawable) {
                                val entity = d.dynamicItem
                                // Picks 7 random default avatars. Slot names are 1-based, so index
                                // 0 fills user_icon_1 and index 6 fills user_icon_7. With fewer
                                // than 7 defaults the list is empty, and no slot is set.
                                val files = takeAvatarFiles(
                                    InitInfoHolder.getDefaultAvatarUrls(),
                                    7
                                )
                                files.forEachIndexed { index, path ->
                                    UiUtils.setSvgaImage(path, "user_icon_${index + 1}", entity)
                                }
                            }
                        }
                    })
                }

                // When the animation fails to load, the dialog skips it and routes straight away
                // unless the user has cancelled.
                override fun onLoadFailed() {
                    dismissAllowingStateLoss()
                    if (!userDismissed) {
                        RouteScheme.navigate(scheme, null)
                    }
                }
            })
    }

    /**
     * Takes size entries from a shuffled copy, so no list position is used twice. For example, 10
     * URLs with size 7 yield 7 of them in random order, and the input list is left unchanged.
     */
    fun takeAvatarFiles(avatarFileList: List<String>, size: Int): List<String> {
        //读取头像数量不足时直接返回
        if (avatarFileList.size < size) return emptyList()
        return avatarFileList.shuffled().take(size)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.BOTTOM
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }
}
