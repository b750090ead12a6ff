package binder

import app.seat.CommonSeatProvider

/** The room seats' binder, under the name the chorus seat column imports. */
typealias SeatBinder = CommonSeatProvider
