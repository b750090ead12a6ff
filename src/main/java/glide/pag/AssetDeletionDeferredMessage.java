/*
 * Returns a fixed message about deferred PAG asset deletion from invoke; neither constructor keeps
 * state, and the int is ignored.
 */
package glide.pag;

import function.NoArgFunction;

public final class AssetDeletionDeferredMessage implements NoArgFunction {

    public AssetDeletionDeferredMessage() {}

    @Override
    public final Object invoke() {
        return "PAG asset temporary deletion deferred";
    }

    public AssetDeletionDeferredMessage(int i) {}
}
