package network.mapper;

import cn.ralvitor.retrofit.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Passes on a successful HttpResponse as it is, and turns any other status into the error that
 * the subscriber's onError receives.
 */
public class ResultFlatMapper implements Function<Object, ObservableSource<Object>> {

    public ResultFlatMapper(int unused) {
    }

    @Override
    public ObservableSource<Object> apply(Object result) {
        if (result instanceof HttpResponse && !((HttpResponse<?>) result).isSuccess()) {
            HttpResponse<?> response = (HttpResponse<?>) result;
            return Observable.error(ParameterizedFlatMapper.failure(response.status, response.msg, response.data));
        }
        return Observable.just(result);
    }
}
