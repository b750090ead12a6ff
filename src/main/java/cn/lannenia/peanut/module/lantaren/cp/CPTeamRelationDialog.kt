/*
 * Shows a centered dialog with a team rank label, the win reward text, and the avatars and
 * nicknames of two seats, then closes itself after two seconds. The group and both seats arrive as
 * Parcelables in the arguments set by show. Each is read as optional, so a missing one leaves its
 * views unchanged. The timer started in onViewCreated is cancelled in onDestroyView, so its finish
 * cannot dismiss after the view is gone.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.CpRelationBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import com.lannenia.work.bean.CPPKGroup

class CPTeamRelationDialog : BaseDialogFragment() {
  private lateinit var mBinding: CpRelationBinding
  /**
   * Kept so onDestroyView can cancel it; it stays null until onViewCreated runs.
   */
  private var countDownTimer: CountDownTimer? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    mBinding = CpRelationBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    countDownTimer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.getParcelable<CPPKGroup>("object")?.let{
      // Ranks 1 to 3 map to their strings, and any other rank leaves the label blank.
      mBinding.rankTv.text = when (it.rank) {
        1 -> getString(R.string.cp_team1)
        2 -> getString(R.string.cp_team2)
        3 -> getString(R.string.cp_team3)
        else -> ""
      }
      mBinding.cpRelationTv.text = it.win_reward_desc
    }
    arguments?.getParcelable<LantaRenSeat>("seat1")?.let{
      val user = it.user
      // A seat with no user passes null avatar and dress and sets a null nick.
      mBinding.seat1View.setAvatarLayers(user?.avatar, user?.avatar_dress)
      mBinding.seat1Nick.text = user?.nick
    }
    arguments?.getParcelable<LantaRenSeat>("seat2")?.let{
      val user = it.user
      mBinding.seat2View.setAvatarLayers(user?.avatar, user?.avatar_dress)
      mBinding.seat2Nick.text = user?.nick
    }
    // Close automatically after two seconds
    countDownTimer = object : CountDownTimer(2000, 1000) {
      // Ticks are ignored; only onFinish acts.
      override fun onTick(millisUntilFinished: Long) {
      }

      override fun onFinish() {
        // dismissAllowingStateLoss lets the close go ahead even if the host's state is already
        // saved.
        dismissAllowingStateLoss()
      }

    }
    countDownTimer?.start()
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.gravity = Gravity.CENTER
  }

  companion object {
    const val TAG = "CPTeamRelationDialog"
    /**
     * Both seats are required by the signature. Exceptions from show are swallowed.
     */
    fun show(fragmentManager: FragmentManager, win: CPPKGroup, seat1: LantaRenSeat, seat2: LantaRenSeat) {
      try {
        CPTeamRelationDialog().apply {
          arguments = bundleOf(
            "object" to win,
            "seat1" to seat1,
            "seat2" to seat2
          )
        }.show(fragmentManager, TAG)
      } catch (e: Exception) {
      }
    }
  }
}
