package app.seat

/**
 * The five-mode seats with hearts enabled: FiveModeSeatProvider turns them on for this subclass.
 */
class HeartSeatProvider : FiveModeSeatProvider()
