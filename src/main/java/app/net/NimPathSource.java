/*
 * Contract for one relative storage path, read by NimPaths.
 */
package app.net;

import f41.l_2;

public interface NimPathSource {
    @l_2 String getPath();
}
