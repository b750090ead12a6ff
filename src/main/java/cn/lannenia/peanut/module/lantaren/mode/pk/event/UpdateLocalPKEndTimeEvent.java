/*
 * Kept event that carries one PK end time. The value is stored exactly as given, and no unit is
 * set here.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.event;

import androidx.annotation.Keep;

@Keep
public final class UpdateLocalPKEndTimeEvent {
    private final long endTime;

    public UpdateLocalPKEndTimeEvent(long endTime) {
        this.endTime = endTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }
}
