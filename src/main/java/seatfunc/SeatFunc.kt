package seatfunc

import app.seat.SingSeatItem

/**
 * The seat binding of the song rooms (KTV, chorus, song grabbing) and the game seats: the music
 * room's seat, with nothing of its own.
 */
open class SeatFunc : SingSeatItem()
