/*
 * Shows a centered dialog for one PrayRewardBean passed in through arguments, with an optional
 * hint text. show() replaces any instance under TAG and packs the reward under "object" and the
 * text under "DESC". initView reads them back and closes at once when the reward is missing.
 * Otherwise it fills in the icon, name, validity badge and hint. The confirm button only
 * dismisses.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog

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
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.PrayRewardBean
import app.ui.binding.GuardianDialogPraySuccessBinding

/**
 * 神兽祈祷成功后的奖励弹窗
 */
class GuardianPraySuccessDialog : BaseDialogFragment() {

    /**
     * Nulled in onDestroyView; all reads go through ?. or an early return, so nothing touches the
     * view after teardown.
     */
    private var binding: GuardianDialogPraySuccessBinding? = null
    private var reward: PrayRewardBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuardianDialogPraySuccessBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // 70%宽度，高度自适应
        val windowWidth = resources.displayMetrics.widthPixels
        attributes.width = (windowWidth * 0.7).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    // 读取传入奖励和描述文案，并渲染奖励图标、有效期和提示语
    private fun initView() {
        reward = arguments?.getParcelable("object")
        // A missing DESC is shown as empty text.
        val desc = arguments?.getString("DESC") ?: ""
        if (reward == null) {
            // Without a reward nothing is rendered and the dialog closes immediately.
            dismiss()
            return
        }
        val bind = binding ?: return
        ImageLoader.getLoader().loadBasic(context, bind.rewardImage, reward?.object_icon)
        // The badge is hidden when the validity text is null or empty and shown otherwise.
        if (reward?.valid_time_desc.isNullOrEmpty()) {
            bind.timeBadgeText.visibility = View.GONE
        } else {
            bind.timeBadgeText.visibility = View.VISIBLE
            bind.timeBadgeText.text = reward?.valid_time_desc
        }
        bind.itemNameText.text = reward?.name
        bind.rewardHintText.text = desc
    }

    // 绑定关闭按钮事件
    private fun bindClickListeners() {
        binding?.confirmButton?.setOnClickListener { dismiss() }
    }

    companion object {
        const val TAG = "GuardianPraySuccessDialog"

        fun show(
            reward: PrayRewardBean?,
            desc: String?,
            fragmentManager: FragmentManager
        ) {
            // fragmentManager is non-null here, and any exception while showing is swallowed, so
            // the dialog just does not appear.
            try {
                (fragmentManager.findFragmentByTag(TAG) as? GuardianPraySuccessDialog)?.dismissAllowingStateLoss()
                val dialog = GuardianPraySuccessDialog()
                dialog.arguments = bundleOf(Pair("object", reward), Pair("DESC", desc))
                dialog.show(fragmentManager, TAG)
            } catch (_: Exception) {
            }
        }
    }
}
