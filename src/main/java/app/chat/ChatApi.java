/*
 * Declares the Retrofit endpoints for the chat screens: red packet lookup, family and alliance
 * group chat info, alliance membership apply check, and the voice scheduling group verify and info
 * calls. Each method returns an RxJava Observable that wraps the server's HttpResponse envelope.
 * Callers pass request parameters in a map that Retrofit encodes as query parameters.
 */
package app.chat;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.RedPackageResult;
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean;
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean;
import cn.lannenia.peanut.module.union.chat.bean.VeltaRiaVerifyBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;
import f41.m_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ChatApi {
    /**
     * The red packet id fills the {redPackId} path segment, and the map supplies any further query
     * parameters.
     */
    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/activity/red_pack/{redPackId}")
    Observable<HttpResponse<RedPackageResult>> getRedPackage(@m_2 @Path("redPackId") Long redPackId, @QueryMap @l_2 Map<String, Object> map);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/family/chat/info")
    Observable<HttpResponse<CommGroupDetailBean>> getFamilyChatInfo(@QueryMap @l_2 Map<String, Object> map);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/alliance/chat/info")
    Observable<HttpResponse<CommGroupDetailBean>> getAllianceChatInfo(@QueryMap @l_2 Map<String, Object> map);

    /**
     * The payload is typed as Object, so callers only get the envelope's status and not a typed
     * body.
     */
    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/alliance/member/apply/check")
    Observable<HttpResponse<Object>> checkAllianceMemberApply(@QueryMap @l_2 Map<String, Object> map);

    /**
     * This is the only call in this interface that sends a request body along with the query map.
     */
    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/voice/scheduling/groups/chat/verify")
    Observable<HttpResponse<VeltaRiaVerifyBean>> verifyVeltaRiaChat(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/voice/scheduling/groups/info")
    Observable<HttpResponse<VeltaRiaGroupInfoBean>> getVeltaRiaGroupInfo(@QueryMap @l_2 Map<String, Object> map);
}
