/*
 * Wraps a single dyId string in an immutable holder.
 */
package dyid

class DyIdHolder(
    val dyId:String
) {
}
