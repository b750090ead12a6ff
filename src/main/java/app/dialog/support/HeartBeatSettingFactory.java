package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenHeartBeatSettingDialog;

import f01.a_2;

/**
 * invoke returns LantaRenHeartBeatSettingDialog.newSeatAdapter. The int constructor ignores its
 * argument.
 */
public final class HeartBeatSettingFactory implements a_2 {
    public HeartBeatSettingFactory() {}

    @Override
    public final Object invoke() {
        return LantaRenHeartBeatSettingDialog.newSeatAdapter();
    }

    public HeartBeatSettingFactory(int i) {}
}
