/*
 * Receives a possibly null config list value and whether it came from remote, or an error message.
 */
package com.tencent.rdelivery.listener;

import nullness.NonNull2;
import nullness.Nullable2;

public interface MergePullRequestResultListener {

	void onSuccess(@Nullable2 String configListValue, boolean isFromRemote);

	void onFail(@NonNull2 String errorMsg);

}
