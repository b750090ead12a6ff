/*
 * Source-retained annotation whose four int constants, 0 to 3, name the image scale modes.
 */
package app.animation4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageScaleMode {
    int MODE_DEFAULT = 0;
    int MODE_FIT = 1;
    int MODE_FILL = 2;
    int MODE_CROP = 3;
}
