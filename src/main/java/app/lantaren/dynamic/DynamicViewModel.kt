/*
 * Holds the last fetched room dynamic in one LiveData shared across the activity. It offers typed
 * reads of its parts and a removal that republishes the value so observers see the change.
 */
package app.lantaren.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.room.DalbeZoConfigBean
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.LantaRenDynamicKt
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadDisplayTimerBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadSkinInfoBean

class DynamicViewModel: ViewModel() {

    val dynamicLiveData = MutableLiveData<LantaRenDynamic?>()

    /**
     * Falls back through orDefault when no dynamic or config is loaded, so callers always get a
     * config object.
     */
    fun getDalbeZoConfig(): DalbeZoConfigBean = LantaRenDynamicKt.orDefault(dynamicLiveData.value?.dalbeZoConfig)

    /**
     * The world headline's display durations and skins of the last loaded dynamic; null before it
     * loads.
     */
    fun getDisplayTimerList(): ArrayList<WorldHeadDisplayTimerBean>? = dynamicLiveData.value?.world_message_duration_list

    fun getHeadSkinList(): ArrayList<WorldHeadSkinInfoBean>? = dynamicLiveData.value?.world_head_line_skins

    /**
     * Removing from the list in place does not notify observers. Reassigning the same value makes
     * LiveData dispatch again, and this only happens when equals matched an element.
     */
    fun removeDiscountBalance(discountBalance: DiscountBalance) {
        val data = dynamicLiveData.value
        if (data?.discount_balances?.remove(discountBalance) == true) {
            dynamicLiveData.value = dynamicLiveData.value
        }
    }

}
