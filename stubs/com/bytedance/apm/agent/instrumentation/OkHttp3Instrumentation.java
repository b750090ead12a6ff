// Stand-in for ByteDance APM's OkHttp hook (com.bytedance.apm.agent.instrumentation): the APM SDK
// would add its network monitor to the client; no APM server is reached, so the client is built as
// the app configured it.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {

    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
