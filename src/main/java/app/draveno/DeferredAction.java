package app.draveno;

import f01.a_2;

/**
 * Pairs a mic-open flag with the voice record controller it belongs to.
 */
public final class DeferredAction implements a_2 {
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
