// Part of the stand-in for the QQ open SDK (com.tencent.tauth): a listener that ignores every
// answer; callers override what they need.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
