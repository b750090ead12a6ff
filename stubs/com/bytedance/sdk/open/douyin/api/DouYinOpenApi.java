// Part of the stand-in for the Douyin open SDK (com.bytedance.sdk.open): the calls the app makes.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {

    boolean authorize(Authorization.Request request);
}
