/*
 * Resends a request until a response has a 2xx status, up to maxRetries extra times, sleeping
 * retryDelayMs between attempts. After the last attempt the final response is returned, whatever
 * its status.
 */
package app.net;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetries = 3;
    public int retryDelayMs = 1000;
    public int retryCount = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int retryCount = 0;

        // With the default of 3, a request that keeps failing makes 4 attempts and blocks the
        // calling thread for about 3 seconds in total.
        while (retryCount <= maxRetries) {
            // An IOException thrown by proceed is not retried; it escapes at once.
            response = chain.proceed(request);

            if (response.isSuccessful()) {
                break;
            } else if (retryCount < maxRetries) {
                // Each discarded response is closed before the retry to release its connection;
                // the response finally returned is left open for the caller.
                response.close();
                SystemClock.sleep(retryDelayMs);
                retryCount++;
            } else {
                break;
            }
        }

        return response;
    }
}
