/*
 * Empty event type with no fields; @Keep keeps the class through shrinking.
 */
package cn.lannenia.peanut.module.union.event;

import androidx.annotation.Keep;

@Keep
public final class UnionApplyStatusUpdateEvent {
}
