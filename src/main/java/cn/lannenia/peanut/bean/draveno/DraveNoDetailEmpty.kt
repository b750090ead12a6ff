package cn.lannenia.peanut.bean.draveno

/**
 * The row shown in place of a tree hole's comments when it has none.
 */
class DraveNoDetailEmpty
