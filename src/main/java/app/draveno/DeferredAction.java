/*
 * A zero-argument function object that holds a microphone-open flag and a
 * DraveNoVoiceRecordController reference.
 */
package app.draveno;

import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public boolean $micOpen;
    public DraveNoVoiceRecordController $this_apply;

    public DeferredAction(boolean z, DraveNoVoiceRecordController draveNoVoiceRecordController) {
        throw null;
    }

    @Override
    public final Object invoke() {
        throw null;
    }
}
