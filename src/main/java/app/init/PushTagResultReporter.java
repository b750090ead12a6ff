/*
 * Umeng push callback for tag results. It forwards the success flag and result unchanged to
 * MainApplication.onDeleteTagResult.
 */
package app.init;

import cn.lannenia.peanut.MainApplication;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

public final class PushTagResultReporter implements UPushTagCallback<ITagManager.Result> {
	@Override
	public final void onMessage(boolean isSuccess, ITagManager.Result result) {
		MainApplication.onDeleteTagResult(isSuccess, result);
	}
}
