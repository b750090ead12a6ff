/*
 * Shows the reward icon, name and Android price from the welfareInfo argument over a glow image
 * that spins without end, and opens WelfarePayOptionDialog when the price is tapped. onViewCreated
 * starts the spin and onDestroy clears it. Without the argument nothing is loaded, but both click
 * listeners are still set.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WelfareInfoResponse
import analytics2.AnalyticsReporter
import app.ui.binding.DialogWelfarePayBinding

/**
 * Welfare pay dialog
 *
 */
class WelfarePayDialog : BaseDialogFragment() {

    lateinit var binding: DialogWelfarePayBinding

    override fun getLayout(): Int {
        return R.layout.dialog_welfare_pay
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWelfarePayBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Stops the endless rotation started in onViewCreated so it does not outlive the dialog.
        binding.guangImg.clearAnimation()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportView(context, -14, 30)
        val welfareInfo = arguments?.getParcelable<WelfareInfoResponse>("welfareInfo")
        welfareInfo?.run {
            // One full turn every 5000 ms around the view's own centre (0.5, 0.5 relative), at
            // constant speed, repeating forever.
            val rotateAnimation =
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 5000
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.interpolator = LinearInterpolator()
            binding.guangImg.startAnimation(rotateAnimation)
            ImageLoader.getInstance().loadImage(
                activity, binding.rewardIconImg, reward_icon
            )
            with(binding) {
                // reward_price_android is used as the price text and also acts as the button that
                // opens the payment options.
                rewardNameTxt.text = reward_name
                rewardPriceTxt.text = reward_price_android
            }
        }
        binding.rewardPriceTxt.setOnClickListener {
            showPayOptions()
        }
        binding.closeImg.setOnClickListener {
            dismiss()
        }
    }

    private fun showPayOptions() {
        // The options dialog is shown on the host activity's supportFragmentManager, not this
        // dialog's child manager; nothing happens once the fragment is detached and activity is
        // null.
        activity?.run {
            // show a dialog with payment options
            WelfarePayOptionDialog().show(supportFragmentManager, WelfarePayOptionDialog::class.java.name)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
