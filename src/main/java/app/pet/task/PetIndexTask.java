package app.pet.task;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PetIndexTask implements Function0 {
    public final PetViewHelper owner;
    public final int index;

    public PetIndexTask(PetViewHelper owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Posts the index captured at construction, then returns Unit.INSTANCE as the result.
        owner.postIndexMessage(index);
        return Unit.INSTANCE;
    }

}
