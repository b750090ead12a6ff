/*
 * Adds a progress lookup and a callback for one changed string key-value entry to
 * SeatViewListener.
 */
package lorsalor

import cn.lannenia.im.bean.blind.BlindProgressBean
import cn.lannenia.peanut.module.lantaren.SeatViewListener

interface LorsaLorListener : SeatViewListener {
    fun getProgress(): BlindProgressBean?

    fun onExtraUpdated(extra: Map.Entry<String, String>)
}
