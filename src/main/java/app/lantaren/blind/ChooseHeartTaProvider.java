package app.lantaren.blind;

import cn.lannenia.peanut.module.lantaren.mode.blind.dialog.ChooseHeartTaDialog;

import kotlin.jvm.functions.Function0;

public final class ChooseHeartTaProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Every invoke returns whatever ChooseHeartTaDialog.newSeatAdapter gives back.
        return ChooseHeartTaDialog.newSeatAdapter();
    }
}
