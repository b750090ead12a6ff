/*
 * Declares Retrofit endpoints for personal dress-up exhibition data and classic gifts, with each
 * call marked @ApiAuthRequired. Query parameters come in as a map, and the two write calls also
 * send a raw OkHttp RequestBody, so the caller picks the body's media type and encoding. Each
 * method returns an ApiObservable wrapping an HttpResponse of the typed bean or Object.
 */
package app.costume2;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.gift.ClassicGiftGroup;
import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean;
import cn.lannenia.peanut.module.user.costume.bean.CostumeListBean;

import api.ApiAuthRequired;

import annotations.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface CostumeApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @GET("api/auth/user/dressup/exhibition/personal_list")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<CostumeListBean>> getPersonalList(
            @QueryMap @NonNull2 Map<String, Object> queryMap
    );

    @GET("api/auth/user/dressup/exhibition/personal_show")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<CostumeDetailsBean>> getPersonalShow(
            @QueryMap @NonNull2 Map<String, Object> queryMap
    );

    @GET("api/auth/gift/classic")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<ClassicGiftGroup>> getClassicGifts(
            @QueryMap @NonNull2 Map<String, Object> queryMap
    );

    /**
     * The opt call uses PUT, while the setting call below uses POST on a sibling path, so the verb
     * has to match the endpoint.
     */
    @PUT("api/auth/user/dressup/exhibition/opt")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> updateExhibition(
            @QueryMap @NonNull2 Map<String, Object> queryMap,
            @Body @NonNull2 RequestBody requestBody
    );

    @POST("api/auth/user/dressup/exhibition/setting")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> saveExhibitionSetting(
            @QueryMap @NonNull2 Map<String, Object> queryMap,
            @Body @NonNull2 RequestBody requestBody
    );
}
