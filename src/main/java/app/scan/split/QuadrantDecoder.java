/*
 * Wraps another q_2 and retries it on parts of the image: regions of half the width and height at
 * origins (0,0), (w/2,0), (0,h/2), (w/2,h/2), then (w/4,h/4). An n_2 moves on to the next try, d_2
 * and h_2 propagate at once, and an n_2 from the last try reaches the caller. A success has its
 * points shifted by that region's origin.
 */
package app.scan.split;

import java.util.Map;

import wo0.c_2;
import wo0.d_2;
import wo0.e_2;
import wo0.h_2;
import wo0.n_2;
import wo0.q_2;
import wo0.s_2;
import wo0.u_2;

public final class QuadrantDecoder implements q_2 {
    public final q_2 delegate;

    public QuadrantDecoder(q_2 delegate) {
        this.delegate = delegate;
    }

    @Override // wo0.q_2
    public s_2 b(c_2 image, Map<e_2, ?> map) throws n_2, d_2, h_2 {
        // quadrant1X and quadrant1Y hold the full size, quadrant2X and quadrant2Y half of it
        // rounded down; with an odd width such as 641 the halves are 320, so column 640 lies in no
        // quarter.
        int quadrant1X = image.e();
        int quadrant1Y = image.d();
        int quadrant2X = quadrant1X / 2;
        int quadrant2Y = quadrant1Y / 2;
        try {
            c_2 quadrant1 = image.a(0, 0, quadrant2X, quadrant2Y);
            return this.delegate.b(quadrant1, map);
        } catch (n_2 notFound1) {
            try {
                c_2 quadrant2 = image.a(quadrant2X, 0, quadrant2X, quadrant2Y);
                s_2 bitMatrix2 = this.delegate.b(quadrant2, map);
                shiftPoints(bitMatrix2.d, quadrant2X, 0);
                return bitMatrix2;
            } catch (n_2 notFound2) {
                try {
                    c_2 quadrant3 = image.a(0, quadrant2Y, quadrant2X, quadrant2Y);
                    s_2 bitMatrix3 = this.delegate.b(quadrant3, map);
                    shiftPoints(bitMatrix3.d, 0, quadrant2Y);
                    return bitMatrix3;
                } catch (n_2 notFound3) {
                    try {
                        c_2 quadrant4 = image.a(quadrant2X, quadrant2Y, quadrant2X, quadrant2Y);
                        s_2 bitMatrix4 = this.delegate.b(quadrant4, map);
                        shiftPoints(bitMatrix4.d, quadrant2X, quadrant2Y);
                        return bitMatrix4;
                    } catch (n_2 notFound4) {
                        // For 640x480 the final try starts at (160, 120) with size 320x240.
                        int quarterX = quadrant2X / 2;
                        int quarterY = quadrant2Y / 2;
                        c_2 threeQuarters = image.a(quarterX, quarterY, quadrant2X, quadrant2Y);
                        s_2 bitMatrix = this.delegate.b(threeQuarters, map);
                        shiftPoints(bitMatrix.d, quarterX, quarterY);
                        return bitMatrix;
                    }
                }
            }
        }
    }

    /**
     * Replaces entries of the given array in place instead of copying it, so the returned s_2
     * carries the shifted points; a null array or null entries are skipped.
     */
    public static void shiftPoints(u_2[] points, int xOffset, int yOffset) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                u_2 point = points[i];
                if (point != null) {
                    points[i] = new u_2(point.a + xOffset, point.b + yOffset);
                }
            }
        }
    }

    @Override // wo0.q_2
    public void reset() {
        this.delegate.reset();
    }

    @Override // wo0.q_2
    public s_2 c(c_2 image) throws n_2, d_2, h_2 {
        return b(image, null);
    }
}
