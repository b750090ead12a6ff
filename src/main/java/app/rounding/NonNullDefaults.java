package app.rounding;

import javax.annotation.ParametersAreNonnullByDefault;

import nullness.DefaultNullability;

/**
 * Marker type annotated with the non-null parameter default.
 */
@ParametersAreNonnullByDefault
@DefaultNullability
public interface NonNullDefaults {
}
