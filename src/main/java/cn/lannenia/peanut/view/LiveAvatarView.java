package cn.lannenia.peanut.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.R;
import cn.ralvitor.image.ImageLoader;

/**
 * 直播中头像: the avatar of a user who may be in a voice room, with the marks of it: a ring
 * behind the avatar (avatarBg), a sound wave under it and an SVGA animation around it
 * (activeAnimation, its url). Each mark shows only while it is set visible.
 */
public class LiveAvatarView extends FrameLayout {

    private final ImageView avatarBgView;
    private final RoundedImageView avatarView;
    private final SVGAImageView animationView;
    private final ImageView soundWaveView;

    @DrawableRes
    private int avatarBg;
    @Nullable
    private String activeAnimation;

    public LiveAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public LiveAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarBgView = new ImageView(context);
        avatarBgView.setScaleType(ImageView.ScaleType.FIT_XY);
        avatarBgView.setVisibility(View.GONE);
        addView(avatarBgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        avatarView = new RoundedImageView(context);
        avatarView.setRoundAsCircle(true);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        animationView = new SVGAImageView(context);
        animationView.setVisibility(View.GONE);
        addView(animationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        soundWaveView = new ImageView(context);
        soundWaveView.setImageResource(R.drawable.ic_tree_hole_voice_wave_v2);
        soundWaveView.setVisibility(View.GONE);
        addView(soundWaveView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The avatar's own image view, for callers that load it their own way. */
    @NonNull
    public ImageView getAvatarView() {
        return avatarView;
    }

    public void loadAvatar(@Nullable String url) {
        ImageLoader.getInstance().loadAvatar(getContext(), avatarView, url);
    }

    /** Loads the avatar with a border of the given width (px) and colour. */
    public void loadAvatar(@Nullable String url, int borderWidth, int borderColor) {
        avatarView.setBorderWidth(borderWidth);
        avatarView.setBorderColor(borderColor);
        loadAvatar(url);
    }

    public int getAvatarBg() {
        return avatarBg;
    }

    public void setAvatarBg(@DrawableRes int avatarBg) {
        this.avatarBg = avatarBg;
        avatarBgView.setImageResource(avatarBg);
    }

    public boolean isAvatarBgVisible() {
        return avatarBgView.getVisibility() == View.VISIBLE;
    }

    public boolean getAvatarBgVisible() {
        return isAvatarBgVisible();
    }

    public void setAvatarBgVisible(boolean visible) {
        avatarBgView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getSoundWaveVisible() {
        return soundWaveView.getVisibility() == View.VISIBLE;
    }

    public void setSoundWaveVisible(boolean visible) {
        soundWaveView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public String getActiveAnimation() {
        return activeAnimation;
    }

    /** Plays the SVGA at this url around the avatar; null or empty stops and hides it. */
    public void setActiveAnimation(@Nullable String url) {
        if (TextUtils.equals(activeAnimation, url)) {
            return;
        }
        activeAnimation = url;
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().stopSvga(getContext(), animationView);
            animationView.setVisibility(View.GONE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().playSvga(getContext(), animationView, url, null, null);
        }
    }

    /** Lets go of the animation and the images, for a view that is no longer shown. */
    public void clearResources() {
        activeAnimation = null;
        ImageLoader.getInstance().releaseSvga(getContext(), animationView);
        animationView.setVisibility(View.GONE);
        avatarView.setImageDrawable(null);
    }
}
