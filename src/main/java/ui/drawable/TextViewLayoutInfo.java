/*
 * Adapts a TextView to PaddingAttrs by forwarding each query straight to the view, so values are
 * read at call time and reflect later padding, gravity or direction changes.
 */
package ui.drawable;

import android.widget.TextView;

import app.shape.PaddingAttrs;

public class TextViewLayoutInfo implements PaddingAttrs {
    public final TextView textView;

    public TextViewLayoutInfo(TextView textView) {
        this.textView = textView;
    }

    @Override
    public int getPaddingLeft() {
        return textView.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return textView.getPaddingRight();
    }

    @Override
    public int getContentGravity() {
        return textView.getGravity();
    }

    @Override
    public int getLayoutDirection() {
        return textView.getLayoutDirection();
    }
}
