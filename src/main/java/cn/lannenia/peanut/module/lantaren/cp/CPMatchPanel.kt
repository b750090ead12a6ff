/*
 * Drives the CP match section of a seat screen: it shows or hides a group of images and three team
 * score labels, and applies match updates to both the seat layout and the scores. Three stored
 * group items hold the last known state; setGroupVisible resets them to placeholders and the
 * labels to "0", and updateMatch compares incoming groups against them so that a label is
 * rewritten only when its score changes. An update is applied only when every user id in it has an
 * entry in seatData. The guild entry view reports a click and then navigates to the guild room
 * route.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.CPMatch
import com.lannenia.work.bean.CPMatchGroupItem
import lantaren.seat.LantaRenPart
import app.ui.binding.CpPart2Binding
import app.route.RouteScheme
import app.net.ApiUrls
import analytics2.AnalyticsReporter

class CPMatchPanel(
    val activity: Activity,
    val seatLayout: SeatLayout,
    val seatData: Map<Long, LantaRenSeat>,
    val binding: CpPart2Binding
) : LantaRenPart() {

    /**
     * 上一次赛事更新信息
     */
    private val matchGroups = mutableListOf(CPMatchGroupItem(-1, emptyList()), CPMatchGroupItem(-1, emptyList()), CPMatchGroupItem(-1, emptyList()))

    //图片 tag 与图片资源的对应
    private val pulseTags = mutableMapOf<String, Int>()
    /**
     * The tag strings come from resources, so the keys match whatever tag text the layout's images
     * carry. setGroupVisible reads pulseTags, so it is called only after the map is filled, and
     * the images are set as soon as the panel is built.
     */
    init {
        pulseTags[activity.getString(R.string.tag_pulse_line)] = R.drawable.pulse_line
        pulseTags[activity.getString(R.string.tag_team2)] = R.drawable.team2
        pulseTags[activity.getString(R.string.tag_team1)] = R.drawable.team1
        pulseTags[activity.getString(R.string.tag_team3)] = R.drawable.team3
        pulseTags[activity.getString(R.string.tag_center_line)] = R.drawable.center_pulse_line
        pulseTags[activity.getString(R.string.tag_cp_title2)] = R.drawable.cp_title2
        setGroupVisible(true)
        binding.guildEntryView.setOnClickListener(
            DebouncedClickListener {
                openGuildRoute(it)
            }
        )
    }

    private fun openGuildRoute(v: View) {
        AnalyticsReporter.reportClick(activity, -3201, 25)
        RouteScheme.navigate(ApiUrls.GuildRouteConstants.GUILD_ROOM_URL, null)
    }

    /**
     * Only the views referenced by groupPart2 are visited. An ImageView whose tag is a String gets
     * the drawable mapped to that tag when shown, and a tag with no mapping keeps its current
     * image. When hidden, the image is set to resource 0, which clears it. Views without a String
     * tag are left alone.
     */
    fun setGroupVisible(isVisible: Boolean) {
        binding.groupPart2.visibility = if (isVisible) View.VISIBLE else View.GONE
        //设置图片
        binding.groupPart2.referencedIds.forEach {
            (binding.root.findViewById<View>(it) as? ImageView)?.apply {
               if (this.tag is String) {
                   if (isVisible) {
                       //设置图片
                       (this.tag as String).let { tag ->
                           pulseTags[tag]?.let { imgId ->
                               this.setImageResource(imgId)
                           }
                       }
                   } else {
                       this.setImageResource(0)
                   }
               }
            }
        }
        // Scores and stored groups are reset on both show and hide, so the next updateMatch
        // compares each group against a fresh placeholder rather than against the previous match.
        binding.team1ScoreTv.text = "0"
        binding.team2ScoreTv.text = "0"
        binding.team3ScoreTv.text = "0"
        for (i in matchGroups.indices) {
            matchGroups[i] = CPMatchGroupItem(-1, emptyList())
        }
    }

    fun hideGroup() {
        setGroupVisible(false)
    }

    /**
     * CP赛事更新
     */
    fun updateMatch(bean: CPMatch?) {
        // A null bean, null groups or an empty group list leave the panel untouched.
        bean?.let {
            it.groups?.let { newGroups ->
                if(newGroups.isEmpty()) return@let

                // Collects the user ids of all groups in order, skipping groups whose uids are
                // null or empty. For groups with uids [5, 7] and [9, 11], the list is [5, 7, 9,
                // 11].
                val ids = mutableListOf<Long>()
                newGroups.forEach {
                    if(!it.uids.isNullOrEmpty()) {
                        it.uids!!.forEach {
                            ids.add(it.toLong())
                        }
                    }
                }
                //座位数据不全时不更新
                if(!seatData.keys.containsAll(ids)) return@let

                // Seat items are built in the same order as ids, each with a null second argument,
                // and the whole list is passed to the layout in one call.
                val items = mutableListOf<SeatLayout.SeatItem>()

                ids.forEach {
                    items.add(SeatLayout.SeatItem(it, null))
                }
                seatLayout.updateSeats(items)

                //更新记分板
                newGroups.forEachIndexed { index, cpMatchGroupItem ->
                    if (index < matchGroups.size) {
                        // Only the first three groups are stored and shown; a fourth or later
                        // group is ignored. The stored item is replaced even when its score is
                        // unchanged, while the label for index 0, 1 or 2 is written only on a
                        // change.
                        val old = matchGroups[index]
                        matchGroups[index] = cpMatchGroupItem
                        if (old.score != cpMatchGroupItem.score) {
                            when(index) {
                                0 -> {
                                    binding.team1ScoreTv.text = cpMatchGroupItem.score.toString()
                                }
                                1 -> {
                                    binding.team2ScoreTv.text = cpMatchGroupItem.score.toString()
                                }
                                2 -> {
                                    binding.team3ScoreTv.text = cpMatchGroupItem.score.toString()
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
