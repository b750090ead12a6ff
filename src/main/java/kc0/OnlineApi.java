package kc0;

import java.util.Map;

import cn.lannenia.peanut.bean.LantaRenOnlineTabListBean;
import cn.lannenia.peanut.bean.LantaRenOnlineUserListBean;
import cn.lannenia.peanut.bean.LantaRenVipSeatListBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of a voice room's online list: the users in the room, the VIP seats and the
 * tabs of a live record. Signed params travel in the query.
 */
public interface OnlineApi {
    @GET("api/auth/voice/rooms/live/online/users")
    Observable<HttpResponse<LantaRenOnlineUserListBean>> onlineUsers(@QueryMap Map<String, Object> params);

    @GET("api/auth/voice/rooms/live/vip/seats")
    Observable<HttpResponse<LantaRenVipSeatListBean>> vipSeats(@QueryMap Map<String, Object> params);

    @GET("api/auth/voice/rooms/live/record/tabs")
    Observable<HttpResponse<LantaRenOnlineTabListBean>> liveRecordTabs(@QueryMap Map<String, Object> params);
}
