package network.mapper;

import net.gardanex.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns any failure of a call (network, parsing, server status) into the ApiException that the
 * subscriber's onError receives.
 */
public class ErrorResumeHandler implements Function<Throwable, ObservableSource<Object>> {

    public ErrorResumeHandler(int unused) {
    }

    @Override
    public ObservableSource<Object> apply(Throwable throwable) {
        return Observable.error(ApiException.fromThrowable(throwable));
    }
}
