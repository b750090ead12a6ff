package lantaren.gift.api;

import java.util.Map;

import cn.lannenia.peanut.bean.DiyGiftInfoBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint of the DIY gift: the gift boxes that one can fill and the user's backpack
 * gifts to fill them with, for the room and the use it is asked for (gift_user_type). Signed
 * params travel in the query.
 */
public interface GiftService {
    @POST("api/auth/gift/use")
    Observable<HttpResponse<DiyGiftInfoBean>> postGiftUse(@QueryMap Map<String, Object> params);
}
