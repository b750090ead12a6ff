/*
 * Callbacks from the card stack layout manager: drag progress, a swipe, a card entering or leaving
 * the top, coming to rest and each layout pass.
 */
package cn.lannenia.peanut.view.cardstackview

import android.view.View
import cardstack.DragHelper

/**
 * 卡片堆的回调：拖动中（方向和拖出的比例）、滑走、新的顶部卡片出现、卡片离开、停下、重新布局
 */
interface CardStackListener {
    fun onCardDragging(direction: DragHelper, ratio: Float)

    fun onCardSwiped(direction: DragHelper)

    fun onCardAppeared(view: View, position: Int)

    fun onCardDisappeared(view: View, position: Int)

    fun onCardStackIdle()

    fun onLayoutChanged()
}
