/*
 * Shows a five-second result dialog for a CP round: it fills three team scores and six seats from
 * the activity-scoped CPSeatViewModel, then closes itself. The companion entry point may skip the
 * dialog and go straight to the winner announcement or the game-over rank. The view model's cpInfo
 * picks the stage, the titles and the groups. Its over.win, when set, is deep-copied into
 * onDismissAction. Every dismissal, whether by timer or close button, passes through
 * onDestroyView, which cancels the timer and then runs that action.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.common.CommonUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import com.lannenia.work.bean.CPPKGroup
import app.ui.binding.CpTeamDialogBinding
import filter.ContributionFilter
import app.seat.CommonSeatProvider
import lantaren.seat.TeamSeatFunc

class CPProgressResultDialog : BaseDialogFragment() {
    private lateinit var mBinding: CpTeamDialogBinding
    /**
     * Set only in onViewCreated and only when over.win exists; read once in onDestroyView.
     */
    private var onDismissAction: Runnable? = null
    /**
     * Created and started at the end of onViewCreated and cancelled in onDestroyView. It stays
     * null if cpInfo was null, so that dialog never closes on its own.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val TAG = "CPProgressResultDialog"

        fun showIfNeeded(activity: FragmentActivity) {
            try {
                // The view model is scoped to the activity, so this is the same cpInfo the room
                // screen and onViewCreated read.
                val cpInfo = ViewModelProvider(activity)[CPSeatViewModel::class.java].cpInfo
                // 有缺席人员的不展示，直接进入游戏结束榜单
                val over = cpInfo?.over
                if (over != null) {
                    var hasNoMissingRelationsUser = true
                    // Checks every group with no early exit. A single group with a non-empty
                    // limit_relations is enough to skip this dialog.
                    over.groups.forEach {
                        if (!it.limit_relations.isNullOrEmpty()) {
                            hasNoMissingRelationsUser = false
                        }
                    }
                    if (!hasNoMissingRelationsUser) {
                        if (over.win != null) {
                            // The first group's nameplate is copied onto the winner before the
                            // deep copy, so the announcement carries it. If group 0 is missing or
                            // has no icon, the winner's icon is set to null.
                            val relations = over.groups.getOrNull(0)?.nameplate_icon
                            over.win!!.nameplate_icon = relations
                            // The announcement gets a parcel deep copy, so later edits to the view
                            // model's win object do not change what it shows.
                            CPAnnounceDialog.show(
                                activity,
                                (CommonUtils.parcelDeepCopy(
                                    over.win,
                                    ContributionFilter()
                                ) as CPPKGroup?)!!
                            )
                        } else {
                            CPSeatViewModel.showGameOverRank(activity, true)
                        }
                        return
                    }
                }
                // Reached when there is no over result or no group has limit_relations; the dialog
                // itself then reads the stage.
                CPProgressResultDialog().show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpTeamDialogBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Every dismissal ends here, whether from the close button or the timer. Cancelling first
     * stops onFinish from firing on a torn-down dialog, and then the winner announcement, if one
     * was prepared, opens unless the host is being torn down or has saved its state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        val host = activity
        if (!isStateSaved && host != null && !host.isFinishing && !host.isChangingConfigurations) {
            onDismissAction?.run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeImage.setOnClickListener { dismissAllowingStateLoss() }

        val ac = requireActivity()
        val cpSeatVM = ViewModelProvider(ac)[CPSeatViewModel::class.java]
        val cpSeatViewHolders = cpSeatVM.seatViewHolders
        // With no cpInfo the view keeps its layout defaults, no seats are bound and no timer or
        // dismiss action is set.
        val cpInfo = cpSeatVM.cpInfo ?: return

        val stage = cpInfo.stage
        val allSeatItems = ArrayList<ArrayList<SeatLayout.SeatItem>>()
        val groups: List<CPPKGroup>?
        if (stage == "PK") {
            mBinding.apply {
                titleImage.setImageResource(R.drawable.cp_team_title)
                topOneBgImage.setImageResource(R.drawable.cp_team_top_one)
                group1Title.setText(R.string.cp_team1)
                group2Title.setText(R.string.cp_team2)
                group3Title.setText(R.string.cp_team3)
                score1Text.setBackgroundResource(R.drawable.cp_pk_score_2)
                // Each score shows 0 first, so a team with no group in the list still gets a
                // label; the loop below replaces it when a group exists.
                score1Text.text = getString(R.string.team_score_holder, 1, 0)
                score2Text.setBackgroundResource(R.drawable.cp_pk_score_2)
                score2Text.text = getString(R.string.team_score_holder, 2, 0)
                score3Text.setBackgroundResource(R.drawable.cp_pk_score_2)
                score3Text.text = getString(R.string.team_score_holder, 3, 0)
            }
            groups = cpInfo.pk?.groups
        } else {
            mBinding.apply {
                titleImage.setImageResource(R.drawable.cp_pk_title)
                topOneBgImage.setImageResource(R.drawable.cp_top_one_bg)
                group1Title.setText(R.string.cp_pk_team1)
                group2Title.setText(R.string.cp_pk_team2)
                group3Title.setText(R.string.cp_pk_team3)
                score1Text.setBackgroundResource(R.drawable.cp_pk_score_1)
                score1Text.text = getString(R.string.cp_pk_team_score, 1, 0)
                score2Text.setBackgroundResource(R.drawable.cp_pk_score_2)
                score2Text.text = getString(R.string.cp_pk_team_score, 2, 0)
                score3Text.setBackgroundResource(R.drawable.cp_pk_score_3)
                score3Text.text = getString(R.string.cp_pk_team_score, 3, 0)
                pkLastBgImage.setImageResource(R.drawable.cp_the_last_bg)
                pkLastMaskImage.setImageResource(R.drawable.cp_the_last_mask)
            }
            groups = cpInfo.over?.groups
        }

        if (!groups.isNullOrEmpty()) {
            groups.forEachIndexed { index, group ->
                val items = ArrayList<SeatLayout.SeatItem>()
                group.items?.forEach {
                    items.add(SeatLayout.SeatItem(it.uid, it.index))
                }
                allSeatItems.add(items)
                if (stage == "PK") {
                    // Group index 0 goes to score1, index 1 to score2, and index 2 or any later
                    // index to score3.
                    when (index) {
                        0 -> mBinding.score1Text.text = getString(R.string.team_score_holder, 1, group.score)
                        1 -> mBinding.score2Text.text = getString(R.string.team_score_holder, 2, group.score)
                        else -> mBinding.score3Text.text = getString(R.string.team_score_holder, 3, group.score)
                    }
                } else {
                    when (index) {
                        0 -> mBinding.score1Text.text = getString(R.string.cp_pk_team_score, 1, group.score)
                        1 -> mBinding.score2Text.text = getString(R.string.cp_pk_team_score, 2, group.score)
                        else -> mBinding.score3Text.text = getString(R.string.cp_pk_team_score, 3, group.score)
                    }
                }
            }
        }

        val vhs = arrayOf(
            CPDefaultSeatViewHolder(mBinding.seat1.root, TeamSeatFunc()),
            CPDefaultSeatViewHolder(mBinding.seat2.root, TeamSeatFunc()),
            CPDefaultSeatViewHolder(mBinding.seat3.root, TeamSeatFunc()),
            CPDefaultSeatViewHolder(mBinding.seat4.root, TeamSeatFunc()),
            CPDefaultSeatViewHolder(mBinding.seat5.root, TeamSeatFunc()),
            CPDefaultSeatViewHolder(mBinding.seat6.root, TeamSeatFunc()),
        )
        // Binds the six dialog seats by position from the room's seat holders. A seat stays
        // unbound when there is no holder at that index or its tag is not a LantaRenSeat.
        vhs.forEachIndexed { index, vh ->
            if (index < cpSeatViewHolders.size) {
                val lantaRenSeat = cpSeatViewHolders[index].itemView.tag as? LantaRenSeat
                if (lantaRenSeat != null) {
                    // The double-bang requires every CPDefaultSeatViewHolder built above to have a
                    // non-null seatCallback once constructed.
                    CommonSeatProvider.bindSeat(requireActivity(), vh, lantaRenSeat, lantaRenSeat.index, vh.seatCallback!!)
                }
            }
        }

        val over = cpInfo.over
        if (over?.win != null) {
            // The first group's nameplate is copied onto win in place, on the shared view model
            // object, before the snapshot is taken. This matches showIfNeeded.
            val relations = cpInfo.over!!.groups.getOrNull(0)?.nameplate_icon
            cpInfo.over!!.win!!.nameplate_icon = relations
            val data = CommonUtils.parcelDeepCopy(cpInfo.over!!.win, ContributionFilter()) as CPPKGroup?
            onDismissAction = Runnable {
                // Runs later from onDestroyView. By then onDestroyView has already checked that
                // the host activity is present and not finishing.
                CPAnnounceDialog.show(requireActivity(), data!!)
            }
        }

        // Closes after 5000 ms; the 1000 ms ticks do nothing. Dismissing then triggers
        // onDestroyView, which runs the announcement.
        countDownTimer = object : CountDownTimer(5 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Centres the dialog window on top of whatever the base class sets.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
