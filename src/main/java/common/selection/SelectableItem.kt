/*
 * A selectable entry pairing an optional item id with a selected flag.
 */
package common.selection

class SelectableItem(
    val itemId: Int? = -1,
    var selected: Boolean = false
)
