package app.room.music;

import java.util.Map;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.RoomMusic;
import cn.lannenia.peanut.bean.RoomMusicListBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of a room's uploaded music: the list and its search, adding, removing,
 * pinning to the top and moving a song to another room. Signed params travel in the query.
 */
public interface RoomMusicService {
    @GET("api/auth/voice/rooms/music/list")
    Observable<HttpResponse<RoomMusicListBean>> getRoomMusicList(@QueryMap Map<String, Object> params);

    @GET("api/auth/voice/rooms/music/search")
    Observable<HttpResponse<RoomMusicListBean>> searchRoomMusic(@QueryMap Map<String, Object> params);

    @POST("api/auth/voice/rooms/music/add")
    Observable<HttpResponse<BasePageBean<RoomMusic>>> addRoomMusic(@QueryMap Map<String, Object> params);

    @POST("api/auth/voice/rooms/music/{id}/remove")
    Observable<HttpResponse<Boolean>> removeMusic(@Path("id") long id, @QueryMap Map<String, Object> params);

    @POST("api/auth/voice/rooms/music/{id}/top")
    Observable<HttpResponse<Boolean>> setMusicTop(@Path("id") long id, @QueryMap Map<String, Object> params);

    @POST("api/auth/voice/rooms/music/transfer")
    Observable<HttpResponse<Boolean>> transferMusic(@QueryMap Map<String, Object> params);
}
