/*
 * Returns one fixed message from invoke; the int constructor ignores its argument, and nothing is
 * stored.
 */
package glide.pag;

import function.NoArgFunction;

public final class DeletionDeferredMessage implements NoArgFunction {

    public DeletionDeferredMessage() {}

    @Override
    public final Object invoke() {
        return "PAG temporary deletion deferred";
    }

    public DeletionDeferredMessage(int i) {}
}
