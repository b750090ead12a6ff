package cn.lannenia.peanut.module.message.event;

import androidx.annotation.Keep;

/**
 * Marker event posted when a friend option changes, so sticky-top state can be refreshed.
 */
@Keep
public final class SessionStickyTopChangedEvent {
}
