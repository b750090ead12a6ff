// Stand-in for libpag's PAGComposition (native renderer, not loaded here): a layer with a size and a
// number of child layers.
package org.libpag;

public class PAGComposition extends PAGLayer {

    int width;
    int height;
    int numChildren;

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int numChildren() {
        return numChildren;
    }
}
