/*
 * Carries one nullable QuickMessageInfo; data class equality compares that value.
 */
package app.im.event

import cn.lannenia.im.bean.keep.QuickMessageInfo

data class QuickMessageClickEvent(val data: QuickMessageInfo?) {
}
