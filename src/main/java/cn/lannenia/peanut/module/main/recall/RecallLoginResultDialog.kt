/*
 * Shows the rewards granted by a claim, read from a RecallRewardResult under "object", with a
 * header image chosen by the "from" flag and one fixed-width row per reward. The companion show
 * builds these arguments, and onDestroyView hands the background view to ImageLoader for clearing.
 */
package cn.lannenia.peanut.module.main.recall

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.recall.RecallRewardResult
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.RecallLoginInResultBinding
import app.ui.binding.RecallLoginResultBinding

class RecallLoginResultDialog : BaseDialogFragment() {
    private var _binding: RecallLoginInResultBinding? = null

    override fun getLevelType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = RecallLoginInResultBinding.inflate(inflater)
        return binding.root
    }

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super while binding still holds the views, so ImageLoader can clear
        // guangBgView.
        ImageLoader.getInstance().clearView(requireContext(), binding.guangBgView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btOk.setOnClickListener { dismissAllowingStateLoss() }
        binding.guangBgView.setImageResource(R.drawable.img_guang_recall)
        arguments?.getParcelable<RecallRewardResult>("object")?.let {
            // Defaults to false, the login header, when the flag is missing.
            val fromRecharge = arguments?.getBoolean("from", false) ?: false
            binding.topImgIv.setImageResource(if (fromRecharge) {
                R.drawable.recall_get_result_charge
            } else {
                R.drawable.recall_get_result_login
            })
            val rewards = it.rewards
            // A null or empty reward list leaves the list empty, showing only the header and the
            // OK button.
            if (!rewards.isNullOrEmpty()) {
                // Row width shrinks as the count grows: three or more rewards get 70 dp each, two
                // get 90 dp, one gets 110 dp.
                val width = if (rewards.size > 2) {
                    UiUtils.dpToPx(70)
                } else if (rewards.size > 1) {
                    UiUtils.dpToPx(90)
                } else {
                    UiUtils.dpToPx(110)
                }
                for (reward in rewards) {
                    val mBinding =
                        RecallLoginResultBinding.inflate(layoutInflater, binding.rewardsList, false)
                    ImageLoader.getInstance().displayImage(requireContext(), mBinding.rewardIv, reward.icon)
                    mBinding.rewardNameTv.text = reward.name
                    mBinding.descTv.text = reward.period
                    mBinding.descTv.visibility =
                        if (reward.period.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Each row is added with the width chosen above and wrap-content height,
                    // replacing the row layout's own width.
                    binding.rewardsList.addView(
                        mBinding.root, ViewGroup.LayoutParams(
                            width, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        /**
         * Null results show nothing; there is no tag lookup, so each call adds another instance,
         * and exceptions while showing are caught and dropped.
         */
        fun show(fragmentManager: FragmentManager, recallRewardResult: RecallRewardResult?, fromRecharge: Boolean) {
            recallRewardResult?.let {
                try {
                    val dialog = RecallLoginResultDialog().apply {
                        arguments = bundleOf("object" to it, "from" to fromRecharge)
                    }
                    dialog.show(fragmentManager, "RecallLoginResultDialog")
                } catch (e: Exception) {
                }
            }
        }
    }
}
