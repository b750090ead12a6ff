/*
 * Shows a bottom sheet built from a list of text rows plus an optional cancel row and an optional
 * custom view on top. Callers chain addItem, setTitle, setItemClickListener and setCustomView
 * before the dialog is created; onCreate then sizes the window and calls populate, which turns
 * each ButtonItem into a row in llContent. A row tap sets the item's tag on the tapped view, runs
 * the item's own listener, then the shared ItemClickListener with the row's index, and dismisses.
 * The cancel row tells the shared listener first, then the title item's listener.
 */
package cn.lannenia.peanut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.binding.BottomDialogBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * Rows are drawn in list order, and each row's index here is the position passed to
     * ItemClickListener.onItemClick.
     */
    public final List<ButtonItem> buttons = new ArrayList<>();
    /**
     * Backs the cancel row; its tag carries a Boolean that decides whether that row is visible, so
     * populate casts it back.
     */
    public ButtonItem titleItem = null;
    public BottomDialogBinding binding;
    public View customView;
    /**
     * When true, onCreate makes the window half the larger screen side wide and anchors it to the
     * bottom end instead of spanning the full width.
     */
    public boolean rightAligned;
    public ItemClickListener itemClickListener;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_anim);
        rightAligned = false;
    }

    public BottomDialog(@NonNull Context context, boolean rightAligned) {
        super(context, R.style.dialog_bottom_anim);
        this.rightAligned = rightAligned;
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        rightAligned = false;
    }

    /**
     * Each short overload fills the missing tag with null, the listener with null and the icon
     * with 0, then chains to the next one.
     */
    public BottomDialog addItem(String text) {
        return addItem(text, null);
    }

    public BottomDialog addItem(String text, View.OnClickListener listener) {
        return addItem(text, null, listener);
    }

    public BottomDialog addItem(String text, Object tag) {
        return addItem(text, tag, null);
    }

    public BottomDialog addItem(String text, Object tag, View.OnClickListener listener) {
        return addItem(text, tag, listener, 0);
    }

    /**
     * A drawableRes of 0 means no icon; any other value is drawn left of the text, and the row
     * then uses wrap-width params.
     */
    public BottomDialog addItem(String text, Object tag, View.OnClickListener listener, int drawableRes) {
        buttons.add(new ButtonItem(text, listener, tag, drawableRes));
        return this;
    }

    public BottomDialog addItem(String text, Object tag, View.OnClickListener listener, int drawableRes, int textColorRes, float textSize, boolean isBold, boolean isClickable) {
        buttons.add(new ButtonItem(text, listener, tag, drawableRes, textColorRes, textSize, isBold, isClickable));
        return this;
    }

    /**
     * hasDivider set here is the flag populate checks to build a row with a red dot after the
     * text.
     */
    public BottomDialog addItem(String text, boolean hasDivider, View.OnClickListener listener) {
        buttons.add(new ButtonItem(text, listener, null, 0, hasDivider));
        return this;
    }

    /** An item with the red dot after its text when showRedPoint is set. */
    public BottomDialog addRedPointItem(String text, boolean showRedPoint, View.OnClickListener listener) {
        // The boolean argument matches addItem(String, boolean, OnClickListener) exactly, and Java
        // prefers that over the Object overload, which would need boxing. So showRedPoint becomes
        // hasDivider rather than a tag.
        return addItem(text, showRedPoint, listener);
    }

    /** The cancel row at the bottom, as setTitle sets it. */
    public BottomDialog addCancelItem(String text, boolean visible, View.OnClickListener listener) {
        // Only one cancel row exists, so a later call replaces the earlier one.
        return setTitle(text, visible, listener);
    }

    /**
     * Items get no tag or listener, so callers learn which row was tapped only through
     * ItemClickListener's position.
     */
    public BottomDialog addItems(List<String> list) {
        for (String i : list) {
            addItem(i);
        }
        return this;
    }

    public BottomDialog addItems(String[] list) {
        for (String i : list) {
            addItem(i);
        }
        return this;
    }

    /**
     * textColor is a color resource id, not a color value, and textSize is in dp. Non-clickable
     * items get no background, so they show no press state.
     */
    public final void applyStyle(TextView textView, ButtonItem item) {
        textView.setTypeface(item.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setBackgroundResource(item.clickable ? R.drawable.selector_background : 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.textSize);
        textView.setTextColor(ContextCompat.getColor(getContext(), item.textColor));
    }

    public final TextView createItemView(ButtonItem item, int position, int drawableRes) {
        TextView textView = new TextView(getContext());
        textView.setText(item.text);
        textView.setGravity(Gravity.CENTER);
        applyStyle(textView, item);
        // With an icon, 100dp of horizontal padding on each side squeezes the icon and text toward
        // the middle of the wrap-width row.
        if (drawableRes != 0) {
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5));
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            textView.setPadding(DensityUtils.dp2px(getContext(), 100), 0, DensityUtils.dp2px(getContext(), 100), 0);
        }
        // Rows that are not clickable get no listener, so tapping them neither reports nor
        // dismisses.
        if (item.clickable) {
            textView.setOnClickListener(v -> onItemClicked(item, position, v));
        }
        return textView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the window layout below and before populate, which
        // writes into the binding's views.
        binding = BottomDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        Window window = getWindow();
        if (window != null) {
            if (rightAligned) {
                // Using the larger side keeps the width the same in both orientations; for a 1080
                // by 2340 screen the sheet is 1170 px wide.
                int sm = Math.max(MainApplication.getAppContext().getScreenW(), MainApplication.getAppContext().getScreenH());
                window.setLayout(sm / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // populate runs only here, so items, title or custom view set after the dialog is first
        // created do not appear.
        populate();
        // The cancel row is wired even when titleItem is null; it then only reports onCancel and
        // dismisses.
        binding.cancelText.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Each row is 50dp tall; only the width differs between these two helpers.
     */
    public final ViewGroup.LayoutParams createWrapParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 50f));
    }

    public final ViewGroup.LayoutParams createFullWidthParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 50f));
    }

    public int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    public final void populate() {
        // With no rows the dialog closes itself at once, and the cancel row and custom view are
        // never set up.
        if (buttons.size() == 0) {
            dismiss();
            return;
        }
        if (null != titleItem) {
            binding.cancelText.setText(titleItem.text);
            // The tag must be a Boolean here; both setTitle overloads store the visible flag
            // there.
            binding.cancelText.setVisibility((boolean) titleItem.tag ? View.VISIBLE : View.GONE);
            applyStyle(binding.cancelText, titleItem);
        }
        Resources resources = getContext().getResources();
        for (int i = 0; i < buttons.size(); i++) {
            final ButtonItem item = buttons.get(i);
            final int position = i;
            if (item.hasDivider) {
                TextView tv = createItemView(item, position, item.iconRes);
                // The text drops its own background so that only the surrounding row shows the
                // press state.
                tv.setBackground(null);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL;

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setLayoutParams(createFullWidthParams());
                linearLayout.setBackgroundResource(R.drawable.selector_background);
                // Taps on the text hit the TextView's own listener; this one catches taps
                // elsewhere in the row and repeats the same tag, listener, callback and dismiss
                // steps.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(item.tag);
                        if (null != item.listener) {
                            item.listener.onClick(v);
                        }
                        if (null != BottomDialog.this.itemClickListener) {
                            BottomDialog.this.itemClickListener.onItemClick(position, v);
                        }
                        dismiss();
                    }
                });

                linearLayout.addView(tv, lp);

                // Small red dot shown next to the item text
                View view = new View(getContext());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(resources.getColor(R.color.color_ff4747));
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setStroke(resources.getDimensionPixelSize(R.dimen.dimen_0_5_dp), resources.getColor(R.color.white));

                view.setBackground(drawable);
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.dimen_8_dp), resources.getDimensionPixelSize(R.dimen.dimen_8_dp));
                dotLp.setMarginStart(-resources.getDimensionPixelSize(R.dimen.dimen_5_dp));
                dotLp.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_14_dp);
                linearLayout.addView(view, dotLp);
                binding.llContent.addView(linearLayout);

            } else {
                TextView tv = createItemView(item, position, item.iconRes);
                // Plain rows span the full width; rows with an icon wrap their content.
                binding.llContent.addView(tv, item.iconRes == 0 ? createFullWidthParams() : createWrapParams());
            }
        }

        // The custom view replaces anything already in the top container.
        if (null != customView) {
            binding.flTopContainer.removeAllViews();
            binding.flTopContainer.addView(customView);
        }
    }

    /**
     * The tag is set on the view before any listener runs, so a listener can read it with getTag.
     */
    public final void onItemClicked(ButtonItem item, int position, View v) {
        v.setTag(item.tag);
        if (null != item.listener) {
            item.listener.onClick(v);
        }
        if (null != this.itemClickListener) {
            this.itemClickListener.onItemClick(position, v);
        }
        dismiss();
    }

    /**
     * The shared onCancel runs before the title item's own listener, and both run before dismiss.
     */
    public final void onCancelClicked(View v) {
        if (null != itemClickListener) {
            itemClickListener.onCancel();
        }
        if (null != titleItem && null != titleItem.listener) {
            titleItem.listener.onClick(v);
        }
        dismiss();
    }

    public BottomDialog setTitle(@Nullable String title, boolean visible, View.OnClickListener listener) {
        // The visible flag is boxed into the tag slot; this overload keeps the default grey, 16dp,
        // bold, clickable style.
        titleItem = new ButtonItem(title, listener, visible, 0);
        return this;
    }

    public BottomDialog setTitle(@Nullable String title, boolean visible, View.OnClickListener listener, int textColor, float textSize, boolean bold) {
        titleItem = new ButtonItem(title, listener, visible, 0, textColor, textSize, bold, true);
        return this;
    }

    public BottomDialog setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * onItemClick fires for every clickable row tap and onCancel only for the cancel row.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);

        void onCancel();
    }

    /**
     * Holds one row's text, style and callbacks; all fields except hasDivider are final.
     */
    public static class ButtonItem {
        public final String text;
        public final View.OnClickListener listener;
        public final Object tag;
        public final int iconRes;
        public final int textColor;
        public final float textSize;
        public final boolean bold;
        public final boolean clickable;
        public boolean hasDivider;

        public ButtonItem(String text, View.OnClickListener listener, Object tag, int iconRes) {
            // Defaults are color_333333 text at 16dp, bold and clickable.
            this(text, listener, tag, iconRes, R.color.color_333333, 16, true, true);
        }

        public ButtonItem(String text, View.OnClickListener listener, Object tag, int iconRes, boolean hasDivider) {
            this(text, listener, tag, iconRes, R.color.color_333333, 16, true, true);
            // hasDivider is not final because it is set after the delegated constructor has filled
            // in everything else.
            this.hasDivider = hasDivider;
        }

        public ButtonItem(String text, View.OnClickListener listener, Object tag, int iconRes, int textColor, float textSize, boolean bold, boolean clickable) {
            this.text = text;
            this.listener = listener;
            this.tag = tag;
            this.iconRes = iconRes;
            this.textColor = textColor;
            this.textSize = textSize;
            this.bold = bold;
            this.clickable = clickable;
        }
    }
}
