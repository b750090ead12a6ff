/*
 * Keeps one process-wide Retrofit. init builds it and getInstance hands it out, so init must run
 * first: the instance is null until then, and each later init replaces it. The OkHttp client is
 * either the one the caller shares or one built from the given interceptors and event listener.
 * Bodies are read with a plain Gson. A service method that returns a parameterized ApiObservable
 * or Observable gets a deferred stream; on each subscription it runs a copy of the call and either
 * emits the body once or fails with HttpException.
 */
package cn.ralvitor.retrofit;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import network.rx.ApiObservable;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the app's API: its base URL, the shared OkHttp client with the app's
 * interceptors, JSON bodies through Gson, and API calls returned as {@link ApiObservable} or as
 * RxJava's Observable (ApiObservableAdapterFactory).
 */
public class RetrofitClient {

    public static final String SUCCESS_CODE = "1000";
    /**
     * Nothing in this class assigns it, so getDefaultErrorMessage returns whatever other code last
     * stored.
     */
    public static String netErrorMessage = "";

    private static RetrofitClient sInstance;

    public final Retrofit defaultRetrofit;
    private final OkHttpClient okHttpClient;

    private RetrofitClient(String baseUrl, OkHttpClient client) {
        this.okHttpClient = client;
        this.defaultRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new ApiObservableAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    /**
     * Builds the Retrofit on {@code sharedClient} when it is given, else on a client of its own with
     * the interceptors and event listener.
     */
    public static void init(Context context, String baseUrl, String successCode, List<Interceptor> interceptors,
                            EventListener eventListener, OkHttpClient sharedClient, boolean unused) {
        // With a shared client, the interceptors and event listener are not applied; they go only
        // into a client built here.
        OkHttpClient client = sharedClient;
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (interceptors != null) {
                // Interceptors are added in list order, so the first one in the list sees each
                // request first.
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (eventListener != null) {
                builder.eventListener(eventListener);
            }
            client = builder.build();
        }
        // Callers that already took the old instance keep its Retrofit.
        sInstance = new RetrofitClient(baseUrl, client);
    }

    public static RetrofitClient getInstance() {
        return sInstance;
    }

    public Retrofit getDefaultRetrofit() {
        return defaultRetrofit;
    }

    public Retrofit getRetrofit() {
        return defaultRetrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static String getDefaultErrorMessage() {
        return netErrorMessage;
    }

    /**
     * Hands each call out as an ApiObservable (or, for the services declared with RxJava's own
     * type, an Observable) that runs it when subscribed.
     */
    static final class ApiObservableAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> rawType = getRawType(returnType);
            // Returning null tells Retrofit to try its other factories; a raw type with no type
            // argument is passed over as well.
            if ((rawType != ApiObservable.class && rawType != Observable.class) || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For ApiObservable<HttpResponse<User>> this gives HttpResponse<User>, the type Gson
            // reads the body into.
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Callable<Observable<Object>> run = () -> {
                        // A Retrofit Call runs only once, so each subscription clones it; the
                        // request then runs synchronously on the subscribing thread.
                        Response<Object> response = call.clone().execute();
                        // A non-2xx code or a missing body, such as a 204 reply, becomes
                        // HttpException, which Observable.defer passes on as the stream's error.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new HttpException(response);
                        }
                        return Observable.just(response.body());
                    };
                    return rawType == ApiObservable.class ? ApiObservable.defer(run) : Observable.defer(run);
                }
            };
        }
    }
}
