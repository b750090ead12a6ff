/*
 * Passes incoming intents and the returned payment result to the UnionPayHelper singleton, then
 * finishes once a result arrives.
 */
package cn.lannenia.pay.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unionpay.UnionPayHelper;

/**
 * 此活动用于处理 onNewIntent，并在支付页面返回后
 * 通过 onActivityResult 获得支付结果。
 *
 */
public class UnionPayActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a helper instance there is nothing to deliver to, so the activity closes at
		// once.
		if (UnionPayHelper.getInstance(this) == null) {
			finish();
			return;
		}

		UnionPayHelper.getInstance(this).handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent.
		setIntent(intent);
		if (UnionPayHelper.getInstance(this) == null) {
			return;
		}
		UnionPayHelper.getInstance(this).handleIntent(intent, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UnionPayHelper.getInstance(this).handleResult(data);
		finish();
	}
}
