package listener

import lantaren.interact.SeatActionListener

/** The room seats' click listener, under the name the chorus seat views take. */
typealias SeatListener = SeatActionListener
