/*
 * Binds one tab's view, icon and title to an optional TabConfig and repaints them when the
 * selection changes. The constructor paints the unselected state; select marks the view selected
 * only when its index matches the given one and repaints through applyState. With a null config,
 * only the view's selected flag ever changes.
 */
package app.main.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.peanut.bean.TabConfig;
import cn.lannenia.peanut.util.UiUtils;

public class TabItem {

    public View view;

    public ImageView icon;

    public TextView title;

    public int index;

    @Nullable
    public final TabConfig config;

    /**
     * 默认icon
     */
    public int defaultIconRes;


    public TabItem(Activity activity, View v, ImageView icon, TextView title, int index,
                   @Nullable TabConfig config, int defaultIconRes) {
        this.view = v;
        this.icon = icon;
        this.title = title;
        this.index = index;
        this.config = config;
        this.defaultIconRes = defaultIconRes;
        applyState(activity, false);
    }


    public final void applyState(Activity activity, boolean isSelected) {

        if (config != null) {
            // An empty or null text leaves whatever title the view already shows.
            if (!TextUtils.isEmpty(this.config.text)) {
                title.setText(this.config.text);
            }

            String icon = isSelected ? this.config.light_icon : this.config.grey_icon;
            ImageLoader.getInstance().clear(activity, this.icon);
            // Selected tabs use light_icon and others grey_icon; TextUtils.isEmpty counts null as
            // empty, so a missing URL falls back to defaultIconRes.
            if (TextUtils.isEmpty(icon)) {
                this.icon.setImageResource(defaultIconRes);
            } else {
                ImageLoader.getInstance().load(activity, this.icon, icon);
            }


            // Colour is applied only when both colours are present, so a config with just one
            // keeps the title's current colour in both states; light_text_color goes with
            // selection.
            if (!TextUtils.isEmpty(config.grey_text_color) &&
                    !TextUtils.isEmpty(config.light_text_color)) {
                title.setTextColor(UiUtils.parseColor(
                        isSelected ? config.light_text_color : config.grey_text_color));
            }
        }

    }

    public void select(Activity activity, int index) {
        final boolean selected = this.index == index;
        view.setSelected(selected);
        applyState(activity, selected);
    }
}
