/*
 * Kotlin Function0 that builds a new UnionApiClient on every invoke, so no two calls return the
 * same instance.
 */
package app.union.dialog;

import app.union.api.UnionApiClient;

import kotlin.jvm.functions.Function0;

public final class PetFeedModelFactory implements Function0 {
    public PetFeedModelFactory() {
    }

    @Override
    public final Object invoke() {
        return new UnionApiClient();
    }

    public PetFeedModelFactory(int unused) {
    }
}
