/*
 * Marker event with no fields that asks for a home refresh. @Keep stops it from being stripped.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

@Keep
public final class RefreshAttachHomeEvent {
}
