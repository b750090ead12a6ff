/*
 * An empty marker class with no fields, so an instance carries meaning only through its type.
 */
package cn.lannenia.peanut.module.message.lantaren.event;

import androidx.annotation.Keep;

@Keep
public final class RefreshImChatPageEvent {
}
