package cn;

import java.util.Map;

import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 特效模板接口：the template list (by type and page, with its tabs) and the filtered list.
 */
public interface EffectApi {

    @GET("api/auth/effect/template/list")
    Observable<HttpResponse<EffectTemplateListBean>> getTemplates(@QueryMap Map<String, Object> params);

    @GET("api/auth/effect/template/filter")
    Observable<HttpResponse<EffectTemplateListBean>> getTemplatesFiltered(@QueryMap Map<String, Object> params);
}
