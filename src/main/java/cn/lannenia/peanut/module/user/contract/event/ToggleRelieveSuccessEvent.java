/*
 * Marker event with no data that reports a relieve success.
 */
package cn.lannenia.peanut.module.user.contract.event;

import androidx.annotation.Keep;

@Keep
public final class ToggleRelieveSuccessEvent {
    public ToggleRelieveSuccessEvent() {
    }
}
