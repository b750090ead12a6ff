// Stand-in for vivo push's query callback (com.vivo.push.listener).
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String result);

    void onFail(Object error);
}
