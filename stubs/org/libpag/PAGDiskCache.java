// Stand-in for libpag's PAGDiskCache (native, not loaded here): the stand-in keeps no disk cache, so
// there is no size to limit and nothing to remove.
package org.libpag;

public class PAGDiskCache {

    public static void SetMaxDiskSize(long size) {
    }

    public static void RemoveAll() {
    }
}
