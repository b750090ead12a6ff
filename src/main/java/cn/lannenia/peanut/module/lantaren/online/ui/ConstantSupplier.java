/*
 * A Kotlin Function0 whose invoke takes no action and returns the Unit.INSTANCE field.
 */
package cn.lannenia.peanut.module.lantaren.online.ui;

import kotlin.jvm.functions.Function0;

import core.Unit;

public final class ConstantSupplier implements Function0 {
    public ConstantSupplier() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantSupplier(int i) {}
}
