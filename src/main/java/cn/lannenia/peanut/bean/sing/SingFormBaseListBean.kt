/*
 * Wraps a list of song-list entries that may be null.
 */
package cn.lannenia.peanut.bean.sing

class SingFormBaseListBean(val datas: List<SingFormListBean>? = null)
