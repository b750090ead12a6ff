/*
 * Function that casts its argument to a PetHalfBinding and returns what
 * PetHalfDialog.setupRoundedOutline returns for it; both constructors behave alike.
 */
package app.pet2;

import cn.lannenia.peanut.module.petv3.PetHalfDialog;

import app.ui.binding.PetHalfBinding;

import kotlin.jvm.functions.Function1;

public final class PetHalfDialogFunction implements Function1 {
    public PetHalfDialogFunction() {
    }

    @Override
    public final Object invoke(Object binding) {
        return PetHalfDialog.setupRoundedOutline((PetHalfBinding) binding);
    }

    public PetHalfDialogFunction(int i) {
    }
}
