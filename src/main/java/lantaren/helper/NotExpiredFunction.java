package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;
import cn.lannenia.peanut.module.lantaren.helper.LantaRenBottomOperatorHelper.TimerRunnable;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class NotExpiredFunction implements f01.l_2 {
    public NotExpiredFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        return TimerRunnable.isNotExpired((RoomActiveAggregationUIBean) o);
    }

    public NotExpiredFunction(int i) {
    }
}
