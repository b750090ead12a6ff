// Stand-in for DanmakuFlameMaster's IDanmakus (not served by the registry), under the obfuscated
// names the drifting bottle screen calls: a list of danmakus.
package y10;

public interface l_2 {
    void add(d_2 danmaku);

    /** The last one, or null when empty. */
    d_2 last();

    java.util.List<d_2> items();
}
