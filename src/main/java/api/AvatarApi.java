/*
 * Retrofit builds each request from the relative path and the caller's maps. Each call returns a
 * cold Observable of HttpResponse, so nothing is sent until it is subscribed.
 */
package api;

import java.util.Map;

import cn.lannenia.peanut.module.welratro.bean.PortraitListBean;
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * AI 分身的接口：分身信息、形象列表、保存标签与创建分身。GET 的参数和签名都在 query 里；POST 的内容在
 * JSON body 里，签名仍在 query。
 */
public interface AvatarApi {
    @GET("api/auth/avatar/info")
    Observable<HttpResponse<WelraTroInfoBean>> getWelraTroInfo(@QueryMap Map<String, Object> params);

    @GET("api/auth/avatar/portraits")
    Observable<HttpResponse<PortraitListBean>> getPortraitList(@QueryMap Map<String, Object> params);

    /**
     * The caller builds the JSON RequestBody, and the answer's data is read as a plain Object.
     */
    @POST("api/auth/avatar/tags")
    Observable<HttpResponse<Object>> saveTags(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * This answers with the same bean type as getWelraTroInfo.
     */
    @POST("api/auth/avatar/create")
    Observable<HttpResponse<WelraTroInfoBean>> createAvatar(@QueryMap Map<String, Object> params, @Body RequestBody body);
}
