/*
 * Holder for a scale, a type code, an array of positions and a label; nothing here fills or checks
 * them.
 */
package analytics;

public class MotionData {

    public float scale;
    public int type;
    public int[] positions;
    public String label;

    public MotionData() {}

    /**
     * Ignores its argument; every field stays at its default.
     */
    public MotionData(int i) {}
}
