package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenCountdownSettingDialog;

import f01.a_2;

/**
 * invoke returns the result of LantaRenCountdownSettingDialog.createSeatAdapter. The int
 * constructor ignores its argument.
 */
public final class CountdownSettingProvider implements a_2 {
    public CountdownSettingProvider() {}

    @Override
    public final Object invoke() {
        return LantaRenCountdownSettingDialog.createSeatAdapter();
    }

    public CountdownSettingProvider(int i) {}
}
