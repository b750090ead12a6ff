package w9;

import cn.ralvitor.retrofit.response.HttpResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The step of a request's chain that reads the API's answer: it hands the response on, or fails
 * the request with the server's status and message.
 */
public abstract class ResponseMapper<T> implements Function<HttpResponse<T>, ObservableSource<HttpResponse<T>>> {

    @Override
    public abstract ObservableSource<HttpResponse<T>> apply(HttpResponse<T> response) throws Exception;
}
