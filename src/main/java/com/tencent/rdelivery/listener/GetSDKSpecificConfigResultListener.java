/*
 * Receives a possibly null JSONObject config on success, or an error message on failure.
 */
package com.tencent.rdelivery.listener;

import nullness.NonNull2;
import nullness.Nullable2;

import org.json.JSONObject;

public interface GetSDKSpecificConfigResultListener {

	void onSuccess(@Nullable2 JSONObject config);

	void onFail(@NonNull2 String errorMsg);

}
