package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;
import cn.lannenia.peanut.module.lantaren.helper.LantaRenBottomOperatorHelper;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class HasH5ItemFunction implements f01.l_2 {
    public HasH5ItemFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        return LantaRenBottomOperatorHelper.hasH5Item((RoomActiveAggregationUIBean) o);
    }

    public HasH5ItemFunction(int i) {
    }
}
