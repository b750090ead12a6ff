/*
 * Shows a full-height, non-cancelable CP relation reward dialog for a CPReward passed under
 * "object", and dismisses itself if that argument is absent. It fills a background image,
 * confession icon, description, title and up to two member seats. A four-second timer counts down
 * on screen and then closes the dialog. A failed background load closes it early. Teardown cancels
 * the timer and calls CPSeatViewModel.showRelationDialog with false.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.lannenia.work.bean.CPReward
import app.ui.binding.CpAnnounceRelationBinding

/**
 * CP关系奖励领取弹窗
 */
class CPAnnounceRelationDialog : BaseDialogFragment() {
    /**
     * Cancelled in onDestroyView so a pending onFinish does not act on a destroyed view.
     */
    private var timer: CountDownTimer? = null
    private lateinit var mBinding: CpAnnounceRelationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpAnnounceRelationBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        CPSeatViewModel.showRelationDialog(requireActivity(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reward: CPReward? = arguments?.getParcelable("object")
        // Without a reward there is nothing to show, so the dialog closes before any view is
        // filled and no timer is started.
        if (reward == null) {
            dismissAllowingStateLoss()
            return
        }
        // Back presses and outside touches do not close it; only the timer, a failed background
        // load or a null reward does.
        isCancelable = false
        mBinding.bgView.loadMedia(
            reward.receive_img,
            0,
            false,
            false,
            object : CommonNetImageView.ImageLoadCallback {
                override fun onComplete() {
                }

                override fun onResult(success: Boolean) {
                    // A failed background load dismisses at once, even while the countdown is
                    // running.
                    if (!success) {
                        dismissAllowingStateLoss()
                    } else {
                        mBinding.countDownTv.visibility = View.VISIBLE
                    }
                }

                override fun onSizeKnown(width: Int, height: Int) {

                }
            })
        ImageLoader.getLoader().loadInto(
            requireContext(), mBinding.confessionIconIv,
            reward.confessionIcon ?: "", UiUtils.defaultImageOptions()
        )
        mBinding.cpRelationTv.text = reward.reward_desc
        mBinding.relationTitleTv.text =
            getString(R.string.cp_pk_receive_holder, reward.limit_relation_name)
        // Item 0 fills seat 1 and item 1 fills seat 2; further items are ignored, and a missing
        // item leaves that seat at its layout default.
        reward.items?.getOrNull(0)?.let {
            mBinding.seat1View.setAvatarLayers(it.avatar, it.avatar_dress)
            mBinding.seat1Nick.text = it.nick
            mBinding.seat1RelationTv.text = it.limit_relation_name
        }
        reward.items?.getOrNull(1)?.let {
            mBinding.seat2View.setAvatarLayers(it.avatar, it.avatar_dress)
            mBinding.seat2Nick.text = it.nick
            mBinding.seat2RelationTv.text = it.limit_relation_name
        }
        mBinding.iconNameplateIv.loadMedia(reward.nameplate_icon, 0, false, false, null)
        mBinding.countDownTv.visibility = View.VISIBLE
        // Mirrors the timer length below. Each onTick subtracts one and redraws, so the label
        // steps down from "4s" by one per tick until onFinish dismisses.
        var remainingTime = 4
        mBinding.countDownTv.text = "4s"
        //倒计时
        timer = object : CountDownTimer(4 * 1000L, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingTime--
                mBinding.countDownTv.text = "${remainingTime}s"
            }
        }
        timer?.start()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Full height at the center, unlike CPAnnounceDialog, which only sets the gravity.
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }


    companion object {
        const val TAG = "CPAnnounceRelationDialog"

        fun show(activity: FragmentActivity, reward: CPReward) {
            try {
                (activity.supportFragmentManager.findFragmentByTag("CPTeamRelationSelectDialog") as? DialogFragment)?.dismissAllowingStateLoss()
                val dialog = CPAnnounceRelationDialog()
                dialog.arguments = bundleOf("object" to reward)
                dialog.show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }
}
