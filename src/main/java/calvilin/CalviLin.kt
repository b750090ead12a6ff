/*
 * Pairs a gift with an atomic flag so tryClaim succeeds for only one caller.
 */
package calvilin

import com.lannenia.work.bean.GiftBean
import java.util.concurrent.atomic.AtomicBoolean

class CalviLin(val giftId: Long, val gift: GiftBean) {

    private val claimed = AtomicBoolean(false)

    fun tryClaim(): Boolean {
        return claimed.compareAndSet(false, true)
    }
}
