/*
 * Resolves the storage path through a source loaded once from NimPathLoader, and creates that
 * folder on demand.
 */
package app.net;

import app.util.AppContextHolder;
import kotlin.jvm.JvmStatic;
import f41.l_2;

import java.io.File;

public final class NimPaths {
    @l_2
    public static final NimPaths INSTANCE = new NimPaths();
    @l_2
    public static final NimPathSource pathSource = NimPathLoader.INSTANCE.getEntity();

    @JvmStatic @l_2 public static final String getPath() { return pathSource.getPath(); }

    /** Creates the IM SDK's storage folder under the app's files folder. */
    @JvmStatic public static final void ensureDirs() {
        // File(parent, child) places a child with a leading slash under the parent. mkdirs also
        // makes any missing parents and returns without error when the folder already exists.
        new File(AppContextHolder.getContext().getFilesDir(), getPath()).mkdirs();
    }
}
