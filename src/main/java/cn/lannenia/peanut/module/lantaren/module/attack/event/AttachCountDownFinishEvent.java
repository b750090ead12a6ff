/*
 * Marker event with no fields that signals the countdown finished. @Keep stops it from being
 * stripped or renamed.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

@Keep
public final class AttachCountDownFinishEvent {
}
