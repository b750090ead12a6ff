/*
 * A Kotlin zero-argument function holding a presenter and an SmsRequest; each call returns
 * holder.view.fetchConfig(request) for that stored request.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ConfigFetchAction implements Function0 {
    public final BindPhonePresenter holder;
    public final SmsRequest request;

    public ConfigFetchAction(BindPhonePresenter holder, SmsRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final Object invoke() { return holder.view.fetchConfig(request); }
}
