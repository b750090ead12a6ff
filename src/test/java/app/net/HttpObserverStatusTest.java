/*
 * Points RetrofitClient at a local ApiServer and sends a login request that the server rejects. It
 * then records which HttpObserver callbacks ran.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.fenvavo.RxUtils;
import cn.ralvitor.retrofit.RetrofitClient;
import cn.ralvitor.retrofit.response.HttpResponse;
import network.rx.ApiObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import server.ApiServer;

/**
 * A status other than 1000 in the server's answer reaches the observer's failure callbacks with
 * the server's status and message, and never its success callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpObserverStatusTest {

    /**
     * A Retrofit interface made just for this test, which posts the params as query parameters to
     * the login path.
     */
    interface LoginCall {
        @POST("api/login/login")
        ApiObservable<HttpResponse<Object>> login(@QueryMap Map<String, Object> params);
    }

    @Test
    public void wrongCodeReachesFailureWithServerMessage() {
        ApiServer server = ApiServer.start();
        RetrofitClient.init(RuntimeEnvironment.getApplication(), server.baseUrl(),
                RetrofitClient.SUCCESS_CODE, null, null, null, true);
        LoginCall call = RetrofitClient.getInstance().getRetrofit().create(LoginCall.class);
        Map<String, Object> params = new HashMap<>();
        params.put("tel", "13800000000");
        params.put("ticket", "000000");

        // Holders the anonymous observer can write into: the code, the message, and whether
        // success ran.
        String[] failure = new String[2];
        boolean[] succeeded = new boolean[1];
        // flatMapWithHandler turns the HttpResponse into observer callbacks. With the success code
        // set in init, the server's 3002 ends in onFail.
        RxUtils.flatMapWithHandler(call.login(params)).subscribeWith(new HttpObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                succeeded[0] = true;
            }

            @Override
            public void onFail(String message, String code) {
                // onFail takes the message first and the code second.
                failure[0] = code;
                failure[1] = message;
            }
        });

        // These checks run right after subscribing, with no wait, so the request has finished by
        // the time subscribeWith returns.
        assertFalse(succeeded[0]);
        assertEquals("3002", failure[0]);
        assertEquals("验证码错误，请重新输入", failure[1]);
    }
}
