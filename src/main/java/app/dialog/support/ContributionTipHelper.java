/*
 * Shows a white 12dp text tip in a focusable PopupWindow, placed to the left of a reference view
 * and centred on it vertically.
 */
package app.dialog.support;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import cn.lannenia.sweet.R;

/**
 * 贡献榜提示帮助类，负责在指定位置弹出最高贡献用户提示浮层。
 */
public class ContributionTipHelper {

    /**
     * 在指定视图左侧显示最高贡献用户提示文字。
     *
     * @param ctx  上下文
     * @param view 触发提示的参考视图，用于定位弹窗
     */
    public static void show(Context ctx, View view) {
        final PopupWindow window = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView v = new TextView(ctx);
        v.setTextColor(0xFFFFFFFF);
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        v.setText(ctx.getString(R.string.txt_contribution_most_user));
        v.setBackgroundResource(R.drawable.pop_bg_img);

        window.setContentView(v);
        window.setBackgroundDrawable(ContextCompat.getDrawable(ctx, cn.lannenia.im.R.drawable.trans));
        window.setFocusable(true);
        window.setAnimationStyle(0);
        // Zero specs are UNSPECIFIED, so the text view reports its natural size before the window
        // is shown.
        v.measure(0, 0);
        int width = v.getMeasuredWidth();
        // Moving left by the tip width plus 10dp leaves the tip's right edge 10dp left of the
        // anchor; e.g. a 200px tip at density 3 gives -(30 + 200) = -230.
        int xoff = -(DensityUtils.dp2px(ctx, 10.0F) + width);
        // The anchor must already be laid out, otherwise its measured height is 0.
        int high = view.getMeasuredHeight();
        // A drop-down starts at the anchor's bottom, so rising by half of both heights centres the
        // tip; e.g. tip 60 and anchor 100 give -80, putting the tip's centre at 50.
        int off = -(v.getMeasuredHeight() + high) / 2;
        window.showAsDropDown(view, xoff, off, Gravity.START);
    }
}
