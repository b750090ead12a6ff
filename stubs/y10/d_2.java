// Stand-in for DanmakuFlameMaster's BaseDanmaku (not served by the registry), under the obfuscated
// names the drifting bottle screen calls: one line of text shown from its time on.
package y10;

public class d_2 {
    /** The text. */
    public CharSequence c;
    /** The text colour. */
    public int g;
    /** The shadow colour. */
    public int j;
    /** The underline colour. */
    public int k;
    /** The text size in pixels. */
    public int l;
    /** The border colour. */
    public int m;
    /** The padding in pixels. */
    public int o;
    /** Whether it is a live one. */
    public boolean z;
    /** The line type (1 scrolls right to left). */
    public final int type;
    private long time;

    public d_2(int type) {
        this.type = type;
    }

    /** Sets the time, in the view's milliseconds, from which it shows. */
    public void B(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
