/*
 * Marker event with no fields; its type alone is the signal. @Keep stops it from being stripped or
 * renamed.
 */
package cn.lannenia.peanut.module.lantaren.mode.union.event;

import androidx.annotation.Keep;

@Keep
public final class ToggleRefreshUnionRoomPetEvent {
}
