/*
 * Drives the three-team section of a CP PK panel: it shows or hides the section's views and their
 * rank artwork, keeps a single countdown to the PK end time, and fills in each team's score and
 * reward description from a CPPK snapshot. bindPk is the main entry point. It restarts the
 * countdown only when the end time changes, and it rearranges seats through SeatLayout once every
 * on-stage uid has seat data. It also compares each incoming group with the one stored from the
 * previous call to decide whether the last-place images must change. reset and showPunishment both
 * stop the timer; reset also hides the section and pauses the top animation.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CpPart3Binding
import app.common.util.AnimViewHelper
import app.datetime.DateUtils
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.CPPK
import com.lannenia.work.bean.CPPKGroup
import media.glide.WeMediaLoader
import lantaren.seat.BasePart

class CPPart3(
    val activity: FragmentActivity,
    val seatLayout: SeatLayout,
    val seatData: Map<Long, LantaRenSeat>,
    val binding: CpPart3Binding
) : BasePart(0) {

    /**
     * Maps String view tags to the drawable that view should show. The keys are read from string
     * resources in init, and updatePartVisibility looks up each referenced view's tag here.
     */
    private val rankDrawables = mutableMapOf<String, Int>()

    /**
     * Holds the last bound group for each of the three slots. It starts with three default
     * CPPKGroup placeholders so bindPk can always read an old group at index 0 to 2 and compare
     * its showShadow() with the new one.
     */
    private val groups = mutableListOf<CPPKGroup>().apply {
        add(0, CPPKGroup())
        add(1, CPPKGroup())
        add(2, CPPKGroup())
    }

    /**
     * The one running countdown, or null. startCountDown keeps it when its endTime matches, and
     * reset and showPunishment cancel and drop it.
     */
    private var countDownTimer: EndTimeCountDown? = null

    private val rank1Group: RankScoreGroup
    private val rank2Group: RankScoreGroup
    private val rank3Group: RankScoreGroup

    /**
     * Toggles one team's reward description between a collapsed view and an expanded view.
     * Clicking either view swaps them and records the state in expanded, which bindText keeps when
     * the text changes.
     */
    inner class RankScoreGroup(val showView: TextView, val foldView: View) {

        private var enabled = false

        private var expanded = false

        init {
            showView.setOnClickListener {
                onShowClick(it)
            }

            foldView.setOnClickListener {
                onFoldClick(it)
            }
        }

        private fun onShowClick(it: View) {
            foldView.visibility = View.VISIBLE
            showView.visibility = View.GONE

            expanded = true
        }

        private fun onFoldClick(it: View) {
            foldView.visibility = View.GONE
            showView.visibility = View.VISIBLE

            expanded = false
        }

        /**
         * Reapplies visibility from the stored flags without touching the text.
         */
        fun refresh() {
            if (enabled) {
                showView.visibility = if (expanded) View.GONE else View.VISIBLE
                foldView.visibility = if (expanded) View.VISIBLE else View.GONE
            } else {
                foldView.visibility = View.GONE
                showView.visibility = View.GONE
            }
        }

        /**
         * Null or empty text hides both views whatever expanded is; otherwise the view matching
         * expanded is shown. Only showView receives the text.
         */
        fun bindText(text: String?) {
            if (text.isNullOrEmpty()) {
                foldView.visibility = View.GONE
                showView.visibility = View.GONE
                showView.text = ""
            } else {
                showView.visibility = if (expanded) View.GONE else View.VISIBLE
                foldView.visibility = if (expanded) View.VISIBLE else View.GONE
                showView.text = text
            }
        }
    }

    init {
        rankDrawables[activity.getString(R.string.tag_cp_top_one_bg)] = R.drawable.cp_top_one_bg
        rankDrawables[activity.getString(R.string.tag_cp_pk_score_1)] = R.drawable.cp_pk_score_1
        rankDrawables[activity.getString(R.string.tag_cp_pk_score_2)] = R.drawable.cp_pk_score_2
        rankDrawables[activity.getString(R.string.tag_cp_pk_score_3)] = R.drawable.cp_pk_score_3

        // The rank groups must be assigned before updatePartVisibility(true) runs, because it
        // calls bindText on each of them.
        rank1Group = RankScoreGroup(binding.rank1DescTv, binding.rank1DescFoldTv)
        rank2Group = RankScoreGroup(binding.rank2DescTv, binding.rank2DescFoldTv)
        rank3Group = RankScoreGroup(binding.rank3DescTv, binding.rank3DescFoldTv)
        updatePartVisibility(true)
    }

    /**
     * For each view referenced by the group that carries a String tag, an ImageView gets the
     * tagged drawable as its image and a TextView gets it as its background when visible. Hiding
     * sets resource 0 so the images are dropped. Tags missing from rankDrawables leave the view
     * unchanged when showing.
     */
    fun updatePartVisibility(visible: Boolean) {
        binding.groupPart3.visibility = if (visible) View.VISIBLE else View.GONE
        binding.groupPart3.referencedIds.forEach {
            val view = binding.rootView.findViewById<View>(it)
            val tag = view.tag
            if (tag is String) {
                if (view is ImageView) {
                    if (visible) {
                        rankDrawables[tag]?.run {
                            view.setImageResource(this)
                        }
                    } else {
                        view.setImageResource(0)
                    }
                } else if (view is TextView) {
                    if (visible) {
                        rankDrawables[tag]?.run {
                            view.setBackgroundResource(this)
                        }
                    } else {
                        view.setBackgroundResource(0)
                    }
                }
            }
        }

        // The top-one animation is loaded only when showing; reset pauses it separately.
        if (visible) {
            val loader = WeMediaLoader.withView(binding.topOneBgIv)
            loader.setUrl("https://assets.example/client/normalImg/common/cppk/first_wing.pag")
            loader.loadPagImage(binding.topOneBgIv)
        }

        // Scores and descriptions are cleared on both show and hide, so values from a previous
        // round stay blank until bindPk fills them again.
        binding.score1Tv.text = ""
        binding.score2Tv.text = ""
        binding.score3Tv.text = ""
        rank1Group.bindText("")
        rank2Group.bindText("")
        rank3Group.bindText("")

        // The add-time handler is attached, wrapped in DebouncedClickListener, only while visible,
        // and it is removed on hide.
        if (visible) {
            binding.btAddTime.setOnClickListener(DebouncedClickListener {
                onAddTimeClick(it)
            })
        } else {
            binding.btAddTime.setOnClickListener(null)
        }
    }

    private fun onAddTimeClick(view: View) {
        CPAddTimeDialog.show(activity.supportFragmentManager)
    }

    /**
     * Keeps the endTime the timer was built for, so startCountDown can tell whether a new request
     * targets the same end.
     */
    abstract class EndTimeCountDown(val endTime: Long, total: Long, step: Long) : CountDownTimer(total, step)

    /**
     * Ticks every 1000 ms, formatting the remaining millis into the progress label; on finish the
     * label reads 00:00.
     */
    private inner class PkCountDownTimer(endTime: Long, total: Long) : EndTimeCountDown(endTime, total, 1000L) {
        override fun onTick(millis: Long) {
            binding.topProgressTv.text = DateUtils.formatCountDown(millis)
        }

        override fun onFinish() {
            binding.topProgressTv.text = "00:00"
        }
    }

    /**
     * Hiding first clears texts and the add-time listener. The animation and timer are then
     * stopped and the countdown views hidden.
     */
    fun reset() {
        updatePartVisibility(false)
        AnimViewHelper.pause(binding.topOneBgIv)
        countDownTimer?.cancel()
        countDownTimer = null
        binding.topProgressTv.text = ""
        binding.countDownGroup.visibility = View.GONE
    }

    /**
     * Replaces the countdown with the punishment label and widens the label to 68dp;
     * startCountDown later sets it back to 48dp. Only one mask is applied: slot 2's shadow if it
     * currently has an image, otherwise slot 3's.
     */
    fun showPunishment() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.topProgressTv.setText(R.string.cp_pk_punishment)

        binding.topProgressTv.layoutParams.width = UiUtils.dpToPx(68)
        binding.topProgressTv.requestLayout()

        binding.btAddTime.visibility = View.GONE

        if (binding.last2ShadowIv.drawable != null) {
            binding.last2ShadowIv.setImageResource(R.drawable.cp_the_last_mask)
        } else if (binding.last3ShadowIv.drawable != null) {
            binding.last3ShadowIv.setImageResource(R.drawable.cp_the_last_mask)
        }

        rank1Group.bindText("")
        rank2Group.bindText("")
        rank3Group.bindText("")
    }

    /**
     * An endTime of 0 is ignored. Example: an endTime 90,000 ms after the current time gives a
     * 90,000 ms countdown ticking each second. An endTime that has already passed only shows 00:00
     * and leaves any existing timer in place.
     */
    fun startCountDown(endTime: Long) {
        if (endTime == 0L) {
            return
        }

        if (binding.topProgressTv.layoutParams.width != UiUtils.dpToPx(48)) {
            binding.topProgressTv.layoutParams.width = UiUtils.dpToPx(48)
        }

        val remainTime = endTime - UiUtils.getCurrentTime()
        if (remainTime <= 0) {
            binding.topProgressTv.text = "00:00"
            return
        }

        // The running countdown already targets this end time
        if (countDownTimer?.endTime == endTime) {
            return
        }

        // The older timer is cancelled before the new one replaces it, so only one timer writes to
        // the label.
        countDownTimer?.cancel()

        PkCountDownTimer(endTime, remainTime).run {
            countDownTimer = this
            this.start()
        }
    }

    /**
     * A null cppk does nothing. The countdown starts even when groups is empty; only the seat
     * arrangement and team bindings need groups.
     */
    fun bindPk(cppk: CPPK?, isPunishment: Boolean, useDefaultScoreRewardDesc: Boolean = false) {
        cppk ?: return
        startCountDown(cppk.pk_end_time)
        // The add-time button is made visible only for the user in seat index 0; this method never
        // hides it.
        LantaRenManager.getInstance().getMySeat()?.run {
            if (index == 0) {
                if (binding.btAddTime.visibility != View.VISIBLE) {
                    binding.btAddTime.visibility = View.VISIBLE
                }
            }
        }
        if (cppk.groups.isEmpty()) {
            return
        }
        // Every item goes into seatInfo, but only uids above 0 must be present in seatData. For
        // example, items with uids 7, 0 and 9 need keys 7 and 9; otherwise seat arrangement is
        // skipped for this call.
        val stageUidList = mutableListOf<Long>()
        val seatInfo = mutableListOf<SeatLayout.SeatItem>()
        cppk.groups.forEach { group ->
            group.items?.forEach { item ->
                if (item.uid > 0) {
                    stageUidList.add(item.uid)
                }
                seatInfo.add(SeatLayout.SeatItem(item.uid, item.index))
            }
        }
        if (seatData.keys.containsAll(stageUidList)) {
            seatLayout.arrangeSeats(seatInfo, useDefaultScoreRewardDesc)
        }
        // Only the first three groups are bound; extra groups are skipped, although index still
        // counts them.
        var index = 0
        cppk.groups.forEach { group ->
            if (index < this.groups.size) {
                val oldGroup = this.groups[index]

                this.groups[index] = group

                val scoreText =
                    activity.getString(R.string.cp_pk_team_score, group.rank, group.score)

                // During punishment the description is empty, which makes bindText hide both
                // description views.
                val rankDesc = if (isPunishment) {
                    ""
                } else {
                    group.score_reward_desc
                }

                when (index) {
                    0 -> {
                        binding.score1Tv.text = scoreText
                        rank1Group.bindText(rankDesc)
                    }
                    1 -> {
                        binding.score2Tv.text = scoreText
                        rank2Group.bindText(rankDesc)
                        // Last-place images change only when showShadow() differs from the
                        // previously stored group. Slot 0 has no such images.
                        if (oldGroup.showShadow() != group.showShadow()) {
                            binding.last2BgIv.setImageResource(if (group.showShadow()) R.drawable.cp_the_last_bg else 0)
                            binding.last2ShadowIv.setImageResource(if (group.showShadow()) R.drawable.cp_the_last_shadow else 0)
                        }
                    }
                    2 -> {
                        binding.score3Tv.text = scoreText
                        rank3Group.bindText(rankDesc)
                        if (oldGroup.showShadow() != group.showShadow()) {
                            binding.last3BgIv.setImageResource(if (group.showShadow()) R.drawable.cp_the_last_bg else 0)
                            binding.last3ShadowIv.setImageResource(if (group.showShadow()) R.drawable.cp_the_last_shadow else 0)
                        }
                    }
                }
            }
            ++index
        }
    }
}
