// Part of the stand-in for the RAFT standard interfaces (com.tencent.raft.standard), which the config SDK (com.tencent.rdelivery) is handed: HTTP requests and the network's state.
package com.tencent.raft.standard.net;

import java.util.Map;

public interface IRNetwork {

    void requestWithMethod(HttpMethod method, String url, Map<String, String> headers, Map<String, String> params,
            Object payload, INetworkResult result);

    NetworkStatus getNetworkStatus();

    enum HttpMethod {
        GET,
        POST
    }

    enum NetworkStatus {
        UNKNOWN(-1),
        NONE(0),
        WIFI(1),
        MOBILE(2);

        private final int value;

        NetworkStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    interface INetworkResult {
        void onSuccess(Object result);

        void onFail(ResultInfo result);
    }

    class ResultInfo {
        private final String errorMessage;

        public ResultInfo(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
