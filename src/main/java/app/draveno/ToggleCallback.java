/*
 * A one-argument function that holds a DraveNoVoiceRecordController and always returns Unit.
 */
package app.draveno;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleCallback implements Function1 {
    public final DraveNoVoiceRecordController $parent;

    public ToggleCallback(DraveNoVoiceRecordController draveNoVoiceRecordController) {
        this.$parent = draveNoVoiceRecordController;
    }

    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        return Unit.INSTANCE;
    }
}
