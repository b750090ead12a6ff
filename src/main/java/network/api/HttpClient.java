package network.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.observer.BaseSubscriber;
import cn.ralvitor.retrofit.RetrofitClient;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import net.gardanex.ApiException;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The app's API client: each call goes through {@link ApiService} on the API host, its answer is
 * read as the given type (the envelope's data), and it is delivered on the main thread to a
 * {@link BaseSubscriber}, whose onError receives an {@link ApiException}.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static OkHttpClient sharedClient;
    public static boolean httpDnsEnabled;
    public static boolean enableHttpDnsForHttpRequest;
    public static boolean enableHttpDnsForWebView;

    private static HttpClient sInstance;
    private static String sBaseUrl;

    public final ApiService apiService;

    /** Lets the app wrap the OkHttp client as it is built (APM instrumentation). */
    public interface ClientFactory {
        OkHttpClient create(OkHttpClient.Builder builder);
    }

    private HttpClient(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Builds the shared OkHttp client with the app's interceptors and event listener, and the API
     * service on {@code baseUrl}.
     */
    public static void init(Context context, String baseUrl, Object unused, List<Interceptor> interceptors,
                            EventListener eventListener, Object unused2, ClientFactory factory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (eventListener != null) {
            builder.eventListener(eventListener);
        }
        sharedClient = factory != null ? factory.create(builder) : builder.build();
        sBaseUrl = baseUrl;
        RetrofitClient.init(context, baseUrl, RetrofitClient.SUCCESS_CODE, interceptors, eventListener, sharedClient, true);
        sInstance = new HttpClient(RetrofitClient.getInstance().getDefaultRetrofit().create(ApiService.class));
    }

    public static HttpClient getInstance() {
        return sInstance;
    }

    public static HttpClient instance() {
        return sInstance;
    }

    public static HttpClient getService() {
        return sInstance;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static ApiService getApiService() {
        return sInstance.apiService;
    }

    public static OkHttpClient getClient() {
        return sharedClient;
    }

    public <T> Observable<T> get(String url, Map<String, ?> params, GenericType<T> type) {
        return apiService.get(url, safe(params)).compose(new TypeTokenTransformer(this, type));
    }

    public <T> Disposable get(String url, Map<String, ?> params, GenericType<T> type, BaseSubscriber<T> subscriber) {
        return subscribe(get(url, params, type), subscriber);
    }

    public <T> Observable<T> get(String url, Map<String, ?> params, Class<T> type) {
        return get(url, params, new GenericType<>(type));
    }

    /** Posts {@code body} (JSON, or nothing when empty) with {@code params} in the query. */
    public <T> Observable<T> post(String url, String body, Map<String, ?> params, GenericType<T> type) {
        RequestBody requestBody = RequestBody.create(body == null ? "" : body, JSON);
        return apiService.postWithQuery(url, requestBody, safe(params)).compose(new TypeTokenTransformer(this, type));
    }

    /** A post with its params in the query and no body. */
    public <T> Observable<T> post(String url, Map<String, ?> params, Class<T> type) {
        return post(url, null, params, new GenericType<>(type));
    }

    public <T> Observable<T> post(String url, Map<String, ?> params, GenericType<T> type) {
        return post(url, null, params, type);
    }

    public <T> Disposable post(String url, String body, Map<String, ?> params, GenericType<T> type,
                               BaseSubscriber<T> subscriber) {
        return subscribe(post(url, body, params, type), subscriber);
    }

    /** get and post under the name most callers use: a body makes it a post. */
    public <T> Observable<T> request(String url, Map<String, ?> params, GenericType<T> type) {
        return get(url, params, type);
    }

    public <T> Observable<T> apiGet(String url, Map<String, ?> params, GenericType<T> type) {
        return get(url, params, type);
    }

    public <T> Observable<T> request(String url, Map<String, ?> params, Class<T> type) {
        return get(url, params, new GenericType<>(type));
    }

    public <T> Disposable request(String url, Map<String, ?> params, GenericType<T> type, BaseSubscriber<T> subscriber) {
        return get(url, params, type, subscriber);
    }

    public <T> Observable<T> request(String url, String body, Map<String, ?> params, GenericType<T> type) {
        return post(url, body, params, type);
    }

    /** Puts {@code body} (JSON, or nothing when empty) with {@code params} in the query. */
    public <T> Observable<T> put(String url, String body, Map<String, ?> params, GenericType<T> type) {
        RequestBody requestBody = RequestBody.create(body == null ? "" : body, JSON);
        return apiService.putBody(url, requestBody, safe(params)).compose(new TypeTokenTransformer(this, type));
    }

    /** Deletes with {@code body} (JSON, or nothing when empty) and {@code params} in the query. */
    public <T> Observable<T> delete(String url, String body, Map<String, ?> params, GenericType<T> type) {
        RequestBody requestBody = RequestBody.create(body == null ? "" : body, JSON);
        return apiService.deleteWithBody(url, requestBody, safe(params)).compose(new TypeTokenTransformer(this, type));
    }

    /** get under the name of a query. */
    public <T> Observable<T> query(String url, Map<String, ?> params, GenericType<T> type) {
        return get(url, params, type);
    }

    /** Delivers the call's value, or its failure as an ApiException, to the subscriber. */
    public <T> Disposable subscribe(Observable<T> observable, BaseSubscriber<T> subscriber) {
        subscriber.onStart();
        return observable.subscribe(subscriber::onNext,
                error -> subscriber.onError(ApiException.fromThrowable(error)),
                subscriber::onCompleted);
    }

    private static Map<String, Object> safe(Map<String, ?> params) {
        return params != null ? new HashMap<>(params) : new HashMap<>();
    }
}
