package app.giftapi;

import java.util.Map;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.gift.InteractGifts;
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean;
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of a voice room's gift lists: the interact gifts, the gifts sent in the room
 * and the game prop gifts. Signed params travel in the query.
 */
public interface GiftApi {
    @GET("api/auth/voice/rooms/gift/interact/list")
    Observable<HttpResponse<InteractGifts>> getInteractGifts(@QueryMap Map<String, Object> params);

    @GET("api/auth/voice/rooms/{voice_room_id}/gift/records")
    Observable<HttpResponse<BasePageBean<SendGiftRecordBean>>> getSendGiftRecords(@Path("voice_room_id") long lantaRenId, @QueryMap Map<String, Object> params);

    @GET("api/auth/voice/rooms/gift/sud/props")
    Observable<HttpResponse<SudPropGiftBean>> getSudPropGifts(@QueryMap Map<String, Object> params);
}
