/*
 * Event that carries one int position for a limit up toggle.
 */
package cn.lannenia.peanut.module.user.contract.event;

import androidx.annotation.Keep;

@Keep
public final class ToggleLimitUpEvent {
    private final int position;

    public ToggleLimitUpEvent(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }
}
