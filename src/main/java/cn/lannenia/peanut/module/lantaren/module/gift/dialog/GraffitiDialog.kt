/*
 * A full-height bottom dialog that hosts a two-step graffiti flow in child fragments inside
 * R.id.container. It first adds GraffitiMCFragment with its own arguments (gift id and auction
 * flag); that fragment later adds the gift step under the tag "GraffitiGiftDialog". The back key
 * goes to the gift step when that fragment exists, and otherwise closes the dialog. show() builds
 * the arguments from a GiftBean.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import com.lannenia.work.bean.GiftBean
import app.ui.binding.DialogGraffitiBinding

class GraffitiDialog : BaseDialogFragment() {

    private lateinit var binding: DialogGraffitiBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogGraffitiBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are passed unchanged to the seat step, which copies them forward to the
        // next step.
        childFragmentManager.beginTransaction()
            .add(
                R.id.container, GraffitiMCFragment::class.java,
                arguments, GraffitiMCFragment.TAG
            ).commitAllowingStateLoss()
        // Only the key-up of Back is handled. Returning true for that event stops the dialog's
        // default back handling for that press.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // This tag must match the one GraffitiMCFragment uses when it adds
                // GraffitiGiftFragment.
                val fragment = childFragmentManager
                    .findFragmentByTag("GraffitiGiftDialog")
                if (fragment is GraffitiGiftFragment) {
                    // 当前显示的是送礼页面
                    if (!fragment.showBackConfirm()) {
                        // showBackConfirm returned false, so the gift step is asked to go back to
                        // seat selection instead.
                        fragment.backToMcDialog()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
                true
            } else {
                false
            }
        }
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {

        const val AUCTION_SCENE_KEY = "auction_scene"

        fun show(fragmentManager: FragmentManager, bean: GiftBean, isAuctionScene: Boolean) {
            // Any exception while building or showing the dialog is caught and ignored, so the
            // caller gets no signal that it failed.
            try {
                val dialog = GraffitiDialog()
                val arguments = Bundle().also {
                    // The gift id is stored under the key "id".
                    it.putLong("id", bean.id)
                    it.putBoolean(AUCTION_SCENE_KEY, isAuctionScene)
                }
                dialog.arguments = arguments
                dialog.show(
                    fragmentManager,
                    GraffitiDialog::class.java.name
                )
            } catch (e: Exception) {
            }
        }

    }
}
