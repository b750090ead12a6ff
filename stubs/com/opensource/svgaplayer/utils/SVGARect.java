// Stand-in for SVGAPlayer's SVGARect (com.opensource.svgaplayer.utils, not served by the registry): a
// movie's view box.
package com.opensource.svgaplayer.utils;

public class SVGARect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /** The width under the name the code gives it. */
    public double getC() {
        return width;
    }

    /** The height under the name the code gives it. */
    public double getD() {
        return height;
    }
}
