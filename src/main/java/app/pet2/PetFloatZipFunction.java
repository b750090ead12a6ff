/*
 * Two-argument function that casts both arguments to Float and returns
 * PetFloatHelper.notifyDragFinished's result; a non-Float argument throws ClassCastException.
 */
package app.pet2;

import cn.lannenia.peanut.module.petv3.PetFloatHelper;

import kotlin.jvm.functions.Function2;

public final class PetFloatZipFunction implements Function2 {
    public PetFloatZipFunction() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return PetFloatHelper.notifyDragFinished((Float) first, (Float) second);
    }

    public PetFloatZipFunction(int i) {
    }
}
