/*
 * Lets code that takes a Kotlin Function0 get a seat adapter lazily; the class keeps no state, so
 * every invoke calls the dialog's static method again.
 */
package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenHeartBeatSettingDialog;

import kotlin.jvm.functions.Function0;

/**
 * invoke returns LantaRenHeartBeatSettingDialog.newSeatAdapter. The int constructor ignores its
 * argument.
 */
public final class HeartBeatSettingFactory implements Function0 {
    public HeartBeatSettingFactory() {}

    @Override
    public final Object invoke() {
        return LantaRenHeartBeatSettingDialog.newSeatAdapter();
    }

    public HeartBeatSettingFactory(int i) {}
}
