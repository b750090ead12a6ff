package app.social;

import java.util.HashMap;
import java.util.Map;

import network.api.ApiService;
import network.api.GenericType;
import network.api.HttpClient;
import network.api.TypeTokenTransformer;
import network.rx.ApiObservable;

/**
 * 接口请求: 通过 {@link HttpClient} 请求 url, 把返回的 data 解析成 clazz, 结果在主线程回调.
 * client 是调用方手里的接口句柄(HttpClient, 它的 ApiService 或接口域名), 请求都走 App 唯一的 HttpClient.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public static ApiService getService() {
        return HttpClient.getApiService();
    }

    /**
     * GET, 参数放在 query 里
     */
    public static <T> ApiObservable<T> get(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        HttpClient httpClient = clientOf(client);
        return ApiObservable.wrap(httpClient.apiService.get(url, copy(params))
                .compose(new TypeTokenTransformer(httpClient, new GenericType<T>(clazz))));
    }

    /**
     * POST, 参数以表单提交
     */
    public static <T> ApiObservable<T> request(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        HttpClient httpClient = clientOf(client);
        return ApiObservable.wrap(httpClient.apiService.postForm(url, copy(params))
                .compose(new TypeTokenTransformer(httpClient, new GenericType<T>(clazz))));
    }

    public static <T> ApiObservable<T> create(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        return request(clazz, client, url, params);
    }

    public static <T> ApiObservable<T> createRequest(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        return request(clazz, client, url, params);
    }

    public static <T> ApiObservable<T> generateRequest(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        return request(clazz, client, url, params);
    }

    public static <T> ApiObservable<T> fetch(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        return request(clazz, client, url, params);
    }

    public static <T> ApiObservable<T> requestWithClass(Class<T> clazz, Object client, String url, Map<String, ?> params) {
        return request(clazz, client, url, params);
    }

    private static HttpClient clientOf(Object client) {
        return client instanceof HttpClient ? (HttpClient) client : HttpClient.getInstance();
    }

    private static Map<String, Object> copy(Map<String, ?> params) {
        return params != null ? new HashMap<>(params) : new HashMap<>();
    }
}
