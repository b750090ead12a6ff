/*
 * Mutable holder for three float offsets and a frame count; both constructors leave all four at
 * zero.
 */
package geometry;

public class FloatTuple {

    public float offsetX, offsetY, offsetZ;
    public int frameCount;

    public FloatTuple() {
    }

    public FloatTuple(int i) {
    }
}
