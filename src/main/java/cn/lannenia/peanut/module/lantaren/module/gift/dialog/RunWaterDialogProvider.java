/*
 * A no-argument Kotlin function whose invoke returns whatever
 * GiftRunWaterDialog.showRunWaterDetailDialog$lambda$38 returns, unchanged.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

public final class RunWaterDialogProvider implements kotlin.jvm.functions.Function0 {

    public RunWaterDialogProvider() {
    }

    @Override
    public final Object invoke() {
        return GiftRunWaterDialog.showRunWaterDetailDialog$lambda$38();
    }

    public RunWaterDialogProvider(int unused) {
    }
}
