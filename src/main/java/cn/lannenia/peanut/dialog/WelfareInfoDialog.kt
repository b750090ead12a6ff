/*
 * Plays a two-stage SVGA animation for the welfareInfo argument, then hands the same data on to
 * WelfarePayDialog. Both animations are decoded from URLs in that argument: the button animation
 * starts as soon as it is ready, while the image animation is only attached. Tapping the button
 * hides it, shows the image and starts its animation. When that animation ends, WelfarePayDialog
 * opens and this dialog dismisses itself. A malformed link or any decode error also dismisses the
 * dialog.
 */
package cn.lannenia.peanut.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.media.view.SimpleAnimationCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WelfareInfoResponse
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.player5.AnimatedImage
import navigator.ActivityNavigator
import app.ui.binding.WelfareInfoDialogBinding
import java.net.MalformedURLException
import java.net.URL

/**
 * Welfare info dialog
 *
 */
class WelfareInfoDialog : BaseDialogFragment() {

    lateinit var binding: WelfareInfoDialogBinding

    override fun getLayout(): Int {
        return R.layout.dialog_welfare_info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelfareInfoDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportView(context, -13, 30)
        // Without this argument no animation is loaded, but the click listeners below are still
        // set.
        val welfareInfo = arguments?.getParcelable<WelfareInfoResponse>("welfareInfo")

        welfareInfo?.run {
            // One shared parser decodes both files, and the two decodes are started separately, so
            // their completion callbacks may arrive in either order.
            val parser = SVGAParser.shareParser()
            val callback = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    with(binding) {
                        val drawable = AnimatedImage(videoItem)
                        buttonSvga.setImageDrawable(drawable)
                        buttonSvga.startAnimation()
                    }
                }

                override fun onError() {
                    dismissAllowingStateLoss()
                }
            }
            // A malformed link dismisses the dialog, the same as a failed decode.
            val mButtonUrl = try { URL(button_image) } catch (e: MalformedURLException) { dismissAllowingStateLoss(); return@run }
            val mImageUrl = try { URL(image) } catch (e: MalformedURLException) { dismissAllowingStateLoss(); return@run }
            parser.decodeFromURL(mButtonUrl, callback)

            // The image drawable is set here but not started; the button click starts it.
            parser.decodeFromURL(mImageUrl, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    with(binding) {
                        val drawable = AnimatedImage(videoItem)
                        imageSvga.setImageDrawable(drawable)
                    }
                }

                override fun onError() {
                    dismissAllowingStateLoss()
                }
            })

            val mInfo = welfareInfo
            // onFinished fires when the image animation ends and opens WelfarePayDialog with the
            // same response before this dialog closes; onRepeat does nothing.
            binding.imageSvga.setCallback(object : SimpleAnimationCallback() {
                override fun onFinished() {
                    ActivityNavigator.showDialog(
                        activity,
                        WelfarePayDialog::class.java,
                        bundleOf("welfareInfo" to mInfo)
                    )
                    dismissAllowingStateLoss()
                }

                override fun onRepeat() {
                }
            })
        }
        binding.buttonSvga.setOnClickListener {
            AnalyticsReporter.reportClick(
                context,
                -711,
                25
            )
            UiUtils.playClickFeedback()
            // Swaps the button for the image so the second animation plays in its place.
            binding.buttonSvga.visibility = View.GONE
            binding.imageSvga.visibility = View.VISIBLE
            binding.imageSvga.startAnimation()
        }
        binding.closeImg.setOnClickListener {
            dismiss()
        }
        AnalyticsReporter.reportView(
            context,
            -711,
            25
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
