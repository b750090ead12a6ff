/*
 * Shows a non-cancelable, centered dialog that lists the rewards handed to showDialog through the
 * fragment arguments. showDialog stores the type string and a copy of the reward list in the
 * arguments bundle. onViewCreated runs initData, which copies that list into rewards, before
 * initView, which uses rewards to set the row's gravity and to inflate one gift item per reward.
 * The type chooses the header and button images, and tapping the button dismisses the dialog.
 */
package cn.lannenia.peanut.module.newcomer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import app.ui.binding.LuckyResultDialogBinding
import app.ui.binding.LuckyResultGiftItemBinding

/**
 * 幸运礼包领取结果弹窗
 */
class LuckyResultDialog : BaseDialogFragment() {

    companion object {
        const val TYPE_SIGN = "sign"
        const val TYPE_NEW_USER = "new_user"

        fun showDialog(manager: FragmentManager, rewardList: List<Rewards>?, uiType: String) {
            LuckyResultDialog().apply {
                arguments = bundleOf("type" to uiType).apply {
                    // A null rewardList stores null under this key, and initData then falls back
                    // to an empty list.
                    putParcelableArrayList("bundle_rewords_list", rewardList?.let { ArrayList(it) })
                }
            }.show(manager, LuckyResultDialog::class.java.name)
        }
    }

    private val binding by lazy { LuckyResultDialogBinding.inflate(layoutInflater) }
    private val rewards = arrayListOf<Rewards>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // initData must run before initView, because initView builds the gift row from rewards and
        // would otherwise see it empty.
        initData()
        initView()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.luckyHappyGiveIv.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun initView() {
        val uiType = arguments?.getString("type")
        var headerRes = R.drawable.lucky_result_header
        var buttonRes = R.drawable.lucky_result_happy_give
        // Any type other than TYPE_NEW_USER, including null or TYPE_SIGN, keeps the default lucky
        // result header and button.
        when (uiType) {
            TYPE_NEW_USER -> {
                headerRes = R.drawable.new_user_result_header
                buttonRes = R.drawable.pop_new_user_bt
            }
            TYPE_SIGN -> {
            }
        }
        binding.luckyResultHeaderIv.setImageResource(headerRes)
        binding.luckyHappyGiveIv.setImageResource(buttonRes)

        // 当礼物个数不超过2时，礼物居中显示
        val lp = binding.luckyGiftLl.layoutParams as? FrameLayout.LayoutParams
        // With zero, one or two rewards the row is centered horizontally; with three or more it
        // starts from the left edge.
        when {
            rewards.size <= 2 -> lp?.gravity = Gravity.CENTER_HORIZONTAL
            else -> lp?.gravity = Gravity.START
        }
        binding.luckyGiftLl.layoutParams = lp

        rewards.forEach { reward ->
            val gift = LuckyResultGiftItemBinding.inflate(layoutInflater)
            ImageLoader.getInstance().displayImage(context, gift.giftImage, reward.icon)
            // The name is split on every space: the first part becomes the gift name, and the
            // second becomes the date text with every "x" removed, so "Coin x10" gives "Coin" and
            // "10". Any later parts are ignored.
            reward.name?.split(" ")?.forEachIndexed { index, content ->
                when (index) {
                    0 -> gift.giftNameText.text = content

                    1 -> {
                        gift.dateText.text = content.replace("x", "")
                    }
                }
            }
            gift.root.apply {
                // Each gift item is as wide as its content and fills the row's height.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            binding.luckyGiftLl.addView(gift.root)
        }
    }

    private fun initData() {
        arguments?.let {
            val list = it.getParcelableArrayList<Rewards>("bundle_rewords_list") ?: arrayListOf()
            // A missing or empty list leaves rewards unchanged, so no gift items are added.
            if (list.isNotEmpty()) {
                rewards.clear()
                rewards.addAll(list)
            }
        }
    }

    /**
     * Centers the dialog window on screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
