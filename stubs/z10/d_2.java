// Stand-in for DanmakuFlameMaster's DanmakuContext (not served by the registry), under the obfuscated
// names the drifting bottle screen calls: the settings the view draws with and the factory that makes
// danmakus.
package z10;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    /** The factory (mDanmakuFactory). */
    public final Factory A = new Factory();
    public float scrollSpeedFactor = 1f;
    public int style;
    public float styleValue;
    public boolean duplicateMerging;
    public b_2 cacheStuffer;
    public final Map<Integer, Integer> maxLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    /** create() */
    public static d_2 a() {
        return new d_2();
    }

    /** setScrollSpeedFactor */
    public d_2 t(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** setDanmakuStyle */
    public d_2 n(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    /** setDuplicateMergingEnabled */
    public d_2 q(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    /** setCacheStuffer */
    public d_2 l(b_2 stuffer, b_2.a_2 proxy) {
        cacheStuffer = stuffer;
        if (stuffer != null) stuffer.proxy = proxy;
        return this;
    }

    /** setMaximumLines */
    public d_2 s(Map<Integer, Integer> lines) {
        maxLines.clear();
        if (lines != null) maxLines.putAll(lines);
        return this;
    }

    /** preventOverlapping */
    public d_2 h(Map<Integer, Boolean> overlapping) {
        preventOverlapping.clear();
        if (overlapping != null) preventOverlapping.putAll(overlapping);
        return this;
    }

    public static class Factory {
        /** createDanmaku of a type. */
        public y10.d_2 b(int type) {
            return new y10.d_2(type);
        }
    }
}
