/*
 * Debug screen for tuning a GradientShadowTextView live: three RGB color triples, a shadow ARGB
 * color, the shadow offsets and radius, and the text size sit in plain fields, each bound to one
 * SeekBar. Every slider callback overwrites its field, refreshes its own readout label, then calls
 * updateGradientColors or updateShadow, which rebuild from all the fields rather than applying a
 * delta. onCreate inflates the binding, seeds labels and view from the constructor defaults
 * through initViews, and only then wires the sliders in setupListeners.
 */
package cn.lannenia.peanut.module.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.lannenia.base.activity.BaseActivity;
import com.lannenia.work.view.gradient.GradientShadowTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.binding.DebugGradientTextViewBinding;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Description : 渐变文字调试页
 */
public final class DebugGradientTextViewActivity extends BaseActivity {

    /**
     * Inflated on the first getBinding call, which is in onCreate, and cached afterwards, so every
     * later call returns the same binding and child views.
     */
    @NotNull
    public final Lazy viewBinding = LazyKt.lazy(() -> DebugGradientTextViewBinding.inflate(getLayoutInflater()));
    /**
     * Each color channel holds raw slider progress and is printed with %02X, so 255 shows as FF
     * and 144 as 90.
     */
    public int color1Red;
    public int color1Green;
    public int color1Blue;
    public int color2Red;
    public int color2Green;
    public int color2Blue;
    public int color3Red;
    public int color3Green;
    public int color3Blue;
    /**
     * Only shadowAlpha gets a constructor value; the shadow red, green and blue start at the int
     * default 0, so the first shadow is black.
     */
    public int shadowRed;
    public int shadowGreen;
    public int shadowBlue;
    public int shadowAlpha;
    /**
     * Offsets and radius are held in dp; updateShadow converts them to pixels by density before
     * they reach the view.
     */
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    /**
     * Held in sp; the text-size slider maps progress p to p + 12.
     */
    public float textSize;
    /**
     * Display density is read once, on first use, and reused for the life of this instance.
     */
    @NotNull
    public final Lazy density = LazyKt.lazy(() -> getResources().getDisplayMetrics().density);

    /**
     * With these defaults the readouts start as #FF90F3, #FE9DFF, #DF86FF and shadow #80000000; a
     * textSize of 22 matches text-size slider progress 10.
     */
    public DebugGradientTextViewActivity() {
        color1Red = 255;
        color1Green = 144;
        color1Blue = 243;
        color2Red = 254;
        color2Green = 157;
        color2Blue = 255;
        color3Red = 223;
        color3Green = 134;
        color3Blue = 255;
        shadowAlpha = 128;
        shadowDx = 4.0F;
        shadowDy = 2.0F;
        shadowRadius = 2.0F;
        textSize = 22.0F;
    }

    public final DebugGradientTextViewBinding getBinding() {
        // The Lazy is raw here, so the cached value must be cast back to the binding type.
        return (DebugGradientTextViewBinding) viewBinding.getValue();
    }

    public final float getDensity() {
        // The raw Lazy hands back an Object, so the boxed density is unboxed through Number.
        return ((Number) density.getValue()).floatValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call inflates the layout, and its root becomes the content view
        // before any child view is touched.
        setContentView(getBinding().rootLayout);
        // Initial state is pushed before listeners exist, so every later change comes only from
        // slider callbacks.
        initViews();
        setupListeners();
    }

    private void initViews() {
        updateStartColorText();
        updateEndColorText();
        updateMidColorText();
        updateShadowHexText();
        // Concatenating the float prints one decimal, so the default label ends in "22.0 sp".
        getBinding().tvTextSize.setText("当前值：" + textSize + " sp");
        updateGradientColors();
        GradientShadowTextView textView = getBinding().gradientTextView;
        textView.setGradientDirection(1);
        textView.setText("渐变文字投影效果演示");
        // The SP unit makes the number scale with the system font size, matching the sp shown in
        // the label.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Runs last so the view starts with the default shadow: 4 dp right, 2 dp down, radius 2
        // dp, half-transparent black.
        updateShadow();
    }

    public final void updateStartColorText() {
        // Builds "#RRGGBB" from the first triple; the defaults 255, 144, 243 give #FF90F3.
        String hex = String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color1Red, color1Green, color1Blue}, 3));
        getBinding().tvColor1.setText(hex);
    }

    public final void updateEndColorText() {
        // Same format for the second triple; 254, 157, 255 give #FE9DFF.
        String hex = String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color2Red, color2Green, color2Blue}, 3));
        getBinding().tvColor2.setText(hex);
    }

    public final void updateMidColorText() {
        // Same format for the third triple; 223, 134, 255 give #DF86FF.
        String hex = String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color3Red, color3Green, color3Blue}, 3));
        getBinding().tvColor3.setText(hex);
    }

    public final void updateShadowHexText() {
        // Alpha is printed first, giving #AARRGGBB in the same order Color.argb takes in
        // updateShadow; the defaults give #80000000.
        String hex = String.format("#%02X%02X%02X%02X", Arrays.copyOf(new Object[]{shadowAlpha, shadowRed, shadowGreen, shadowBlue}, 4));
        getBinding().tvShadowColor.setText(hex);
    }

    /**
     * Each SeekBar gets its own anonymous listener that works only in onProgressChanged and
     * ignores fromUser, so a setProgress call made in code updates the fields and the view too.
     */
    public final void setupListeners() {
        getBinding().seekTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 12 to the progress: 0 gives 12.0 sp and 10 gives the default 22.0 sp.
                DebugGradientTextViewActivity.this.textSize = ((float) progress) + 12.0F;
                DebugGradientTextViewActivity.this.getBinding().tvTextSize.setText("当前值：" + DebugGradientTextViewActivity.this.textSize + " sp");
                DebugGradientTextViewActivity.this.getBinding().gradientTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DebugGradientTextViewActivity.this.textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The first triple's sliders refresh tvColor1 and then resend the whole gradient.
        getBinding().seekColor1R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color1Red = progress;
                DebugGradientTextViewActivity.this.updateStartColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor1G.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color1Green = progress;
                DebugGradientTextViewActivity.this.updateStartColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor1B.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color1Blue = progress;
                DebugGradientTextViewActivity.this.updateStartColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The second triple's sliders refresh tvColor2 and then resend the whole gradient.
        getBinding().seekColor2R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color2Red = progress;
                DebugGradientTextViewActivity.this.updateEndColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor2G.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color2Green = progress;
                DebugGradientTextViewActivity.this.updateEndColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor2B.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color2Blue = progress;
                DebugGradientTextViewActivity.this.updateEndColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The third triple's sliders refresh tvColor3 and then resend the whole gradient.
        getBinding().seekColor3R.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color3Red = progress;
                DebugGradientTextViewActivity.this.updateMidColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor3G.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color3Green = progress;
                DebugGradientTextViewActivity.this.updateMidColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekColor3B.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.color3Blue = progress;
                DebugGradientTextViewActivity.this.updateMidColorText();
                DebugGradientTextViewActivity.this.updateGradientColors();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Shadow channel sliders refresh the ARGB readout and reapply the shadow; the gradient
        // colors are left untouched.
        getBinding().seekShadowR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowRed = progress;
                DebugGradientTextViewActivity.this.updateShadowHexText();
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekShadowG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowGreen = progress;
                DebugGradientTextViewActivity.this.updateShadowHexText();
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekShadowB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowBlue = progress;
                DebugGradientTextViewActivity.this.updateShadowHexText();
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekShadowA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowAlpha = progress;
                DebugGradientTextViewActivity.this.updateShadowHexText();
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        getBinding().seekShadowRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored as dp, so 3 shows as "3.0 dp" and becomes 3 × density pixels
                // in updateShadow.
                DebugGradientTextViewActivity.this.shadowRadius = progress;
                DebugGradientTextViewActivity.this.getBinding().tvShadowRadius.setText("当前值：" + DebugGradientTextViewActivity.this.shadowRadius + " dp");
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekShadowDx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowDx = progress;
                // The label picks its wording from the sign: positive is labeled as a rightward
                // offset, negative as leftward, and 0 as no offset.
                String xDirection = DebugGradientTextViewActivity.this.shadowDx > 0 ? "向右偏移" : (DebugGradientTextViewActivity.this.shadowDx < 0 ? "向左偏移" : "不偏移");
                DebugGradientTextViewActivity.this.getBinding().tvShadowDx.setText("当前值：" + DebugGradientTextViewActivity.this.shadowDx + " dp（" + xDirection + "）");
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        getBinding().seekShadowDy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugGradientTextViewActivity.this.shadowDy = progress;
                // Positive is labeled as downward and negative as upward, matching Android's y
                // axis, which grows downward.
                String yDirection = DebugGradientTextViewActivity.this.shadowDy > 0 ? "向下偏移" : (DebugGradientTextViewActivity.this.shadowDy < 0 ? "向上偏移" : "不偏移");
                DebugGradientTextViewActivity.this.getBinding().tvShadowDy.setText("当前值：" + DebugGradientTextViewActivity.this.shadowDy + " dp（" + yDirection + "）");
                DebugGradientTextViewActivity.this.updateShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Rebuilds all three "#RRGGBB" strings in the order first, second, third triple and sends the
     * whole list on every call, so one channel change resends every color.
     */
    public final void updateGradientColors() {
        ArrayList<String> colors = new ArrayList<>();
        colors.add(String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color1Red, color1Green, color1Blue}, 3)));
        colors.add(String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color2Red, color2Green, color2Blue}, 3)));
        colors.add(String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{color3Red, color3Green, color3Blue}, 3)));
        getBinding().gradientTextView.setColor(colors);
    }

    public final void updateShadow() {
        // Packs alpha, red, green and blue into one int; the defaults 128, 0, 0, 0 give
        // 0x80000000.
        int shadowColor = Color.argb(shadowAlpha, shadowRed, shadowGreen, shadowBlue);
        // The dp values are multiplied by density here; at density 3.0 the defaults become dx 12,
        // dy 6 and radius 6 pixels.
        getBinding().gradientTextView.setShadow(
                shadowDx * getDensity(),
                shadowDy * getDensity(),
                shadowRadius * getDensity(),
                shadowColor
        );
    }
}
