package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class HasPetEggItemFunction implements kotlin.jvm.functions.Function1 {
    public HasPetEggItemFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        // The bottom bar's banner filter: whether the aggregation item is a pet egg item.
        return ((RoomActiveAggregationUIBean) o).getPetEgg() != null;
    }

    public HasPetEggItemFunction(int i) {
    }
}
