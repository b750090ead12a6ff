/*
 * Looks up the row's four child views once and fills them from the constructor's arguments. It
 * keeps them so that setValue, setArrowVisible and setItemClickListener can change the same row
 * later.
 */
package settings;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.peanut.R;

/**
 * 设置页的一行：图标、标题、右侧的值和箭头，填进一个 include_layout_item。
 * An icon of 0 hides the icon; a value text size of 0 keeps the layout's size.
 */
public class SettingItemView {

    private final View root;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView valueView;
    private final ImageView arrowView;

    public SettingItemView(View root, int iconRes, String title, String value,
                           float valueTextSize, boolean arrowVisible) {
        this.root = root;
        iconView = root.findViewById(R.id.iv_setting_icon);
        titleView = root.findViewById(R.id.tv_setting_title);
        valueView = root.findViewById(R.id.tv_setting_value);
        arrowView = root.findViewById(R.id.iv_setting_arrow);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        // A size of 0 or less keeps the layout's size, and a positive one is read in sp, so 14
        // gives 14 sp.
        if (valueTextSize > 0) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);
        }
        // Going through setValue means the first value follows the same hide-when-empty rule as
        // later updates.
        setValue(value);
        setArrowVisible(arrowVisible);
    }

    public void setValue(String value) {
        valueView.setText(value);
        // Both null and "" hide the value view, and any other text shows it.
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The whole row takes the click.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }
}
