package seatfunc

import app.seat.SingSeatItem

/**
 * The default seat renderer (the one SeatBaseViewHolder falls back to), under the name the KTV,
 * rob-song and chorus seat holders give it.
 */
typealias SeatFunc = SingSeatItem
