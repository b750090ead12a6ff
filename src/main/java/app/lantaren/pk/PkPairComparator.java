package app.lantaren.pk;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.PKAnimationQueueManager;

import kotlin.jvm.functions.Function2;

public final class PkPairComparator implements Function2 {
    public PkPairComparator() {}

    /**
     * Both arguments must be PKAnimation, or the cast throws ClassCastException; the ordering
     * itself is the queue's: lower priority value first, then insertion order (sequenceId).
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PKAnimationQueueManager.PKAnimation first = (PKAnimationQueueManager.PKAnimation) obj;
        PKAnimationQueueManager.PKAnimation second = (PKAnimationQueueManager.PKAnimation) obj2;
        if (first.getPriority() != second.getPriority()) {
            return Integer.compare(first.getPriority(), second.getPriority());
        }
        return Long.compare(first.getSequenceId(), second.getSequenceId());
    }

    public PkPairComparator(int i) {}
}
