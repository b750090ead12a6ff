package app.pet.task;

import cn.lannenia.peanut.module.lantaren.pet.PetGroupObserver;

import f01.a_2;

public final class PetGroupLoader implements a_2 {
    public PetGroupLoader() {}

    @Override
    public final Object invoke() {
        // Each invoke calls PetGroupObserver.create() again; the loader keeps no result.
        return PetGroupObserver.create();
    }

    public PetGroupLoader(int i) {}
}
