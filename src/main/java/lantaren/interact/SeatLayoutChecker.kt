/*
 * Tells whether a seat view listener is one of a fixed set of seat layout types, using instance
 * checks only.
 */
package lantaren.interact

import cn.lannenia.peanut.module.lantaren.DefaultSeatLayout
import cn.lannenia.peanut.module.lantaren.SeatViewListener

import lantaren.seat.EmptyLantaRenSeatListener

import app.solo.SoloRoomView

import app.lantaren.seat2.SeatEventListener

import app.lantaren.seat3.GameSeatHost

import lorsalor.LorsaLorListener

import ixlelio.SeatLayoutController

import lantaren.disco.GameSeatView

import lantaren.pk.seat.SeatCallback

object SeatLayoutChecker {

    const val LAYOUT_TYPE_COUNT = 3

    /**
     * Returns true if [seatLayout] is a known seat listener type
     * (e.g. DefaultSeatLayout, SoloRoomView, LorsaLorListener, SeatCallback, SeatEventListener).
     */
    fun isKnownLayout(seatLayout: SeatViewListener): Boolean {
        // Checks nine types; any match returns true. Any other SeatViewListener implementation
        // returns false.
        return seatLayout is DefaultSeatLayout
                || seatLayout is SoloRoomView
                || seatLayout is LorsaLorListener
                || seatLayout is SeatCallback
                || seatLayout is SeatEventListener
                || seatLayout is EmptyLantaRenSeatListener
                || seatLayout is GameSeatHost
                || seatLayout is GameSeatView
                || seatLayout is SeatLayoutController
    }
}
