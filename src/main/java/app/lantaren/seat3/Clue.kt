package app.lantaren.seat3

/**
 * public defaults to false; as a constructor var it is part of equals and hashCode.
 */
data class Clue(val clue: String, var `public`: Boolean = false) {
    /** Whether the clue is published, under the name the clue lists read it by. */
    val publicFlag: Boolean get() = `public`
}
