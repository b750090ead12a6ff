/*
 * Reports whether adding an experience list worked; a failure carries an error code and message.
 */
package com.tencent.rdelivery.listener;

import nullness.NonNull2;

public interface AddExperienceListResultListener {

	void onSuccess();

	void onFail(int errCode, @NonNull2 String errMsg);

}
