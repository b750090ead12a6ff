/*
 * Reports exposure of private-summon messages in a message list, at most once per welviLioId.
 * attachExposureTracking hands AutoExposureManager a callback that receives a list position.
 * reportWelviLioSummon resolves that position to a message, filters it and sends the -500/22 view
 * event with the id stored as fans_group_id.
 */
package lantaren.summon

import android.view.View
import analytics2.AnalyticsReporter
import analytics2.ItemClickCallback
import androidx.lifecycle.LifecycleOwner
import app.util.ParamMap
import cn.lannenia.common.statistics.AutoExposureManager
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.LantaRenPrivateSummonAttachment
import cn.lannenia.im.utils.MessageListPanel

/**
 * 魔法灯（私域召唤）消息曝光上报辅助。
 */
object PrivateSummonExposureHelper {

    /**
     * 魔法灯召唤消息进入可视区时，按消息携带的 welviLioId 进行曝光上报（事件 key -500）。
     *
     * 以 welviLioId 记录已上报集合，避免重复上报。
     * 列表的 recyclerView 为空时不处理。
     */
    @JvmStatic
    fun attachExposureTracking(lifecycleOwner: LifecycleOwner, listPanel: MessageListPanel) {
        val rv = listPanel.recyclerView ?: return
        // The set belongs to this one attach call, so attaching twice to the same panel keeps two
        // independent sets, each of which may report the same id once.
        val reported = LinkedHashSet<Long>()
        AutoExposureManager.create(rv, lifecycleOwner, object : ItemClickCallback {
            override fun onItemClick(position: Int, view: View) {
                reportWelviLioSummon(listPanel, position, reported)
            }
        }, onlyOnce = true)
    }

    /**
     * 对指定（可视区内）消息位置尝试曝光上报 -500 / 22。
     *
     * 仅当该消息为魔法灯召唤消息且 welviLioId > 0 时上报；通过 [reported] 以 welviLioId
     * 去重避免重复上报。
     */
    private fun reportWelviLioSummon(listPanel: MessageListPanel, position: Int, reported: MutableSet<Long>) {
        // The position is resolved against the adapter when the callback runs; a null adapter or a
        // null item ends the call without reporting.
        val model = listPanel.adapter?.getItem(position) ?: return
        val command = CommandAttachmentUtil.getCommand(model) ?: return
        val attachment = command as? LantaRenPrivateSummonAttachment ?: return
        val welviLioId = attachment.welviLioId
        if (welviLioId <= 0) return
        // add returns false for an id already in the set, so two messages that both carry id 123
        // send only one event.
        if (!reported.add(welviLioId)) return
        val map = ParamMap()
        map.put("fans_group_id", welviLioId)
        AnalyticsReporter.reportViewWithExtra(
            listPanel.recyclerView?.context,
            -500,
            22,
            map.toJsonString(),
        )
    }
}
