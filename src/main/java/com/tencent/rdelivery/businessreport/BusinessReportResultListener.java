/*
 * Receives a business report outcome: an optional batch size, delay and sampling map on success,
 * or an error code and message on failure.
 */
package com.tencent.rdelivery.businessreport;

import nullness.NonNull2;
import nullness.Nullable2;

import java.util.Map;

public interface BusinessReportResultListener {

	void onSuccess(
			@Nullable2 Integer maxBatchSize,
			@Nullable2 Integer reportDelay,
			@Nullable2 Map<String, String> samplingMap
	);

	void onFail(int errCode, @NonNull2 String errMessage);

}
