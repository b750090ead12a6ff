/*
 * Receives the result of an SVGA load started by EmoticonMessageProvider. On success it shows the
 * SVGA view, sets one loop, sets the parsed video item, calls s() and attaches an
 * EmoticonSvgaEndCallback. That end callback reads this object's fields to restore the static
 * image later. On error it shows the static image. Both paths do nothing once the token no longer
 * matches the view's current scoped request.
 */
package app.emoticon2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.c_2;
import com.opensource.svgaplayer.e_2;

import app.animation4.ScopedAnimationHost;

public class EmoticonSvgaCallback implements c_2.c_3 {
    public final EmoticonMessageProvider outer;
    public final View target;
    public final Object tag;
    public final SVGAImageView svgaView;
    public final ImageView targetView;

    public EmoticonSvgaCallback(
            EmoticonMessageProvider provider,
            View animView,
            Object animationToken,
            SVGAImageView svgaImageView,
            ImageView imageView
    ) {
        outer = provider;
        target = animView;
        tag = animationToken;
        svgaView = svgaImageView;
        targetView = imageView;
    }

    @Override
    public void onComplete(@NonNull e_2 videoItem) {
        if (!ScopedAnimationHost.isScopedRequest(target, tag)) {
            return;
        }
        svgaView.setVisibility(View.VISIBLE);
        svgaView.setLoops(1);
        svgaView.setVideoItem(videoItem);
        svgaView.s();
        // The end callback keeps a reference to this object and reads target, tag, svgaView and
        // targetView from it.
        svgaView.setCallback(new EmoticonSvgaEndCallback(this));
    }

    @Override
    public void onError() {
        if (!ScopedAnimationHost.isScopedRequest(target, tag)) {
            return;
        }
        targetView.setVisibility(View.VISIBLE);
    }
}
