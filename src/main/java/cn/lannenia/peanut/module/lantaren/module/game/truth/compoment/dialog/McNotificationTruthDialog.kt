/*
 * Centered dialog that shows one truth-game notification passed in as a Parcelable attachment. It
 * displays a title built from the sender and receiver, an icon chosen by game type and the game
 * description. A single button closes the dialog. show stores the attachment in the fragment
 * arguments and initData reads it back under the same key, so the view always takes its data from
 * the arguments.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.custom.truth.fetchGameIconByType
import cn.lannenia.im.custom.truth.getGameTitleStr
import app.ui.binding.TruthMcNotificationDialogBinding

class McNotificationTruthDialog : BaseDialogFragment() {
    /**
     * Stays null until initData runs; a null attachment passes nulls to the title and icon
     * helpers.
     */
    private var attachment: TruthNotificationAttachment? = null
    val binding by lazy { TruthMcNotificationDialogBinding.inflate(layoutInflater) }

    companion object {
        fun show(manager: FragmentManager, attachment: TruthNotificationAttachment?) {
            val dialog = McNotificationTruthDialog()
            val bundle = Bundle()
            bundle.putParcelable("bundle_truth_notification_attachment", attachment)
            dialog.arguments = bundle
            dialog.show(manager, McNotificationTruthDialog::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun initData() {
        arguments?.run {
            attachment =
                getParcelable<TruthNotificationAttachment>("bundle_truth_notification_attachment")
        }
    }

    private fun initView() {
        binding.apply {
            truthTitleText.text =
                getGameTitleStr(attachment?.sender, attachment?.receiver, true)
            // Sets the selected state, which a TextView needs for marquee scrolling if its layout
            // enables it.
            truthTitleText.isSelected = true
            // The extension is called on a possibly null game type and returns the drawable to
            // use.
            truthTypeImage.setBackgroundResource(attachment?.game_type.fetchGameIconByType())
            truthContentText.text = attachment?.game_desc
        }
    }

    private fun bindListeners() {
        // The only action is to close the dialog.
        binding.truthIKnowText.setOnClickListener { dismiss() }
    }
}
