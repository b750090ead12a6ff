/*
 * Path source that always returns one fixed relative folder name.
 */
package app.net;

import f41.l_2;

public final class NimPathProvider implements NimPathSource {

    @Override
    @l_2
    public String getPath() { return "/nim"; }
}
