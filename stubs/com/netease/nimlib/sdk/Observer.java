// Stand-in for the NIM chat SDK's observer (com.netease.nimlib.sdk): what the SDK's observe* calls
// register, called with each event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
