package glide.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Hook for adding loaders or other components to a Glide registry.
 */
public interface GlideRegistrar {
  /**
   * Register components for the given {@code Glide} instance.
   *
   * @param context  the context.
   * @param glide    The {@code Glide} instance which to register components for.
   * @param registry The {@link Registry} of the {@code Glide} instance.
   */
  void registerComponents(Context context, Glide glide, Registry registry);
}
