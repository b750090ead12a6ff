/*
 * Two methods each returning an s_2 array for one image, one with a hints map.
 */
package app.scan.split;

import java.util.Map;

import wo0.c_2;
import wo0.e_2;
import wo0.n_2;
import wo0.s_2;

public interface MultiDecoder {
    s_2[] decodeMultiple(c_2 image, Map<e_2, ?> hints) throws n_2;

    s_2[] decodeMultipleWithoutHints(c_2 image) throws n_2;
}
