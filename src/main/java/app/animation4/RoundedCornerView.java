/*
 * Contract for a view with per-corner radii, an optional circle shape, background clipping and a
 * border; radii are read as float but set as int, and the stroke getters pair with the border
 * setters.
 */
package app.animation4;

public interface RoundedCornerView {
    boolean isClipBackground();
    boolean isRoundAsCircle();
    float getBottomLeftRadius();
    float getBottomRightRadius();
    int getStrokeColor();
    int getStrokeWidth();
    float getTopLeftRadius();
    float getTopRightRadius();
    void setBorderColor(int color);
    void setBorderWidth(int width);
    void setBottomLeftRadius(int radius);
    void setBottomRightRadius(int radius);
    void setClipBackground(boolean clip);
    void setRadius(int radius);
    void setRoundAsCircle(boolean asCircle);
    void setTopLeftRadius(int radius);
    void setTopRightRadius(int radius);
}
