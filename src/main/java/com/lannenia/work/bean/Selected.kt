package com.lannenia.work.bean

/**
 * An item of a list that the user picks from: whether it is picked.
 */
abstract class Selected {
    var isSelected: Boolean = false
}
