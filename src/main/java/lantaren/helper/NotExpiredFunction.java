package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class NotExpiredFunction implements kotlin.jvm.functions.Function1 {
    public NotExpiredFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        // An aggregation item is not expired while it is still active.
        return ((RoomActiveAggregationUIBean) o).isActive();
    }

    public NotExpiredFunction(int i) {
    }
}
