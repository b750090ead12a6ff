package app.net;

import app.rx.ResponseFunction;
import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean;
import cn.lannenia.peanut.bean.AnchorAuthInfoBean;

import nx0.b0_2;
import nx0.g0_2;

/**
 * Passes the response on only when its data is one of the two anchor auth bean types. Anything
 * else, including null data, fails with ApiDataException carrying the status and description.
 */
public class AnchorAuthMapper<T> extends ResponseFunction<T> {

    @Override
    public g0_2<HttpResponse<T>> apply(HttpResponse<T> response) throws Exception {
        final String code = response.getStatus();
        final String message = response.getDesc();
        if (response.getData() != null && (response.getData() instanceof AnchorAuthInfoBean
                || response.getData() instanceof AnchorAuthDYUserInfoBean)) {
            return b0_2.just(response);
        } else {
            throw new ApiDataException(code, message, response.getData());
        }
    }
}
