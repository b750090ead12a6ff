package app.dialog.support;

import f01.a_2;

import app.fenvavo.VeltaRiaInviteManager;

/**
 * Each invoke creates a new VeltaRiaInviteManager. The int constructor ignores its
 * argument.
 */
public final class DefaultRequestFactory implements a_2 {
    public DefaultRequestFactory() {}

    @Override
    public final Object invoke() {
        return new VeltaRiaInviteManager();
    }

    public DefaultRequestFactory(int i) {}
}
