// Part of the stand-in for the Douyin open SDK (com.bytedance.sdk.open): a sign-in request and its
// answer.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

public class Authorization {

    public static class Request {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response {
        public static final String KEY_AUTH_CODE = "douyin_auth_code";
        public static final String KEY_STATE = "douyin_auth_state";
        public static final String KEY_GRANTED_PERMISSIONS = "douyin_auth_permissions";

        public int errorCode;
        public String authCode;
        public String state;
        public String grantedPermissions;

        public boolean isSuccess() {
            return errorCode == 0;
        }

        public void toBundle(Bundle bundle) {
            bundle.putString(KEY_AUTH_CODE, authCode);
            bundle.putString(KEY_STATE, state);
            bundle.putString(KEY_GRANTED_PERMISSIONS, grantedPermissions);
        }

        /**
         * errorCode never passes the bundle, so a rebuilt response keeps 0 and isSuccess() is
         * true; the SDK's response carries its code.
         */
        public static Response fromBundle(Bundle bundle) {
            Response response = new Response();
            response.authCode = bundle.getString(KEY_AUTH_CODE);
            response.state = bundle.getString(KEY_STATE);
            response.grantedPermissions = bundle.getString(KEY_GRANTED_PERMISSIONS);
            return response;
        }
    }
}
