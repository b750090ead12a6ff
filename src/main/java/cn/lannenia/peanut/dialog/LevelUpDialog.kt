/*
 * Shows a full-screen level-up pop-up filled from a LevelUpMsgAttachment. The view binding is
 * inflated when the dialog is built. showLevelUp writes the attachment into those views and only
 * then calls show(), so callers should use showLevelUp rather than show() alone. If the title,
 * content or text field is null or blank, the dialog dismisses itself and nothing is displayed.
 * The privilege button opens a web route and closes the dialog, while the join-union button opens
 * the union list.
 */
package cn.lannenia.peanut.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.keys2.RouteArgs
import app.ui.binding.LevelUpDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.LevelUpMsgAttachment
import cn.lannenia.peanut.R
import app.util.Logger2
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.route.RouteScheme
import app.route.RouteUtil

class LevelUpDialog(context: Context) : AbsBaseDialog(context) {
    @Suppress("DEPRECATION")
    private val binding = LevelUpDialogBinding.inflate(layoutInflater)

    /**
     * The dialog window covers the whole screen in both directions, with its content centred.
     */
    init {
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.MATCH_PARENT
        this.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The back key and outside touches do nothing, so only the close icon, the privilege
        // button or the blank-field check in showLevelUp can dismiss it.
        setCancelable(false)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    fun showLevelUp(bean: LevelUpMsgAttachment) {
        Logger2.logVerbose("common_popup_tag", "LevelUpDialog show...")
        // All three text fields are required. For example, a title "Reached " with an empty text
        // dismisses at once, before any image or listener is set up.
        if (bean.title.isNullOrBlank() || bean.content.isNullOrBlank() || bean.text.isNullOrBlank()) {
            dismiss()
            return
        }
        ImageLoader.getInstance().loadImage(context, binding.iconImg, bean.icon)
        // Title and text are joined with no separator: "Reached " plus "Lv.5" shows "Reached
        // Lv.5".
        binding.titleTxt.text = bean.title + bean.text
        binding.contentTxt.text = bean.content
        binding.privilegeTxt.setOnClickListener {
            RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(bean.scheme_url))
            dismiss()
        }
        // When the Lottie animation ends, its view becomes INVISIBLE rather than GONE, so the
        // space it took in the layout stays reserved.
        binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.lottie.visibility = View.INVISIBLE
            }
        })
        // The unlock area needs both fields. If either is null or empty, the whole area is removed
        // from the layout.
        if (bean.unlockContent.isNullOrEmpty() || bean.unlockImage.isNullOrEmpty()) {
            binding.areaUnlock.visibility = View.GONE
        } else {
            binding.areaUnlock.visibility = View.VISIBLE
            binding.unlockTv.text = bean.unlockContent
            ImageLoader.getInstance().loadImageWithOptions(context, binding.unlockIconIv, bean.unlockImage, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        // Both join-union views and the privilege button's background follow showJoinUnion(), so
        // they switch together.
        binding.joinUnionLayout.isVisible = bean.showJoinUnion()
        binding.joinUnionTv.isVisible = bean.showJoinUnion()
        binding.joinUnionTv.setOnClickListener { onJoinUnionClick(it) }
        binding.privilegeTxt.background = ContextCompat.getDrawable(mContext,
            if (bean.showJoinUnion()) R.drawable.shape_fe3e7f_fe47bc_r25 else R.drawable.shape_gradient_button_r25)
        show()
    }

    companion object {
        @JvmStatic
        fun onJoinUnionClick(view: View) {
            RouteScheme.navigate("wlpeanut://union/list", null)
        }
    }
}
