/*
 * Wraps GameImageSettingDialog.postGameImageEvent as a Kotlin Function0; each invoke calls it and
 * returns its result unchanged.
 */
package cn.lannenia.peanut.module.user.dialog;

public final class GameImageSettingProvider implements kotlin.jvm.functions.Function0 {

    public GameImageSettingProvider() {
    }

    @Override
    public final Object invoke() {
        return GameImageSettingDialog.postGameImageEvent();
    }

    /**
     * The int is ignored; this builds the same stateless object as the no-argument constructor.
     */
    public GameImageSettingProvider(int ignored) {
    }
}
