/*
 * Gathers distinct results from the wrapped q_2 reader by recursion. decodeMultiple starts
 * decodeRecursive at offset (0, 0) and depth 0; each level calls reader.b once, keeps a result
 * whose a value is new after shifting its points by the accumulated offset, then recurses into the
 * strips beside the bounding box of those points. An empty list afterwards makes decodeMultiple
 * throw n_2.b().
 */
package app.scan.split;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wo0.c_2;
import wo0.e_2;
import wo0.n_2;
import wo0.q_2;
import wo0.r_2;
import wo0.s_2;
import wo0.u_2;

public final class MultiSplitDecoder implements MultiDecoder {
    /**
     * A strip is searched only if it exceeds MIN_SIZE; depths 0 through MAX_DEPTH give at most
     * five levels.
     */
    public static final int MIN_SIZE = 100;
    public static final int MAX_DEPTH = 4;
    public static final s_2[] NO_RESULTS = new s_2[0];
    public final q_2 reader;

    public MultiSplitDecoder(q_2 reader) {
        this.reader = reader;
    }

    @Override // app.scan.split.MultiDecoder
    public s_2[] decodeMultiple(c_2 image, Map<e_2, ?> hints) throws n_2 {
        ArrayList<s_2> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw n_2.b();
        }
        return results.toArray(NO_RESULTS);
    }

    public final void decodeRecursive(c_2 image, Map<e_2, ?> hints, List<s_2> results, int xOffset, int yOffset, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }
        s_2 result;
        try {
            // An r_2 from the reader just ends this branch; results already gathered are kept.
            result = this.reader.b(image, hints);
        } catch (r_2 ignored) {
            return;
        }
        boolean duplicate = false;
        // Duplicates are judged by equals on the a field alone; a duplicate is not added, yet its
        // points still drive the splits below.
        for (s_2 existing : results) {
            if (existing.a.equals(result.a)) {
                duplicate = true;
                break;
            }
        }

        if (!duplicate) {
            results.add(translate(result, xOffset, yOffset));
        }

        u_2[] points = result.d;
        if (points == null || points.length == 0) {
            return;
        }

        int imgWidth = image.e();
        int imgHeight = image.d();
        float minX = imgWidth;
        float minY = imgHeight;
        float maxX = 0.0f;
        float maxY = 0.0f;

        for (u_2 pt : points) {
            if (pt != null) {
                float pX = pt.a;
                float pY = pt.b;
                if (pX < minX) minX = pX;
                if (pY < minY) minY = pY;
                if (pX > maxX) maxX = pX;
                if (pY > maxY) maxY = pY;
            }
        }

        // Example: 800x600 with points spanning x 300..500 and y 200..400 yields arguments
        // (0,0,300,600), (0,0,800,200), (500,0,300,600) with xOffset+500, and (0,400,800,200) with
        // yOffset+400.
        if (minX > MIN_SIZE) {
            decodeRecursive(image.a(0, 0, (int) minX, imgHeight), hints, results, xOffset, yOffset, depth + 1);
        }
        if (minY > MIN_SIZE) {
            decodeRecursive(image.a(0, 0, imgWidth, (int) minY), hints, results, xOffset, yOffset, depth + 1);
        }
        if (maxX < imgWidth - MIN_SIZE) {
            int bx = (int) maxX;
            decodeRecursive(image.a(bx, 0, imgWidth - bx, imgHeight), hints, results, xOffset + bx, yOffset, depth + 1);
        }
        if (maxY < imgHeight - MIN_SIZE) {
            int by = (int) maxY;
            decodeRecursive(image.a(0, by, imgWidth, imgHeight - by), hints, results, xOffset, yOffset + by, depth + 1);
        }
    }

    @Override // app.scan.split.MultiDecoder
    public s_2[] decodeMultipleWithoutHints(c_2 image) throws n_2 {
        return decodeMultiple(image, null);
    }

    /**
     * Returns the input itself when its points array is null; otherwise builds a new s_2 with
     * non-null points moved by (dx, dy), null slots kept null, other fields copied and f passed to
     * i.
     */
    public static s_2 translate(s_2 result, int dx, int dy) {
        u_2[] points = result.d;
        if (points == null) {
            return result;
        }
        u_2[] translated = new u_2[points.length];
        for (int i = 0; i < points.length; i++) {
            u_2 pt = points[i];
            if (pt != null) {
                translated[i] = new u_2(pt.a + dx, pt.b + dy);
            }
        }
        s_2 adjusted = new s_2(result.a, result.b, result.c, translated, result.e, result.g);
        adjusted.i(result.f);
        return adjusted;
    }
}
