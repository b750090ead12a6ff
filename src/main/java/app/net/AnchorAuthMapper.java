/*
 * Response step for anchor authentication calls: it passes the response on unchanged only when its
 * data is one of the two anchor auth bean types. Null or any other data raises ApiDataException
 * with the status as text, the description and the data. The status value itself is not checked.
 */
package app.net;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean;
import cn.lannenia.peanut.bean.AnchorAuthInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import w9.ResponseMapper;

public class AnchorAuthMapper<T> extends ResponseMapper<T> {

    @Override
    public ObservableSource<HttpResponse<T>> apply(HttpResponse<T> response) throws Exception {
        final String code = String.valueOf(response.getStatus());
        final String message = response.getDesc();
        if (response.getData() != null && (response.getData() instanceof AnchorAuthInfoBean
                || response.getData() instanceof AnchorAuthDYUserInfoBean)) {
            return Observable.just(response);
        } else {
            throw new ApiDataException(code, message, response.getData());
        }
    }
}
