package decoration

import android.content.Context

/**
 * Where a list gets its [ItemDecorationBuilder]: create and builder for the spacing or divider of a
 * vertical list or grid, horizontal for a row of items.
 */
object ItemDecorations {
    @JvmStatic
    fun create(context: Context): ItemDecorationBuilder = ItemDecorationBuilder(context)

    @JvmStatic
    fun builder(context: Context): ItemDecorationBuilder = ItemDecorationBuilder(context)

    @JvmStatic
    fun horizontal(context: Context): ItemDecorationBuilder = ItemDecorationBuilder(context).apply { showHorizontal = true }
}
