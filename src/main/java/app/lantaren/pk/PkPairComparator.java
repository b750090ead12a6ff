package app.lantaren.pk;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.PKAnimationQueueManager;

import f01.p_2;

public final class PkPairComparator implements p_2 {
    public PkPairComparator() {}

    /**
     * Both arguments must be PKAnimation, or the cast throws ClassCastException; the ordering
     * itself comes from compareAnimations.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PKAnimationQueueManager.compareAnimations((PKAnimationQueueManager.PKAnimation) obj, (PKAnimationQueueManager.PKAnimation) obj2);
    }

    public PkPairComparator(int i) {}
}
