package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class HasH5ItemFunction implements kotlin.jvm.functions.Function1 {
    public HasH5ItemFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        // The bottom bar's banner filter: whether the aggregation item is an H5 item.
        return ((RoomActiveAggregationUIBean) o).getDataH5() != null;
    }

    public HasH5ItemFunction(int i) {
    }
}
