/*
 * Subscriber whose start, completion and result hooks do nothing; its error hook only rewrites the
 * message of network failures.
 */
package app.observer;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.R;

import net.gardanex.ApiException;

import network.NetworkErrors;

/**
 * Desc：网络错误时替换错误提示的回调类
 */


public class NetErrorSubscriber<T> extends BaseSubscriber<T> {

    public NetErrorSubscriber() {
    }

    public NetErrorSubscriber(int unused) {
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onCompleted() {

    }


    @Override
    public void onError(ApiException e) {
        // Only the wrapped cause is tested; a null exception or any other cause leaves the message
        // untouched.
        if (e != null && NetworkErrors.isNetworkError(e.getCause())) {
            e.setMessage(CommonUtils2.getFormattedString(R.string.net_gardanex));
        }
    }

    @Override
    public void onNext(T t) {

    }
}
