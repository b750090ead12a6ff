/*
 * Kept event carrying one countdown progress value. The value is stored as given, and no range or
 * unit is set here.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

@Keep
public final class AttachCountDownProgressEvent {
    private final long progress;

    public AttachCountDownProgressEvent(long progress) {
        this.progress = progress;
    }

    public final long getProgress() {
        return this.progress;
    }
}
