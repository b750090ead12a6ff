package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance

/**
 * The coupon picked for a gift, shared in the activity between the coupon picker that sets it
 * and the gift send dialog that observes it; null when none is picked.
 */
class SelectCouponViewModel : ViewModel() {
    val selectedBalance = MutableLiveData<DiscountBalance?>()
}
