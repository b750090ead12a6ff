/*
 * Makes every request started from this manager a GlideRequestBuilder. as creates one directly,
 * and the other overrides call RequestManager, whose shortcuts route through as, then cast the
 * result back. i adds a typed entry point for AnimatedImage requests.
 */
package glideapi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

import app.player5.AnimatedImage;

/**
 * The app's request manager, as the generated Glide API gives it: Glide.with hands back this
 * class (GeneratedAppGlideModuleImpl builds it), and each request it starts is a
 * {@link GlideRequestBuilder}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager,
        // so the builder's requests follow this manager's lifecycle.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * An SVGA animation, decoded to an {@link AnimatedImage}.
     */
    @NonNull
    public GlideRequestBuilder<AnimatedImage> i() {
        // Simply as(AnimatedImage.class): the chain is typed to AnimatedImage and no options are
        // added.
        return as(AnimatedImage.class);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        // load runs on asDrawable, so these loads always produce a Drawable; call i, asGif or as
        // first for another type.
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
