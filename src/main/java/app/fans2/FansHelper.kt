/*
 * Adds, refreshes and removes one fans-club button, found by R.id.fans_button, inside a room's
 * view group. addFansButton decides from the room's collect status, the club join status and
 * anchor mode whether to show it, then builds it at once or after the collect animation. The
 * button replaces the collect view and shows either an "add" state or the user's club level icon.
 * It reports a view event, and a click reports again and opens FansHomeDialog. updateFansButton
 * refreshes an existing button or falls back to addFansButton, and removeFansButton detaches it.
 */
package app.fans2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.ui.binding.FansButtonStubBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.fans.FansHomeDialog
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView

class FansHelper {

    fun addFansButton(activity: LantaRenActivity, group: ViewGroup, roomCombineInfo: LantaRenCombineInfo, animate: Boolean) {
        if (!LantaRenManager.getInstance().isOwnerMode()) return
        // Nothing is added outside owner mode, and this id lookup keeps the group to at most one
        // button.
        if (group.findViewById<View?>(R.id.fans_button) != null) {
            return
        }
        val lantaRen = roomCombineInfo.voice_room
        val fansClub = roomCombineInfo.fans_club
        val isAnchor = LantaRenManager.getInstance().isAnchorRoom()
        // `&&` binds before `||`, so the button shows when the room is collected, or the user
        // joined (join_status == 1), or this is an anchor room; e.g. collect false, fans_club
        // null, anchor true still shows it.
        val show = if (lantaRen != null && lantaRen.collect_status) {
            true
        } else { fansClub != null && fansClub.join_status == 1 || isAnchor }
        if (!show) return

        // The id is checked again because, with animate, this runs later and another call may have
        // added the button in between.
        val add = Runnable {
            if (group.findViewById<View?>(R.id.fans_button) != null) {
                return@Runnable
            }
            // The group must contain tv_chat_room_collect or `!!` throws; INVISIBLE keeps its
            // layout space while the button sits over it.
            val collect = group.findViewById<View?>(R.id.tv_chat_room_collect)!!
            collect.visibility = View.INVISIBLE
            val inflater = activity.layoutInflater
            val binding = FansButtonStubBinding.bind(inflater.inflate(R.layout.view_stub_fans_button, null))
            // These constraints pin the button to the parent's top, bottom and start, and only
            // take effect in a ConstraintLayout.
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            group.addView(binding.root, lp)
            // The click lambda captures this var, so the value assigned further down is the one
            // each click reports.
            var source = ""
            binding.root.setOnClickListener(DebouncedClickListener { openFansHomeDialog(source, activity, it) })
            // Read again: the button may be added after a delay
            val fansClub = roomCombineInfo.fans_club
            // Anchors and users who have not joined get the selected background with the add icon;
            // with animate the join tip appears on the next handler turn and hides 3000 ms later.
            if (isAnchor || fansClub == null || fansClub.join_status != 1) {
                binding.rootLayout.isSelected = true
                binding.levelIcon.setImageResource(R.drawable.fans_dj_add)
                if (animate) {
                    activity.handler.post { showJoinTip(binding) }
                    activity.handler.postDelayed(Runnable { hideJoinTip(binding) }, 3000)
                }
                source = if (isAnchor) "Anchor" else "UserNotJoin"
            } else {
                source = "UserJoined"
                // A joined user's background is selected only while activate_status is 1.
                binding.rootLayout.isSelected = fansClub.activate_status == 1
                ImageLoader.getInstance().loadBasic(activity, binding.levelIcon, fansClub.tag?.icon)
            }
            // The view report and the click report in openFansHomeDialog use the same event
            // numbers, told apart by the "source" extra.
            val params = JsonParams()
            params.put("source", source)
            val extra = params.params.toString()
            AnalyticsReporter.reportViewWithExtra(activity, -7402, 25, extra)
        }
        val collect = group.findViewById<LottieAnimationView>(R.id.collect_anim)
        if (animate) {
            // The button appears 100 ms before the collect animation ends; e.g. a 1500 ms
            // animation gives a 1400 ms delay.
            activity.handler.postDelayed(add, (collect.getDuration() - 100).toLong())
        } else {
            add.run()
        }
    }

    /**
     * Reports the click with the captured source, then shows a new FansHomeDialog tagged with its
     * class name.
     */
    private fun openFansHomeDialog(source: String?, activity: LantaRenActivity, v: View?) {
        val params = JsonParams()
        params.put("source", source)
        val extra = params.params.toString()
        AnalyticsReporter.reportClickWithExtra(activity, -7402, 25, extra)
        val fundHomeDialog = FansHomeDialog()
        fundHomeDialog.show(activity.supportFragmentManager, FansHomeDialog::class.java.getName())
    }

    private fun showJoinTip(binding: FansButtonStubBinding) {
        // The transition animates the visibility change of the join tip.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.joinTipText.visibility = View.VISIBLE
    }

    private fun hideJoinTip(binding: FansButtonStubBinding) {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.joinTipText.visibility = View.GONE
    }

    /**
     * Does nothing when no button is present.
     */
    fun removeFansButton(group: ViewGroup) {
        val view = group.findViewById<View?>(R.id.fans_button)
        if (view != null) {
            group.removeView(view)
        }
    }

    /**
     * A missing button goes through addFansButton without animation, so its show rules apply; with
     * a button present, a null fans_club leaves it unchanged, and the anchor flag is not consulted
     * here.
     */
    fun updateFansButton(activity: LantaRenActivity, group: ViewGroup, roomCombineInfo: LantaRenCombineInfo) {
        val view = group.findViewById<View?>(R.id.fans_button)
        if (view == null) {
            addFansButton(activity, group, roomCombineInfo, false)
            return
        }
        val fansClub = roomCombineInfo.fans_club
        if (fansClub == null) {
            return
        }
        val binding = FansButtonStubBinding.bind(view)
        if (fansClub.join_status != 1) {
            binding.rootLayout.isSelected = true
            binding.levelIcon.setImageResource(R.drawable.fans_dj_add)
        } else {
            binding.rootLayout.isSelected = fansClub.activate_status == 1
            ImageLoader.getInstance().loadBasic(activity, binding.levelIcon, fansClub.tag?.icon)
        }
    }
}
