// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (not served by the registry), under the
// obfuscated names the drifting bottle screen calls: what draws a danmaku, told through its proxy
// before one is drawn and when one is let go.
package z10;

import y10.d_2;

public class b_2 {
    public a_2 proxy;

    /** The proxy (Proxy): prepareDrawing is b, releaseResource is a. */
    public abstract static class a_2 {
        public abstract void b(d_2 danmaku);

        public abstract void a(d_2 danmaku, boolean fromWorkerThread);
    }
}
