package cn.lannenia.peanut.bean

/**
 * 心愿单的一键操作信息
 */
class OneKeyBean
