package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenCountdownSettingDialog;

import kotlin.jvm.functions.Function0;

/**
 * invoke returns the result of LantaRenCountdownSettingDialog.createSeatAdapter. The int
 * constructor ignores its argument.
 */
public final class CountdownSettingProvider implements Function0 {
    public CountdownSettingProvider() {}

    @Override
    public final Object invoke() {
        return LantaRenCountdownSettingDialog.createSeatAdapter();
    }

    public CountdownSettingProvider(int i) {}
}
