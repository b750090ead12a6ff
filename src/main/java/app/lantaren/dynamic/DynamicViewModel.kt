package app.lantaren.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.room.DalbeZoConfigBean
import cn.lannenia.peanut.bean.room.LantaRenDynamic
import cn.lannenia.peanut.bean.room.orDefault
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance

class DynamicViewModel: ViewModel() {

    val dynamicLiveData = MutableLiveData<LantaRenDynamic?>()

    /**
     * Falls back to the default config before any dynamic has loaded.
     */
    fun getDalbeZoConfig(): DalbeZoConfigBean = dynamicLiveData.value?.dalbeZoConfig.orDefault()

    fun removeDiscountBalance(discountBalance: DiscountBalance) {
        val data = dynamicLiveData.value
        // The same object is re-posted only when an item was actually removed, so observers
        // refresh the coupon and banner views.
        if (data?.discount_balances?.remove(discountBalance) == true) {
            dynamicLiveData.value = dynamicLiveData.value
        }
    }

}
