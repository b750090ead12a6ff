/*
 * Grid span lookup: the item at position 0 takes four spans, and every other item takes one.
 */
package cn.lannenia.peanut.module.lantaren

import androidx.recyclerview.widget.GridLayoutManager

class SeatSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) {
            4
        } else {
            1
        }
    }
}
