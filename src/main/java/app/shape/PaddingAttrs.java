/*
 * Integer getters for left and right padding, layout direction and content gravity.
 */
package app.shape;

public interface PaddingAttrs {
    int getPaddingLeft();

    int getPaddingRight();

    int getLayoutDirection();

    int getContentGravity();
}
