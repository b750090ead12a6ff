/*
 * Glide finds this class by its fixed name and uses it as the app's module. Its factory makes
 * every RequestManager that Glide hands out a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import glideapi.GlideRequests;

/**
 * What Glide's annotation processor generates for the app: Glide.with hands back the app's
 * {@link GlideRequests}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Takes the Context that Glide passes when it builds the module; nothing from it is kept.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module class is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Builds a fresh GlideRequests for each lifecycle, so the results of Glide.with
                // can be cast to it.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
