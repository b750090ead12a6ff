/*
 * Holds a position together with an id and a title.
 */
package app.sing2

data class SingData(
    val position: Int,
    val id: Long,
    val title: String
)
