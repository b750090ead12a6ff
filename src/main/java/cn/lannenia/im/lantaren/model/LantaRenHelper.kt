/*
 * Stateless companion helpers that turn a LantaRenInfo seat type into a seat count and find or
 * move the seat whose index is 10000 in a seat list. handleBossSeatIndex maps a seat index to its
 * list position, and handleBossSeatSort moves the 10000 seat to a requested slot in a copy of the
 * list.
 */
package cn.lannenia.im.lantaren.model

class LantaRenHelper {

    companion object {
        fun getLantaRenSeatType(lantaRenInfo: LantaRenInfo):Int {
           // Any unmatched seatType yields 9.
           return  when (lantaRenInfo.seatType){
                "TWO_SEAT" -> 2
                "FIVE_SEAT" -> 5
                "SEVEN_SEAT" -> 7
                "EIGHT_SEAT" -> 8
                "TEN_SEAT" -> 10
                else -> 9
            }
        }

        /**
         * 处理老板麦位数据坑位，返回老板麦位排序
         * （老板麦位的 index 为 10000）
         */
        fun handleBossSeatIndex(list: List<LantaRenSeat?>?, seatIndex: Int):Int {
            if (list.isNullOrEmpty()) {
                return seatIndex
            }
            if (seatIndex == 10000) {
                val ownerIndex = list.indexOfFirst { it != null && it.index == 10000 }
                return if (ownerIndex != -1) ownerIndex else seatIndex
            } else {
                // If the list has no seat with index 10000, the index is returned unchanged
                // instead of being turned into a list position.
                if (list.none { it != null && it.index == 10000 }) {
                    return seatIndex
                }
                // When such a seat exists, seatIndex 3 found at list position 4 returns 4, and a
                // seatIndex that is not found returns 3 unchanged.
                val micIndex = list.indexOfFirst { it != null && it.index == seatIndex }
                return if (micIndex != -1) micIndex else seatIndex
            }
        }

        /**
         * 排序老板坑位
         *
         * @param showOwner  是否显示老板坑
         * @param ownerPosition 老板坑位置
         */
        fun handleBossSeatSort(list: List<LantaRenSeat?>?, showOwner: Boolean = false, ownerPosition: Int = 1): List<LantaRenSeat?>? {
            if (list.isNullOrEmpty()) {
                return list
            }
            if (!showOwner) {
                return list
            }
            if (list.none { it != null && it.index == 10000 }) {
                return list
            }
            // Works on a copy, so the caller's list is never mutated.
            val l = ArrayList(list)
            val ownerIndex = l.indexOfFirst { it != null && it.index == 10000 }
            if (ownerIndex < 0) {
                return l
            }
            val data = l.removeAt(ownerIndex)
            val maxPosition = l.size
            // The position is clamped to the shortened size: with 5 seats, removing the owner
            // leaves 4, so ownerPosition 9 inserts at 4, the end.
            val position = if (ownerPosition > maxPosition) maxPosition else ownerPosition
            l.add(position, data)
            return l
        }
    }


}
