/*
 * Displays a user or room ID with styling chosen by its ID type and by its special and lover
 * flags: gradient or solid text, a background, and a leading compound icon. Callers go through
 * applyIdInfo or one of its thin wrappers. applyIdInfo stores idType, lover and specialId before
 * calling setText, because the overridden setText reads them to pick a shader or color. It then
 * either downloads a nine-patch background, whose measured height sizes a remote icon, or applies
 * a local background and icon through applyIconDrawable. drawableHeight is shared state between
 * these steps and is reset on each applyIdInfo call.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.DensityUtils;
import app.util.Logger;

import app.animation4.ImageLoader;

import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;

/**
 * 用户ID, 渐变色文字
 */
public class GradientTextView extends TypeFontTextView {

    /**
     * ID type keys matched by the switches in setText and applyIconDrawable; any other value takes
     * their default branches.
     */
    public static final String ROOM_ID_TYPE = "room_id";
    public static final String ROOM_CARD_ID_TYPE = "room_card_id";
    public static final String PROFILE_DIALOG_TYPE = "profile_dialog";
    public static final String USER_PROFILE_TYPE = "user_profile";
    public static final String USER_MINE_TYPE = "user_mine";

    /**
     * Captured by each constructor and restored by setText for non-special IDs, so a reused view
     * drops colors applied for an earlier special ID.
     */
    public ColorStateList originalTextColors;
    public String idType;
    public boolean specialId = false;
    public Boolean lover = false;
    /**
     * Background height in px. A value of 0 means unknown, which makes applyIconDrawable size a
     * remote icon from its dp table instead.
     */
    public int drawableHeight = 0;
    /**
     * Height in px read from XML. When positive it overrides drawableHeight as the minimum height
     * and enables adjustPaddingForBackground.
     */
    public int configuredHeight = 0;

    public GradientTextView(@NonNull Context context) {
        super(context);
        saveTextColors();
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs, 0);
        saveTextColors();
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs, defStyleAttr);
        saveTextColors();
    }

    /**
     * The gradient span is estimated as text size times character count: for example, 14px text
     * with 8 characters gives 112px. CLAMP keeps the end colors past the span. Empty text leaves
     * the current shader untouched.
     */
    private void setRoomIDGradient(CharSequence text) {
        if (text.length() > 0) {
            Paint paint = this.getPaint();
            float width = paint.getTextSize() * text.length();
            Shader shader = new LinearGradient(0, 0, width, 0,
                    new int[]{Color.parseColor(""),
                            Color.parseColor("")},
                    new float[]{0, 1f},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * Uses the same width estimate as setRoomIDGradient, with three evenly placed stops at 0, 0.5
     * and 1.
     */
    private void setGradient(CharSequence text) {
        if (text.length() > 0) {
            Paint paint = this.getPaint();
            float width = paint.getTextSize() * text.length();
            Shader shader = new LinearGradient(0, 0, width, 0,
                    new int[]{Color.parseColor(""),
                            Color.parseColor(""),
                            Color.parseColor("")},
                    new float[]{0, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * Reads index 0 of the styleable as a pixel dimension, defaulting to 0, which leaves
     * configuredHeight unset. The TypedArray must be recycled after reading.
     */
    public final void readStyledAttributes(Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GradientTextView,
                defStyle,
                0);
        configuredHeight = typedArray.getDimensionPixelSize(
                0,
                0);
        typedArray.recycle();
    }

    /**
     * Keeps only the horizontal padding of the background (for a nine-patch, its content insets)
     * and zeroes the vertical padding, so the text is not pushed off center within the fixed
     * minimum height.
     */
    public final void adjustPaddingForBackground() {
        if (configuredHeight > 0 && getBackground() != null) {
            Rect padding = new Rect();
            getBackground().getPadding(padding);
            setPadding(padding.left, 0, padding.right, 0);
        }
    }

    /**
     * Runs after the attributes are applied, so it captures any textColor set in XML.
     */
    public final void saveTextColors() {
        originalTextColors = getTextColors();
    }

    /**
     * The load is asynchronous and the flags are captured by the callback. On success the bitmap
     * goes to setBitmapBackground; on failure only the icon is applied, with no background.
     */
    public final void loadBitmapBackground(String bgUrl, String iconUrl, boolean isLover, boolean isGray) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        ImageLoader.loadBitmapDefault(ctx, bgUrl, new ImageLoader.EmptyImageCallback<Bitmap>(0) {
            @Override
            public void onSuccess(Bitmap bitmap, View view) {
                applyBitmapBackground(GradientTextView.this, bitmap, bgUrl, iconUrl, isLover, isGray);
            }

            @Override
            public void onFail() {
                applyFallbackIcon(GradientTextView.this, isLover, isGray, iconUrl);
            }
        });
    }

    public static void applyBitmapBackground(GradientTextView view, Bitmap bitmap, String bgUrl, String iconUrl, boolean isLover, boolean isGray) {
        view.setBitmapBackground(bitmap, bgUrl, iconUrl, isLover, isGray);
    }

    public static void applyFallbackIcon(GradientTextView view, boolean isLover, boolean isGray, String iconUrl) {
        view.applyIconDrawable(isLover, isGray, iconUrl);
    }

    /**
     * Returns without change once the view is detached or the bitmap is unusable, because the
     * callback can arrive after the view is removed. The bitmap is then wrapped as a nine-patch,
     * using its parsed chunk for stretch regions and padding.
     */
    public final void setBitmapBackground(Bitmap bitmap, String bgUrl, String iconUrl, boolean isLover, boolean isGray) {
        if (getContext() == null || getParent() == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        NinePatchHelper ninePatchHelper = NinePatchHelper.create(bitmap);
        NinePatchChunk chunk = ninePatchHelper.parseChunk(bitmap);
        NinePatchDrawable drawable = new NinePatchDrawable(getContext().getResources(),
                ninePatchHelper.createBitmap(getContext().getResources(), bitmap, chunk),
                chunk.toBytes(),
                chunk.padding,
                bgUrl);
        // The height is resolved in order: intrinsic height, then bounds height, then 18dp.
        drawableHeight = drawable.getIntrinsicHeight();
        if (drawableHeight <= 0) {
            Rect bounds = drawable.getBounds();
            if (!bounds.isEmpty()) {
                drawableHeight = bounds.height();
            }
        }
        if (drawableHeight <= 0) {
            drawableHeight = DensityUtils.dp(getContext(), 18.0F);
        }
        // setBackground copies the drawable's padding onto the view. Padding is zeroed first, and
        // adjustPaddingForBackground then trims that padding to horizontal only when
        // configuredHeight is set.
        setPadding(0, 0, 0, 0);
        // A configured height wins: for example, configuredHeight 24 and drawableHeight 54 give a
        // minimum height of 24.
        int targetHeight = configuredHeight > 0 ? configuredHeight : drawableHeight;
        if (targetHeight > 0) {
            setMinHeight(targetHeight);
        }
        setBackground(drawable);
        adjustPaddingForBackground();
        // A remote icon is scaled to the background height; without one, the local icon table is
        // used.
        if (!TextUtils.isEmpty(iconUrl)) {
            loadIconByHeight(iconUrl, targetHeight);
        } else {
            applyIconDrawable(isLover, isGray, null);
        }
    }

    /**
     * Converts the dp sizes to px for both the download and the bounds. setCompoundDrawables draws
     * using the bounds exactly as given. When Glide clears the resource, the icon is removed so a
     * released drawable is never drawn.
     */
    public final void loadSizedIcon(String iconUrl, int iconWidth, int iconHeight) {
        if (TextUtils.isEmpty(iconUrl) || iconWidth <= 0 || iconHeight <= 0) {
            return;
        }
        int widthPx = DensityUtils.dp(getContext(), iconWidth);
        int heightPx = DensityUtils.dp(getContext(), iconHeight);
        Glide.with(getContext())
                .load(iconUrl)
                .override(widthPx, heightPx)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        GradientTextView textView = GradientTextView.this;
                        textView.setCompoundDrawablePadding(DensityUtils.dp(textView.getContext(), 4.0F));
                        resource.setBounds(0, 0, widthPx, heightPx);
                        GradientTextView.this.setCompoundDrawables(resource, null, null, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        GradientTextView.this.setCompoundDrawables(null, null, null, null);
                    }
                });
    }

    public final void loadIconByHeight(String iconUrl, int height) {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        Glide.with(getContext())
                .load(iconUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The height falls back in order: the given height, the intrinsic height,
                        // the bounds height, then 13dp.
                        int targetHeight = height;
                        if (targetHeight <= 0) {
                            targetHeight = resource.getIntrinsicHeight();
                        }
                        if (targetHeight <= 0) {
                            targetHeight = resource.getBounds().height();
                        }
                        if (targetHeight <= 0) {
                            targetHeight = DensityUtils.dp(getContext(), 13.0F);
                        }
                        int iconHeight = targetHeight;
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        // Without an intrinsic size the icon is drawn square
                        int iconWidth = iconHeight;
                        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                            // Keeps the aspect ratio: for example, a 60x20 image at a height of
                            // 54px becomes 162px wide.
                            iconWidth = (int) ((intrinsicWidth / (float) intrinsicHeight) * iconHeight);
                        }
                        GradientTextView.this.setCompoundDrawablePadding(DensityUtils.dp(GradientTextView.this.getContext(), 4.0F));
                        resource.setBounds(0, 0, iconWidth, iconHeight);
                        GradientTextView.this.setCompoundDrawables(resource, null, null, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        GradientTextView.this.setCompoundDrawables(null, null, null, null);
                    }
                });
    }

    /**
     * Applies two stops at 0 and 1, so colors must hold exactly two entries; LinearGradient
     * rejects arrays of different lengths.
     */
    public void setGradientColors(CharSequence text, int[] colors) {
        if (text.length() > 0) {
            Paint paint = this.getPaint();
            float width = paint.getTextSize() * text.length();
            Shader shader = new LinearGradient(0, 0, width, 0,
                    colors,
                    new float[]{0, 1f},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * The color and shader are applied before super.setText so the new text is drawn with them.
     * This relies on applyIdInfo having set specialId, idType and lover first.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (specialId) {
            switch (idType) {
                default:
                    if (lover) {
                        setTextColor(ContextCompat.getColor(getContext(), R.color.color_f95c9e));
                    } else {
                        setGradient(text);
                    }
                    break;
                case USER_PROFILE_TYPE:
                case PROFILE_DIALOG_TYPE:
                    setTextColor(Color.WHITE);
                    break;
                case ROOM_CARD_ID_TYPE:
                case ROOM_ID_TYPE:
                    // The room types set a base color and then a gradient shader. The shader, not
                    // the color, fills the drawn glyphs.
                    setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                    setRoomIDGradient(text);
                    break;
            }
        } else {
            // The paint is shared across setText calls, so a gradient from an earlier special ID
            // would persist without this reset.
            getPaint().setShader(null);
            if (originalTextColors != null) {
                setTextColor(originalTextColors);
            } else {
                setTextColor(getCurrentTextColor());
            }
        }
        super.setText(text, type);
    }

    /**
     * An empty id returns early and leaves the previous styling in place. Otherwise the steps run
     * in this order: flags, text, optional color override, background, icon.
     */
    public final void applyIdInfo(@Nullable String id, String type, boolean isSpecial, boolean isLover, boolean grey, @Nullable UserInfo userInfo) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        idType = type;
        lover = isLover;
        specialId = isSpecial;
        setText(id);

        // Clears the height from any previous background so it cannot size this ID's icon.
        drawableHeight = 0;
        // An unparseable color string is logged and ignored, which keeps the color chosen by
        // setText.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNumber_color())) {
            try {
                setTextColor(Color.parseColor(userInfo.getNumber_color()));
            } catch (Exception e) {
                Logger.error("GradientTextView", e.getMessage());
            }
        }

        // A special ID flagged in userInfo takes precedence: it uses the remote background and
        // icon and skips all the local branches below.
        if (userInfo != null && userInfo.isSpecialID()) {
            loadBitmapBackground(userInfo.getNumber_bg(), userInfo.getNumber_icon(), isLover, grey);
            return;
        }

        if (isSpecial) {
            if (idType.equals(USER_PROFILE_TYPE) || idType.equals(PROFILE_DIALOG_TYPE)) {
                if (isLover) {
                    // The drawable is fetched separately only to measure its height; the
                    // background itself is set from the resource id.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_special_id_lover);
                    if (drawable != null) {
                        drawableHeight = drawable.getIntrinsicHeight();
                        if (drawableHeight <= 0) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawableHeight = drawable.getBounds().height();
                        }
                    }
                    setBackgroundResource(R.drawable.bg_special_id_lover);
                    adjustPaddingForBackground();
                    // Fixed padding of 40dp left and 4dp right replaces whatever
                    // adjustPaddingForBackground set.
                    setPadding(DensityUtils.dp(getContext(), 40.0F), 0, DensityUtils.dp(getContext(), 4.0F), 0);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_special_id);
                    if (drawable != null) {
                        drawableHeight = drawable.getIntrinsicHeight();
                        if (drawableHeight <= 0) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawableHeight = drawable.getBounds().height();
                        }
                    }
                    setBackgroundResource(R.drawable.bg_special_id);
                    adjustPaddingForBackground();
                }
                applyIconDrawable(isLover, grey, null);
            } else {
                applyIconDrawable(isLover, grey, null);
            }
        } else {
            // A non-special profile dialog gets a rounded background and a 4dp right padding; its
            // other padding is kept.
            if (PROFILE_DIALOG_TYPE.equals(idType)) {
                setBackgroundResource(R.drawable.shape_191724_15_r4);
                setPadding(
                        getPaddingLeft(),
                        getPaddingTop(),
                        DensityUtils.dp(getContext(), 4.0F),
                        getPaddingBottom()
                );
            }
            applyIconDrawable(isLover, grey, null);
        }
    }

    public final void applyIdWithOptions(@Nullable String id, String type, boolean isSpecial, boolean isLover, boolean grey) {
        applyIdInfo(id, type, isSpecial, isLover, grey, null);
    }

    public void applyBasicId(@Nullable String id, String type, boolean isSpecial) {
        applyIdInfo(id, type, isSpecial, false, false, null);
    }

    public void applyIdWithLoverType(@Nullable String id, String type, boolean isSpecial, int userType) {
        applyIdInfo(id, type, isSpecial, userType == 1, false, null);
    }

    public void applyIdWithUserInfo(@Nullable String id, String type, boolean isSpecial, int userType, @Nullable UserInfo userInfo) {
        applyIdInfo(id, type, isSpecial, userType == 1, false, userInfo);
    }

    public void applyIdWithNumberType(@Nullable String id, String type, boolean isSpecial, @Nullable UserInfo userInfo) {
        // Lover is true only when the number type is 1. userInfo is not passed on, so the remote
        // background path is never taken here.
        boolean lover = userInfo != null && userInfo.getNumber_type() == 1;
        applyIdInfo(id, type, isSpecial, lover, false, null);
    }

    public void applyIdWithFlag(@Nullable String id, String type, boolean isSpecial, boolean isMysterious) {
        // isMysterious is passed as the grey flag, which selects the grey icon for non-special
        // IDs.
        applyIdInfo(id, type, isSpecial, false, isMysterious, null);
    }

    // Picks the leading icon and its size in dp from the ID type
    public final void applyIconDrawable(boolean isLover, boolean isMysteriousId, @Nullable String iconUrl) {
        // An iconRes of 0 means no local icon. Widths and heights are in dp.
        int iconRes = 0;
        int iconWidth = 0;
        int iconHeight = 0;

        if (specialId) {
            switch (idType) {
                case USER_MINE_TYPE:
                    iconHeight = 13;
                    if (isLover) {
                        iconWidth = 13;
                        iconRes = R.drawable.icon_id_lover;
                    } else {
                        iconWidth = 22;
                        iconRes = R.drawable.icon_id_special;
                    }
                    break;
                case USER_PROFILE_TYPE:
                case PROFILE_DIALOG_TYPE:
                    // Lover profile IDs get no icon from this table, so existing icons are cleared
                    // unless an iconUrl is supplied.
                    if (!isLover) {
                        iconWidth = 16;
                        iconHeight = 9;
                        iconRes = R.drawable.icon_id_special_profile;
                    }
                    break;
                case ROOM_CARD_ID_TYPE:
                    iconWidth = 13;
                    iconHeight = 13;
                    iconRes = R.drawable.icon_id_room;
                    break;
                case ROOM_ID_TYPE:
                    iconWidth = 11;
                    iconHeight = 11;
                    iconRes = R.drawable.icon_id_room;
                    break;
                default:
                    iconHeight = 13;
                    iconWidth = 22;
                    iconRes = R.drawable.icon_id_special;
                    break;
            }
        } else {
            switch (idType) {
                case PROFILE_DIALOG_TYPE:
                    iconHeight = 13;
                    iconWidth = 13;
                    iconRes = R.drawable.icon_id_nor_profile_dialog;
                    break;
                case "":
                case ROOM_ID_TYPE:
                    break;
                default:
                    iconHeight = 10;
                    iconWidth = 10;
                    iconRes = isMysteriousId ? R.drawable.icon_id_nor_gray : R.drawable.icon_id_nor;
                    break;
            }
        }

        // A remote URL takes precedence over the local icon. The known background height sizes it;
        // otherwise the dp size from the table is used, and a size of 0 makes loadSizedIcon do
        // nothing.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (drawableHeight > 0) {
                loadIconByHeight(iconUrl, drawableHeight);
            } else {
                loadSizedIcon(iconUrl, iconWidth, iconHeight);
            }
            return;
        }
        if (iconRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
            if (drawable != null) {
                setCompoundDrawablePadding(DensityUtils.dp(getContext(), 4.0F));
                drawable.setBounds(0, 0, DensityUtils.dp(getContext(), iconWidth), DensityUtils.dp(getContext(), iconHeight));
                setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }
}
