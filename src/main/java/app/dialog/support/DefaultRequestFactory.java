package app.dialog.support;

import kotlin.jvm.functions.Function0;

import app.fenvavo.VeltaRiaInviteManager;

/**
 * Each invoke creates a new VeltaRiaInviteManager. The int constructor ignores its
 * argument.
 */
public final class DefaultRequestFactory implements Function0 {
    public DefaultRequestFactory() {}

    @Override
    public final Object invoke() {
        return new VeltaRiaInviteManager();
    }

    public DefaultRequestFactory(int i) {}
}
