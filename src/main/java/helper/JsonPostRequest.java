package helper;

import java.util.Map;

import network.api.GenericType;
import network.api.HttpClient;
import network.rx.ApiObservable;

/**
 * 接口请求: POST 一个 JSON body, 签名参数放在 query 里, 把返回的 data 解析成 clazz.
 * client 是调用方手里的接口句柄, 请求都走 App 唯一的 HttpClient.
 */
public final class JsonPostRequest {

    private JsonPostRequest() {
    }

    public static <T> ApiObservable<T> post(Class<T> clazz, Object client, String url, String json, Map<String, ?> params) {
        HttpClient httpClient = client instanceof HttpClient ? (HttpClient) client : HttpClient.getInstance();
        return ApiObservable.wrap(httpClient.post(url, json, params, new GenericType<T>(clazz)));
    }
}
