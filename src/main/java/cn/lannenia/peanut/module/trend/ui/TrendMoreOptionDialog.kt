/*
 * Builds a trend post's options sheet. For another user's post it offers follow and report, plus a
 * delete card when permitted; for the current user's own post it offers delete and a recommend
 * switch. Launcher.show closes any instance that FragmentFinder locates, then shows a new one
 * built from its parameters. refreshViews derives every card's visibility and text from the
 * constructor values, the current uid and the delete permission. onClick hands the choice to
 * Listener2 and closes the sheet.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.report.ReportDialog
import unnamed.FragmentFinder
import app.ui.binding.DialogTrendMoreOptionBinding

/**
 * Trend more options dialog
 */
class TrendMoreOptionDialog(
    val targetUserId: Long = 0L,
    /** Follow status */
    var followStatus: Int = -1,
    /** Whether recommended */
    val recommendState: Int = -1,
    val listener: Listener2? = null,
    /** Whether deletion is allowed when the current user is not yourself*/
    private val isReleaseTopic: Boolean = false
) : BaseDialogFragment(), View.OnClickListener {
    /**
     * Inflated on first access, which onCreateView triggers; later calls to refreshViews reuse the
     * same views.
     */
    val binding by lazy { DialogTrendMoreOptionBinding.inflate(layoutInflater) }

    companion object Launcher {
        /**
         * isDelete is passed on as isReleaseTopic. Any exception thrown by show is printed and not
         * rethrown, so the caller gets no signal that the dialog was not shown.
         */
        fun show(
            userId: Long,
            followStatus: Int,
            recommendState: Int,
            manager: FragmentManager,
            listener: Listener2?,
            isDelete: Boolean = false,
        ) {
            val fragment = FragmentFinder.find(
                manager, "mFragmentManager", TrendMoreOptionDialog::class.java
            ) as? TrendMoreOptionDialog
            fragment?.dismissAllowingStateLoss()
            val dialog =
                TrendMoreOptionDialog(userId, followStatus, recommendState, listener, isDelete)
            try {
                dialog.show(manager, TrendMoreOptionDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created, for the
        // frameless style and the animation to take effect.
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshViews()
        binding.attentionCl.setOnClickListener(this)
        binding.informCl.setOnClickListener(this)
        binding.deleteCl.setOnClickListener(this)
        binding.recommendDeleteCl.setOnClickListener(this)
    }

    /**
     * Public and based on the mutable followStatus, so it can be called again to update the follow
     * card. Example: for another user with followStatus 0, isReleaseTopic true and delete
     * permission, the follow, report and recommend-delete cards all show. For your own post with
     * recommendState -1, only delete shows.
     */
    fun refreshViews() {
        val deleteAuth = AccountManager.getOrCreateUserInfo().hasVistaRecommendDeleteAuth()

        // Other people's dynamic (supporting delete permission)
        if (targetUserId != AccountManager.getUid4()) {
            // A negative followStatus, such as the default -1, hides the follow card. viewLineOne
            // is left as set in the layout in this branch.
            binding.attentionCl.visibility = if (followStatus >= 0) View.VISIBLE else View.GONE
            binding.informCl.visibility = View.VISIBLE

            // A card like deleting your own dynamic
            if (isReleaseTopic && deleteAuth) {
                binding.viewLineRecommendDelete.visibility = View.VISIBLE
                binding.recommendDeleteCl.visibility = View.VISIBLE
            } else {
                binding.viewLineRecommendDelete.visibility = View.GONE
                binding.recommendDeleteCl.visibility = View.GONE
            }

            // Hide the options only shown for your own dynamic
            binding.viewLineTwo.visibility = View.GONE
            binding.deleteCl.visibility = View.GONE
            binding.viewLineThree.visibility = View.GONE
            binding.permitCoverVersionCl.visibility = View.GONE

        } else {
            // To show your own dynamic
            binding.attentionCl.visibility = View.GONE
            binding.informCl.visibility = View.GONE
            binding.viewLineOne.visibility = View.GONE
            binding.viewLineTwo.visibility = View.GONE
            binding.deleteCl.visibility = View.VISIBLE
            binding.viewLineThree.visibility = if (recommendState > -1) View.VISIBLE else View.GONE
            binding.permitCoverVersionCl.visibility =
                if (recommendState > -1) View.VISIBLE else View.GONE
        }

        // Only 1 shows the unfollow icon and texts; any other value, including -1, shows the
        // follow ones.
        if (followStatus == 1) {
            binding.attentionIv.setImageResource(R.drawable.icon_cancel_attention)
            binding.attentionTitleTv.text = getString(R.string.un_follow)
            binding.attentionDescTv.text = getString(R.string.text_cancel_follow_hint)
        } else {
            binding.attentionIv.setImageResource(R.drawable.icon_attention_trend)
            binding.attentionTitleTv.text = getString(R.string.follow)
            binding.attentionDescTv.text = getString(R.string.text_follow_hint)
        }

        // The switch is checked only when recommendState is 1. Its listener is attached after the
        // state is set, so setting the initial state does not call onRecommendChanged.
        binding.permitCoverVersionSwitch.isChecked = (recommendState == 1)
        binding.permitCoverVersionSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRecommendChanged(isChecked)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.attention_cl -> {
                listener?.onFollowClick()
                dismiss()
            }
            R.id.inform_cl -> {
                // Reports the target user by the string form of their id under "Trend", using the
                // current time as the first argument.
                ReportDialog.showReportWithIds(
                    System.currentTimeMillis(), activity?.supportFragmentManager, targetUserId.toString(), "Trend", 0, 0, 0, null
                )
                dismiss()
            }
            R.id.delete_cl -> {
                listener?.onDeleteClick()
                dismiss()
            }
            // This card only closes the sheet; the listener is not called.
            R.id.recommend_delete_cl -> {
                dismiss()
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Applied after the superclass call, so centered gravity is the value left on the window
        // attributes.
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Only onDeleteClick has to be implemented; the other callbacks default to doing nothing.
     */
    interface Listener2 {
        fun onFollowClick() {}
        fun onDeleteClick()
        fun onCancel() {}
        fun onRecommendChanged(isChecked: Boolean) {}
    }
}
