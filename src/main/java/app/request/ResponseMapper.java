package app.request;

import cn.ralvitor.retrofit.response.HttpResponse;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function1 {
    public ResponseMapper() {
    }

    /**
     * Casts the argument to HttpResponse; any other type throws ClassCastException before the
     * manager is called.
     */
    @Override
    public final Object invoke(Object object) {
        return DeviceEnvironmentReportManager.onHttpResponseIgnored((HttpResponse) object);
    }

    public ResponseMapper(int i) {
    }
}
