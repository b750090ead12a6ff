package seatfunc

/**
 * The seat binding of the chorus room's vertical seat column: the song rooms' seat, with nothing
 * of its own.
 */
open class VerticalSeatFunc : SeatFunc()
