/*
 * Supplies a ViewGroup through getContainer, declared non-null for callers.
 */
package app.h5;

import android.view.ViewGroup;

import annotation.NonNull2;

public interface ContainerProvider {
    @NonNull2
    ViewGroup getContainer();
}
