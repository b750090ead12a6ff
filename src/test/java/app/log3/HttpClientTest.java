/*
 * Starts a local ApiServer whose echo route answers with the parameters it received. It sends a
 * GET through HttpClient and checks that each parameter arrived with its name and value.
 */
package app.log3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    /** The query parameters of a GET, as the remote config request sends its sign and channel. */
    @Test
    public void getSendsEachParamAsNameAndValue() throws Exception {
        ApiServer server = ApiServer.start();
        // The route turns the request's params into JSON, and the reply nests it under data, as
        // read below.
        server.route("log3/echo", request -> new JSONObject(request.params));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sign", "0123abcd");
        params.put("channel", "official");
        // A one-slot array lets the anonymous callback hand the body back to the test thread.
        String[] body = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.INSTANCE.get(server.baseUrl() + "log3/echo", params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Counting down on failure too ends the wait at once instead of after twenty
                // seconds. In that case body[0] stays null.
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body[0] = response.body().string();
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        JSONObject received = new JSONObject(body[0]).getJSONObject("data");
        assertEquals("0123abcd", received.getString("sign"));
        assertEquals("official", received.getString("channel"));
    }
}
