/*
 * Holds a room's seat map, seat view holders and latest CP PK info, and queues the PK groups that
 * still need a relation choice after a round ends. updateCpInfo is the only writer of cpInfo and
 * of pendingGroups. showRelationDialog reads that queue from the activity-scoped instance and
 * opens the selection dialog only when the queue is non-empty.
 */
package cn.lannenia.peanut.module.lantaren.cp

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics2.EventReporter
import app.util.AppContextHolder
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.work.bean.CPPKGroup
import com.lannenia.work.bean.CPPKInfo
import app.json.JsonUtils
import java.util.ArrayList
import java.util.LinkedList

class CPSeatViewModel : ViewModel() {
    //麦位信息
    val seats = mutableMapOf<Long, LantaRenSeat>()
    val pendingGroups = LinkedList<CPPKGroup>()
    var cpInfo: CPPKInfo? = null
        private set
    val seatViewHolders: ArrayList<SeatBaseViewHolder> = arrayListOf()
    
    fun updateCpInfo(c: CPPKInfo?) {
        // REWARD updates are dropped, so cpInfo keeps the previous stage; null still passes
        // because null?.stage is null.
        if (c?.stage != "REWARD") {
            cpInfo = c
            val index = LantaRenManager.getInstance().mySeat?.index
            // Only a client whose own seat index is 0 reports the info as JSON, and a null info is
            // reported too.
            if (index == 0) {
                val context = AppContextHolder.getContext()
                EventReporter.reportAutoTrack(context, "info", "room", "cp_pk", JsonUtils.toJson(c))
            }

            // A null info leaves the queue as it is, so groups queued earlier survive reset().
            if (null != c) {
                pendingGroups.clear()
            }
            // Example: an OVER info with three groups, one with empty limit_relations, queues the
            // other two in their original order.
            if (c?.stage == "OVER") {
                c.over?.run {
                    groups?.forEach { group ->
                        if (!group.limit_relations.isNullOrEmpty()) {
                            pendingGroups.offer(group)
                        }
                    }
                }
            }
        }
    }

    fun reset() {
        seats.clear()
        updateCpInfo(null)
        seatViewHolders.clear()
    }

    companion object {
        fun showRelationDialog(activity: FragmentActivity, tips: Boolean) {
            // Resolves the instance scoped to this activity, so it sees only a queue filled
            // through that same instance.
            val viewModel = ViewModelProvider(activity).get(CPSeatViewModel::class.java)
            if (viewModel.pendingGroups.isEmpty()) {
                return
            }

            if (tips) {
                val index = LantaRenManager.getInstance().mySeat?.index
                ToastUtils.showToast(activity, if (index == 0) ToastUtils.getString(R.string.cp_pk_relation_select_host) else ToastUtils.getString(R.string.cp_pk_relation_select_audience))
            }
            CPTeamRelationSelectDialog.show(activity.supportFragmentManager)
        }
    }
}
