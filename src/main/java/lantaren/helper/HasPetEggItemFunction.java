package lantaren.helper;

import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean;
import cn.lannenia.peanut.module.lantaren.helper.LantaRenBottomOperatorHelper;

/**
 * Casts its argument to RoomActiveAggregationUIBean, so any other type throws ClassCastException.
 */
public final class HasPetEggItemFunction implements f01.l_2 {
    public HasPetEggItemFunction() {
    }

    @Override
    public final Object invoke(Object o) {
        return LantaRenBottomOperatorHelper.hasPetEggItem((RoomActiveAggregationUIBean) o);
    }

    public HasPetEggItemFunction(int i) {
    }
}
