package app.rx;

import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程交给界面。
 * The repositories name the same switch in several ways; each name below does it. Where they name
 * the type, it is the data of the response that the request answers with.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> ioToMainTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> subscribeIO2MainThread() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> compute() {
        return applySchedulers();
    }

    /** Only subscribes on the io threads: the caller picks the thread that observes. */
    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }
}
