/*
 * Declares a seat callback that adds nothing to SeatViewListener.
 */
package lantaren.pk.seat

import cn.lannenia.peanut.module.lantaren.SeatViewListener

interface SeatCallback : SeatViewListener
