/*
 * Shows a reward notice built from a reward attachment, with a title image, highlighted content
 * text, reward icon, name and optional description. The companion show() replaces any dialog
 * already under its tag and packs the attachment into arguments. onViewCreated fills the views
 * from those arguments and reports a view event. Close and confirm both only dismiss, with no
 * callback or result.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.dialog

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.GameRewardDialogAttachment
import cn.lannenia.peanut.R
import app.ui.binding.GameRewardDialogBinding

class GameRewardDialog : BaseDialogFragment() {

    private var binding: GameRewardDialogBinding? = null

    fun getBinding(): GameRewardDialogBinding? {
        return binding
    }

    companion object {
        /**
         * The dialog already under the class-name tag is dismissed first, so only the newest
         * reward stays showing; exceptions from show are printed and swallowed.
         */
        fun show(fragmentManager: FragmentManager, attachment: GameRewardDialogAttachment) {
            (fragmentManager.findFragmentByTag(GameRewardDialog::class.java.name) as? GameRewardDialog)
                ?.dismissAllowingStateLoss()
            try {
                GameRewardDialog().apply {
                    arguments = bundleOf(
                        "title" to attachment.title_icon,
                        "object" to attachment.content,
                        "ICON" to attachment.icon,
                        "name" to attachment.name,
                        "DESC" to attachment.desc
                    )
                    show(fragmentManager, GameRewardDialog::class.java.name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = GameRewardDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Released so the destroyed view hierarchy is not held; all later access is null-safe.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The view report carries no extra params, unlike the quick-match prompt.
        AnalyticsReporter.reportView(requireContext(), -630, 25)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        ImageLoader.getInstance().loadBasic(requireContext(), binding?.titleIv, arguments?.getString("title").orEmpty())
        // Read back as a HighLightTextBean parcelable; it is null when the key is missing and is
        // passed to highlightText as it is.
        val highLightTextBean = arguments?.getParcelable<HighLightTextBean>("object")
        binding?.contentTv?.text = CommonUtils2.highlightText(requireContext(), highLightTextBean, R.color.color_181818_75)
        ImageLoader.getInstance().loadBasic(requireContext(), binding?.rewardIv, arguments?.getString("ICON").orEmpty())
        binding?.rewardNameTv?.text = arguments?.getString("name").orEmpty()
        val desc = arguments?.getString("DESC").orEmpty()
        // Hides the description view entirely when the text is empty or whitespace, so no blank
        // row remains.
        binding?.rewardDescTv?.visibility = if (!desc.isBlank()) View.VISIBLE else View.GONE
        binding?.rewardDescTv?.text = desc
        binding?.closeIv?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding?.confirmTv?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
