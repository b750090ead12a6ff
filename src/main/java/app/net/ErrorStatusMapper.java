/*
 * Passes a response downstream only when its status, compared as text, equals the client's success
 * code. Any other status aborts the stream with an ApiDataException that carries the status, the
 * description and the payload.
 */
package app.net;

import cn.ralvitor.retrofit.RetrofitClient;
import cn.ralvitor.retrofit.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import w9.ResponseMapper;

/**
 * @Description 异常过滤统一处理（数据处理）
 * <p>
 */
public class ErrorStatusMapper<T> extends ResponseMapper<T> {

    @Override
    public ObservableSource<HttpResponse<T>> apply(HttpResponse<T> response) throws Exception {
        // The status is turned into a string so it can be compared with the string success code.
        String status = String.valueOf(response.getStatus());
        String desc = response.getDesc();
        if (RetrofitClient.SUCCESS_CODE.equals(status)) {
            // 业务接口层级对上，返回下一次逻辑处理
            return Observable.just(response);
        } else {
            // 业务接口层级不对上，返回异常内容
            throw new ApiDataException(status, desc, response.getData());
        }
    }
}
