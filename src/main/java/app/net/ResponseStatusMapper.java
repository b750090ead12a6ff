/*
 * Lets a response through only when its status string equals the success code. Otherwise it fails
 * the stream with an ApiException that holds a numeric code and uses the description as the
 * cause's message.
 */
package app.net;

import cn.ralvitor.retrofit.RetrofitClient;
import cn.ralvitor.retrofit.response.HttpResponse;

import net.gardanex.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import w9.ResponseMapper;

/**
 * @Description 数据处理
 */
public class ResponseStatusMapper<T> extends ResponseMapper<T> {

    @Override
    public ObservableSource<HttpResponse<T>> apply(HttpResponse<T> response) throws Exception {
        String status = String.valueOf(response.getStatus());
        String desc = response.getDesc();
        if (RetrofitClient.SUCCESS_CODE.equals(status)) {
            // 业务接口层级对上，返回下一次逻辑处理
            return Observable.just(response);
        } else {
            // 业务接口层级不对上，返回异常内容
            int code;
            try {
                code = Integer.parseInt(status);
            } catch (Exception e) {
                // A status that does not parse as an integer, such as an empty or textual value,
                // is reported with code 1002.
                code = 1002;
            }
            // The description becomes the message of the wrapped Throwable; the third argument is
            // passed as null.
            throw new ApiException(new Throwable(desc), code, null);
        }
    }
}
