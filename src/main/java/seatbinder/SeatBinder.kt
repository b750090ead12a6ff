package seatbinder

import app.seat.CommonSeatProvider

/** The room seats' binder, under the name the chorus centre seats import. */
typealias SeatBinder = CommonSeatProvider
