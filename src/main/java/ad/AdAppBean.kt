/*
 * Holds the icon, display text and source type key for an app recognized from a link.
 */
package ad

import androidx.annotation.DrawableRes

data class AdAppBean(
    @DrawableRes val icon: Int = 0,
    val txt: String,
    val fromType: String
)
