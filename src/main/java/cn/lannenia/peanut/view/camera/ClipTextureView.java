/*
 * A TextureView whose one- and two-argument constructors add null attributes and a zero default
 * style before calling the three-argument one; no other behaviour is added here.
 */
package cn.lannenia.peanut.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView of the camera preview.
 */
public class ClipTextureView extends TextureView {

    public ClipTextureView(Context context) {
        this(context, null);
    }

    public ClipTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
