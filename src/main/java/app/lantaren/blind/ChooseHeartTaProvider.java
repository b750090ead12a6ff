package app.lantaren.blind;

import cn.lannenia.peanut.module.lantaren.mode.blind.adapter.ChooseHeartTaAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ChooseHeartTaProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Every invoke returns a new, empty ChooseHeartTaAdapter (ChooseHeartTaDialog's seat adapter).
        return new ChooseHeartTaAdapter(new ArrayList());
    }
}
