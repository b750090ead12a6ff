// Part of the stand-in for the QQ open SDK (com.tencent.tauth): the listener that a QQ request's
// answer goes to.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
