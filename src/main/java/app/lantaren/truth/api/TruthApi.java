package app.lantaren.truth.api;

import java.util.Map;

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint of the room's truth-or-dare game: the game's state for the given users.
 */
public interface TruthApi {
    @GET("api/auth/voice/rooms/truth/info")
    Observable<HttpResponse<TruthInfoBean>> getTruthInfo(@QueryMap Map<String, Object> params);
}
