package cn.lannenia.peanut.view

/**
 * A child view that [ViewDragConstraintLayout] lets the user move around by touch.
 */
interface DraggableView
