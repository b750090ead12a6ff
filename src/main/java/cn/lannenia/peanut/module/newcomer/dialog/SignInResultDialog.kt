/*
 * A centred dialog that lists the rewards passed under "object". Each reward gets an inflated row
 * in rewardsList showing its icon, and all reward names are joined, one per line, into rewardText.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.home.sign.Rewards

import app.ui.binding.RewardBinding
import app.ui.binding.SignInResultBinding

/**
 * 签到反馈 展示弹窗
 *
 */
class SignInResultDialog : BaseDialogFragment() {

    private lateinit var mBinding: SignInResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SignInResultBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The OK listener is wired before the arguments are read, so OK still dismisses the dialog
        // when the list is missing and the method returns early.
        mBinding.okIcon.setOnClickListener { dismissAllowingStateLoss() }
        val data = arguments?.getParcelableArrayList<Rewards>("object") ?: return
        val textBuilder = StringBuilder()
        data.forEach {
            // Each row is inflated with attachToRoot false and then added by hand, so it takes
            // layout params from rewardsList.
            val itemBinding = RewardBinding.inflate(layoutInflater, mBinding.rewardsList, false)
            ImageLoader.getInstance().displayImage(requireContext(), itemBinding.rewardIv, it.icon)
            mBinding.rewardsList.addView(itemBinding.root)
            // Each name, including the last, is followed by a newline.
            textBuilder.append(it.name).append("\n")
        }
        mBinding.rewardText.text = textBuilder
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
