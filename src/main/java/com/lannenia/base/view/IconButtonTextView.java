/*
 * Image view for toolbar buttons that shows one of ten built-in icons, chosen by an integer type.
 * The type comes from the buttonType XML attribute in the inflation constructor, or from
 * setButtonType at runtime, and both paths end in the same switch that sets the drawable.
 * setBackIconRes sets any other drawable directly.
 */
package com.lannenia.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.lannenia.work.R;

public class IconButtonTextView extends AppCompatImageView {
    public static final int TYPE_BACK_BLACK = 1;
    public static final int TYPE_MORE_BLACK = 2;
    public static final int TYPE_BACK_WHITE = 3;
    public static final int TYPE_BACK_WHITE_WITH_BG = 4;
    public static final int TYPE_CLOSE_WHITE_WITH_BG = 5;
    public static final int TYPE_MORE_WHITE = 6;
    public static final int TYPE_CLOSE = 7;
    public static final int TYPE_QUESTION_GRAY = 8;
    public static final int TYPE_QUESTION_WHITE = 9;
    public static final int TYPE_QUESTION_BLACK = 10;

    /**
     * Holds only the value read from XML; setButtonType does not write it, so it can differ from
     * the icon shown.
     */
    public int buttonType;

    public IconButtonTextView(Context context) {
        // Here buttonType is still 0, which matches no case, so no image is set.
        super(context);
        applyButtonType();
    }

    public IconButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ETIconButtonTextView);
        // Defaults to 0 when the attribute is absent, leaving the view without an icon; layout
        // values must use the same numbers as the TYPE_ constants.
        buttonType = typedArray.getInt(R.styleable.ETIconButtonTextView_buttonType, 0);
        typedArray.recycle();
        applyButtonType();
    }

    private void applyButtonType() {
        setButtonType(buttonType);
    }

    /**
     * A later setButtonType call with a known type replaces this image.
     */
    public void setBackIconRes(@DrawableRes int imgRes) {
        setImageResource(imgRes);
    }

    public void setButtonType(int buttonType) {
        switch (buttonType) {
            case TYPE_BACK_BLACK:
                setImageResource(R.drawable.bar_icon_back_black);
                break;
            case TYPE_BACK_WHITE:
                setImageResource(R.drawable.bar_icon_back_white);
                break;
            case TYPE_BACK_WHITE_WITH_BG:
                setImageResource(R.drawable.bar_icon_back_white_with_bg);
                break;
            case TYPE_CLOSE_WHITE_WITH_BG:
                setImageResource(R.drawable.bar_icon_close_white_with_bg);
                break;
            case TYPE_MORE_WHITE:
                setImageResource(R.drawable.bar_icon_more_white);
                break;
            case TYPE_MORE_BLACK:
                setImageResource(R.drawable.bar_icon_more_black);
                break;
            case TYPE_CLOSE:
                setImageResource(R.drawable.bar_icon_close);
                break;
            case TYPE_QUESTION_GRAY:
                setImageResource(R.drawable.bar_icon_question_gray);
                break;
            case TYPE_QUESTION_WHITE:
                setImageResource(R.drawable.bar_icon_question_white);
                break;
            case TYPE_QUESTION_BLACK:
                setImageResource(R.drawable.bar_icon_question_black);
                break;
            // Any other value, including 0, keeps the current image.
            default:
                break;
        }
    }
}
