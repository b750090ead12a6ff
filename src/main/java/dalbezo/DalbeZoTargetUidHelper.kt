/*
 * Picks which user ids a flower gift targets. A non-empty given list wins; otherwise it uses the
 * distinct positive uids from occupied seats in LantaRenManager, or else an empty list.
 */
package dalbezo

import cn.lannenia.im.bean.keep.DalbeZoBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * 送花目标 uid 解析：有列表用列表；为空时用当前麦上用户作为互动对象。
 */
object DalbeZoTargetUidHelper {

  fun resolveTargetUids(
    targetUids: List<Long>?,
  ): List<Long> {
    if (!targetUids.isNullOrEmpty()) {
      return targetUids
    }
    val onSeat = LantaRenManager.getInstance().onSeatList
      ?.filter { it.isOn && it.user != null }
      ?.mapNotNull { seat -> seat.user?.uid?.takeIf { it > 0L } }
      ?.let { it.distinct() } ?: emptyList()
    if (onSeat.isNotEmpty()) {
      DalbeZoLogger.logInfo(
        "resolveTargetUids fallback from on-mic seats=$onSeat",
      )
    }
    return onSeat
  }

  fun withResolvedTargetUids(
    bean: DalbeZoBean,
  ): DalbeZoBean {
    val resolved = resolveTargetUids(bean.target_uids)
    // If the lists are equal, the same bean is returned unchanged; otherwise a copy holds a
    // mutable list of the resolved uids.
    if (resolved == bean.target_uids) {
      return bean
    }
    return bean.copy(target_uids = resolved.toMutableList())
  }
}
