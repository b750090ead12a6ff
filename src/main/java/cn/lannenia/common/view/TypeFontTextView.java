/*
 * Sets a typeface on a text view, chosen by an integer code read from the type_font attribute or
 * passed to setFontType. loadTypeface first looks in a static ConcurrentHashMap shared by every
 * instance. On a miss it loads the font from assets and stores it, so later views with the same
 * code reuse the Typeface. The square-time code also needs extra line spacing, which is applied on
 * both the cache and the load path because spacing belongs to each view.
 */
package cn.lannenia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lannenia.common.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指定字体 TextView
 */

public class TypeFontTextView extends AppCompatTextView {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DIN_CONDENSED = 1;
    public static final int TYPE_DIN_ALTERNATE = 2;
    public static final int TYPE_OSWALD_SEMI_BOLD = 3;
    public static final int TYPE_OSWALD_MEDIUM = 4;
    public static final int TYPE_OSWALD_REGULAR = 5;
    public static final int TYPE_UNION = 6;
    public static final int TYPE_BARLOW_CONDENSED_BOLD_ITALIC = 7;
    public static final int TYPE_BARLOW_CONDENSED_MEDIUM_ITALIC = 8;
    public static final int TYPE_DIN_CONDENSED_ALT = 9; // 同样使用 din_condensed_bold.ttf
    public static final int TYPE_ALIMAMA_SHUHEI = 10;
    public static final int TYPE_HARMONY_SANS_BLACK = 11;
    public static final int TYPE_SQUARE_TIME = 12;

    /**
     * 字体集合
     */
    public static Map<Integer, Typeface> TYPEFACE_CACHE = new ConcurrentHashMap<>();
    public final String tag = this.getClass().getSimpleName();

    /**
     * Kept when no attribute is given or the constructor without attrs runs.
     */
    public int fontType = TYPE_DIN_CONDENSED;

    public TypeFontTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public TypeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TypeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }


    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TypeFontTextView);
            fontType = ta.getInt(R.styleable.TypeFontTextView_type_font, TYPE_DIN_CONDENSED);
            ta.recycle();
        }
        // Runs even without attrs, so every constructor path reaches loadTypeface.
        loadTypeface();

    }

    public final void loadTypeface() {

        // Any other load failure, such as a missing asset, is swallowed by the outer catch and
        // leaves the current typeface unchanged.
        try {

            // Keys are the codes, so 1 and 9 are cached separately even though they load the same
            // asset.
            Typeface typeface = TYPEFACE_CACHE.get(fontType);
            if (typeface != null) {
                this.setTypeface(typeface);
                if (fontType == TYPE_SQUARE_TIME) {
                    // Adds 12dp to each line and multiplies line height by 1.2; at density 3 that
                    // is 36 px extra. Disabling fallback line spacing on API 28+ keeps taller
                    // fallback glyphs from changing the line height.
                    setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources().getDisplayMetrics()), 1.2f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setFallbackLineSpacing(false);
                    }
                }
                return;
            }
            switch (fontType) {
                case TYPE_DIN_CONDENSED:
                case TYPE_DIN_CONDENSED_ALT:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/din_condensed_bold.ttf");
                    break;
                case TYPE_DIN_ALTERNATE:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/din_alternate_bold.ttf");
                    break;
                case TYPE_OSWALD_SEMI_BOLD:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/oswald_semi_bold.ttf");
                    break;
                case TYPE_OSWALD_MEDIUM:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/oswald_medium.ttf");
                    break;
                case TYPE_OSWALD_REGULAR:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/oswald_regular.ttf");
                    break;
                case TYPE_UNION:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/union.ttf");
                    break;
                case TYPE_BARLOW_CONDENSED_BOLD_ITALIC:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/barlow_condensed_bold_italic.ttf");
                    break;
                case TYPE_BARLOW_CONDENSED_MEDIUM_ITALIC:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/barlow_condensed_medium_italic.ttf");
                    break;
                case TYPE_ALIMAMA_SHUHEI:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/alimamashuheiti_bold.ttf");
                    break;
                case TYPE_HARMONY_SANS_BLACK:
                    // Has its own try, so a missing asset leaves typeface null instead of reaching
                    // the outer catch. This asset sits at the assets root, not under fonts/.
                    try {
                        typeface = Typeface.createFromAsset(this.getResources().getAssets(), "HarmonyOS_Sans_SC_Black.ttf");
                    } catch (Exception ignored) {

                    }
                    break;
                case TYPE_SQUARE_TIME:
                    typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/square_time.ttf");
                    setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources().getDisplayMetrics()), 1.2f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setFallbackLineSpacing(false);
                    }
                    break;
                // 0 and unknown codes load nothing, so typeface stays null.
                default:
                    break;
            }
            // Applied even when null, which resets the view to the default typeface.
            this.setTypeface(typeface);
            if (typeface != null) {
                // The null check is required because ConcurrentHashMap rejects null values, and it
                // keeps failed or default codes out of the cache.
                TYPEFACE_CACHE.put(fontType, typeface);
            }

        } catch (Exception ignored) {
        }

    }

    public void setFontType(int type) {
        // Reloads immediately; only the square-time code touches line spacing.
        this.fontType = type;
        loadTypeface();
    }


}
