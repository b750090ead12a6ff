/*
 * Function whose invoke returns whatever PetGroupObserver.create() gives on each call; the int
 * constructor ignores its argument.
 */
package app.pet.task;

import cn.lannenia.peanut.module.lantaren.pet.PetGroupObserver;

import kotlin.jvm.functions.Function0;

public final class PetGroupLoader implements Function0 {
    public PetGroupLoader() {}

    @Override
    public final Object invoke() {
        return PetGroupObserver.create();
    }

    public PetGroupLoader(int i) {}
}
