package cn;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The effect templates' requests (EffectModel): the signed parameters (type, page, page_size) go in
 * the query map.
 */
public interface EffectApi {
    @GET("api/auth/effect/templates")
    Observable<HttpResponse<EffectTemplateListBean>> getTemplates(@QueryMap Map<String, Object> params);

    /** The list filtered by type; page_size is sent only with a page. */
    @GET("api/auth/effect/templates/filter")
    Observable<HttpResponse<EffectTemplateListBean>> getTemplatesFiltered(@QueryMap Map<String, Object> params);
}
