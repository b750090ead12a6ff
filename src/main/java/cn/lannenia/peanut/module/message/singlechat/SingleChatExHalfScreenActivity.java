/*
 * Shows the same single chat as a bottom sheet. After the parent's onCreate, the window is sized
 * to three quarters of the screen plus the navigation bar and pinned to the bottom.
 * R.id.parent_view gets a rounded background when that view exists. Entry and exit use the dialog
 * animations.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.lannenia.peanut.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.SystemUtils;

/**
 * 半屏聊天 Activity
 * 继承 SingleChatExActivity，窗口占屏 3/4 并贴底部显示，带进出场动画
 */
@Route(path = "/chat/single_half")
public class SingleChatExHalfScreenActivity extends SingleChatExActivity {

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 退出动画
        overridePendingTransition(R.anim.dialog_exit_anim, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 窗口高度为屏幕 3/4 加上导航栏高度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Multiplying before dividing avoids early truncation. A 2400 px screen gives 1800 px, and
        // with a 126 px navigation bar the window is 1926 px tall.
        int windowHeight = displayMetrics.heightPixels * 3 / 4;
        int navBarHeight = SystemUtils.getNavigationBarHeight(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = windowHeight + navBarHeight;
        // 贴底部显示
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // 进场动画
        overridePendingTransition(R.anim.dialog_enter_anim, 0);

        View parentView = findViewById(R.id.parent_view);
        if (parentView != null) {
            parentView.setBackgroundResource(R.drawable.shape_f3f8fb_r12);
        }
    }
}
