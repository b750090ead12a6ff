/*
 * Turns each bracketed URL token in a SpannableString into an image span whose picture Glide loads
 * asynchronously. For every match it reads size, corner radius and an avatar flag from the URL's
 * query, clamps the size, builds a fixed-size WrapperDrawable and attaches it to the text as a
 * CenteredImageSpan at once, so the span exists before the image arrives. Each load targets a
 * plain View added to one shared FrameLayout inside the text view's parent, and that target is
 * also given the text view and the wrapper. The caller's SpannableString is changed in place.
 */
package cn.lannenia.common.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import transform.EdgeTransformation;

import app.util.CenteredImageSpan;
import app.util.DensityUtils;

import cn.lannenia.common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ViewTarget;

import glideapi.GlideRequestBuilder;
import glideapi.GlideRequests;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSpanHelper {
    // 定义正则表达式，匹配以[开头、以]结尾且中间不含]的字符串
    public static final String BRACKET_PATTERN_STRING = "\\[[^\\]]+\\]";
    public static final Pattern BRACKET_PATTERN = Pattern.compile(BRACKET_PATTERN_STRING);
    /**
     * DEFAULT_SIZE_DP is the fallback side for non-positive sizes and the floor of the screen
     * clamp; MAX_SIZE_DP and SCALE_FACTOR only affect the requested load size of non-square
     * avatars.
     */
    public static final int DEFAULT_SIZE_DP = 16;
    public static final int MAX_SIZE_DP = 64;
    public static final int SCALE_FACTOR = 2;

    /**
     * Same as the clearable variant with isDetach false, so loads are not cleared when their
     * target view detaches.
     */
    public static void applyImageSpans(Context context, TextView textView, SpannableString spannableString, int width, int height) {
        applyImageSpansClearable(context, textView, false, spannableString, width, height);
    }

    /**
     * textView must already have a ViewGroup parent, otherwise nothing happens and no spans are
     * set. width and height size the shared container and are the fallback image size when the URL
     * has no w or h; isDetach makes each Glide target clear its request when its view detaches.
     */
    public static void applyImageSpansClearable(Context context, TextView textView, boolean isDetach, SpannableString spannableString, int width, int height) {
        ViewParent parent = textView.getParent();
        if (!(parent instanceof ViewGroup)) return;

        // Matching runs over the same SpannableString that spans are added to; setting spans does
        // not change its characters, so the match offsets stay valid.
        Matcher matcher = BRACKET_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // The container is looked up by id on each match, so only the first match for a parent
            // creates it and later matches, and later calls on the same parent, reuse it.
            ViewGroup loadContainer = viewGroup.findViewById(R.id.load_target_parent);
            if (loadContainer == null) {
                loadContainer = new FrameLayout(context);
                loadContainer.setId(R.id.load_target_parent);
                viewGroup.addView(loadContainer, new ViewGroup.LayoutParams(width, height));
            }
            String group = matcher.group();
            // Tokens without http in them are skipped and stay as plain text.
            if (group.contains("http") || group.contains("https")) {
                int finalWidth = width;
                int finalHeight = height;
                int radius = 0;
                boolean isAvatar = false;
                String url = androidx.databinding.b_2.a(group, 1, 1);
                // w, h and r are used as pixel counts and ph=avatar marks an avatar. A non-numeric
                // value throws and stops parsing, so w=abc keeps the caller's width and height,
                // radius 0 and no avatar.
                try {
                    Uri uri = Uri.parse(url);
                    String w = uri.getQueryParameter("w");
                    String h = uri.getQueryParameter("h");
                    String r = uri.getQueryParameter("r");
                    String ph = uri.getQueryParameter("ph");
                    finalWidth = w != null ? Integer.parseInt(w) : width;
                    finalHeight = h != null ? Integer.parseInt(h) : height;
                    radius = r != null ? Integer.parseInt(r) : 0;
                    isAvatar = "avatar".equals(ph);
                } catch (Exception ignored) {
                    // values parsed before the failure are kept
                }
                // Zero or negative sizes fall back to 16dp; then each side is capped at the screen
                // dimension, though never below 16dp. For example w=5000 on a 1080px-wide screen
                // gives 1080.
                int defaultSizePx = DensityUtils.dp2px(context, DEFAULT_SIZE_DP);
                finalWidth = finalWidth <= 0 ? defaultSizePx : finalWidth;
                finalHeight = finalHeight <= 0 ? defaultSizePx : finalHeight;
                android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                finalWidth = Math.min(finalWidth, Math.max(metrics.widthPixels, defaultSizePx));
                finalHeight = Math.min(finalHeight, Math.max(metrics.heightPixels, defaultSizePx));
                // The non-square check must run before squaring. Avatars become squares of the
                // longer side: w=40, h=20 gives 40x40 with needAdditionalEdge true.
                boolean needAdditionalEdge = isAvatar && finalWidth != finalHeight;
                finalWidth = isAvatar ? Math.max(finalWidth, finalHeight) : finalWidth;
                finalHeight = isAvatar ? finalWidth : finalHeight;
                int reqWidth = finalWidth;
                int reqHeight = finalHeight;
                // Only non-square avatars ask Glide for a larger bitmap: twice the side, capped at
                // 64dp but never below the side. With a 40px side and 64dp at 192px, Glide is
                // asked for 80x80 while the span stays 40x40.
                if (needAdditionalEdge) {
                    int maxSize = DensityUtils.dp2px(context, MAX_SIZE_DP);
                    reqWidth = Math.max(finalWidth, Math.min(finalWidth * SCALE_FACTOR, maxSize));
                    reqHeight = Math.max(finalHeight, Math.min(finalHeight * SCALE_FACTOR, maxSize));
                }
                // An avatar without a positive r gets a radius equal to its side; other images
                // keep r, and 0 means no corner transform.
                radius = isAvatar ? (radius > 0 ? radius : Math.max(finalWidth, finalHeight)) : radius;
                WrapperDrawable wrapperDrawable;
                GlideRequestBuilder<Drawable> request = null;
                try {
                    wrapperDrawable = new WrapperDrawable(finalWidth, finalHeight);
                } catch (Exception ignored) {
                    wrapperDrawable = null;
                }
                if (wrapperDrawable != null) {
                    try {
                        // The memory cache is skipped for every load. Avatars use one placeholder
                        // for both loading and errors and are centre-cropped before the corner
                        // transform.
                        request = ((GlideRequests) Glide.with(context)).load(url)
                                .skipMemoryCache(true);
                        if (isAvatar) {
                            Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.space_room_avatar);
                            request = request.placeholder(placeholder)
                                    .error(placeholder)
                                    .transform(new MultiTransformation(new CenterCrop(), new EdgeTransformation(context.getApplicationContext(), radius, EdgeTransformation.EdgeSides.ALL)));
                        } else if (radius != 0) {
                            request = request.transform(new EdgeTransformation(context.getApplicationContext(), radius, EdgeTransformation.EdgeSides.ALL));
                        }
                    } catch (Exception ignored) {
                    }
                }
                // If the wrapper or the request could not be built, this token gets no span and no
                // target view.
                if (request == null) continue;
                // The plain View serves as the Glide target's view and is sized like the span.
                View imageView = new View(context);
                loadContainer.addView(imageView, new ViewGroup.LayoutParams(finalWidth, finalHeight));
                ViewTarget target = new DrawableViewTarget(imageView, textView, wrapperDrawable);
                if (isDetach) {
                    target.clearOnDetach();
                }
                // override fixes the decoded size to reqWidth x reqHeight instead of the target
                // view's size; the span is set right away with the still-empty wrapper, the same
                // object handed to the target.
                request.override(reqWidth, reqHeight).into(target);
                spannableString.setSpan(new CenteredImageSpan(wrapperDrawable, 0), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

}
