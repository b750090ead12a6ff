package app.dialog.support;

import java.util.Map;

import api.ApiRequests;
import network.api.GenericType;
import network.api.HttpClient;

import io.reactivex.Observable;

/**
 * 网络请求辅助类，提供以 Class 指定返回数据类型的请求工具方法。
 */
public final class NetworkRequestHelper {

    /**
     * 以 {@code clazz} 作为返回数据类型发起请求。
     *
     * @param clazz        返回数据类型的 Class 引用
     * @param client       网络客户端
     * @param url          请求地址
     * @param action       请求操作类型
     * @param params       请求参数
     * @return 异步请求结果
     */
    public static Observable requestWithClass(Class clazz, HttpClient client, String url, String action, Map params) {
        // The raw Class is wrapped in GenericType, and the client's result is returned without
        // further handling.
        return client.post(url, action, params, new GenericType(clazz));
    }

    /**
     * Posts {@code body} as JSON with the signed {@code params} in the query, the answer read as
     * {@code type}, as the room games report their events.
     */
    public static <T> Observable<T> apiPostBody(Class<T> type, HttpClient client, String url, String body, Map<String, Object> params) {
        return ApiRequests.apiPostBody(type, client.apiService, url, body, params);
    }
}
