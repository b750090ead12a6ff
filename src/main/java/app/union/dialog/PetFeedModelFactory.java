package app.union.dialog;

import app.union.api.UnionApiClient;

import f01.a_2;

public final class PetFeedModelFactory implements a_2 {
    public PetFeedModelFactory() {
    }

    /**
     * Each call builds a new UnionApiClient; nothing is cached, so callers must keep the result to
     * reuse it.
     */
    @Override
    public final Object invoke() {
        return new UnionApiClient();
    }

    public PetFeedModelFactory(int unused) {
    }
}
