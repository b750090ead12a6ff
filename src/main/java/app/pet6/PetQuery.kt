/*
 * Holds five nullable query values, each defaulting to empty or zero.
 */
package app.pet6

class PetQuery(
    val tag: String? = "",
    val name:String? = "",
    val weight: Double? = 0.0,
    val count: Int? = 0,
    val code:String? = ""
)
