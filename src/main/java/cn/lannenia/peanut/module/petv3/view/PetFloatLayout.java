/*
 * A FrameLayout with no added behaviour. Its constructors chain down to the three-argument super
 * constructor, so it can be built from code or inflated from XML.
 */
package cn.lannenia.peanut.module.petv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that holds the floating pet.
 */
public class PetFloatLayout extends FrameLayout {

    public PetFloatLayout(Context context) {
        // Passes null attributes, and then a default style of 0, down the chain.
        this(context, null);
    }

    public PetFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
