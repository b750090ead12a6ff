/*
 * Measures a GradientDazzlingTextView at an exact 200 by 40 pixels, then checks which colours
 * GradientTextHelper.applyGradient leaves on it for a list of one filled and one empty colour
 * string.
 */
package com.lannenia.work.view.gradient;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import gradient.GradientTextHelper;

/**
 * The gradient text as GradientTextHelper colours a laid-out view from a list of colour strings.
 */
@RunWith(RobolectricTestRunner.class)
public class GradientDazzlingTextViewTest {

    @Test
    public void aListWithOneFilledColourPaintsItFlat() {
        GradientDazzlingTextView view = new GradientDazzlingTextView(RuntimeEnvironment.getApplication());
        // EXACTLY specs give the view a fixed size without any parent layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));

        GradientTextHelper.applyGradient(view, "", Arrays.asList("#F66A38", ""));

        // Six-digit hex is expected as opaque (0xFF alpha), and the empty entry takes the filled
        // colour.
        assertArrayEquals(new int[]{0xFFF66A38, 0xFFF66A38}, view.getColors());
    }
}
