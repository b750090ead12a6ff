/*
 * Base for screens that host one fragment under a shared title bar. onCreate calls initFragment,
 * which sets R.layout.activity_framelayout, shows or hides the title bar according to
 * shouldShowTitleBar, and adds the fragment from createFragment to R.id.frame_layout. Subclasses
 * then adjust the bar through the title, right-text and more-button setters. The back button goes
 * through clickBack to clickBackToFinish, which subclasses may override.
 */
package cn.lannenia.peanut.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.k.a.l_2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannenia.base.activity.BaseActivity;
import com.lannenia.base.view.IconButtonTextView;
import cn.lannenia.sweet.R;

import app.dialog.support.ScreenUtils;

public abstract class BaseFragmentActivity extends BaseActivity {
    /**
     * Title bar fields are assigned by BaseFragmentActivity_ViewBinding.
     */
    @BindView
    public View statusBar;
    @BindView
    public IconButtonTextView btnBack;
    @BindView
    public IconButtonTextView mBtnMore;
    @BindView
    public TextView mTvTitle;
    @BindView
    public TextView mTvTitleRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragment and shouldShowTitleBar run inside super.onCreate, before any code a
        // subclass writes after its own super call.
        initFragment();
    }

    public void initFragment() {
        setContentView(R.layout.activity_framelayout);

        View view = findViewById(R.id.include_title_bar);
        // Layouts without the included title bar skip the visibility step.
        if (view != null) {
            view.setVisibility(shouldShowTitleBar() ? View.VISIBLE : View.GONE);
        }

        l_2 transaction = N().a();
        Fragment fragment = createFragment();
        // A null from createFragment leaves the frame empty, and nothing is committed.
        if (fragment != null) {
            Bundle args = getIntent().getExtras();
            if (args != null) {
                fragment.m(args);
            }
            // The tag is the fragment class's full name.
            transaction.b(R.id.frame_layout, fragment, fragment.getClass().getName());
            transaction.b();
        }
    }

    /**
     * Subclasses override this to hide the title bar; the default shows it.
     */
    public boolean shouldShowTitleBar() {
        return true;
    }

    public abstract Fragment createFragment();

    public void setTitle(String title, int gravity) {
        mTvTitle.setText(title);
        mTvTitle.setGravity(gravity);
    }

    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        // The argument is a color resource id, not a color value.
        mTvTitle.setTextColor(getResources().getColor(color));
    }

    public void setTitleRight(String title) {
        // A null or empty title leaves the right text unchanged and does not make it visible.
        if (TextUtils.isEmpty(title)) return;
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(title);
    }

    public void hideTitleRight() {
        mTvTitleRight.setVisibility(View.GONE);
    }

    public void setTitleRightColor(int resId) {
        mTvTitleRight.setTextColor(getResources().getColor(resId));
    }

    public void setTitleMoreVisible(boolean isVisible) {
        // INVISIBLE keeps the button's layout space, unlike hideTitleRight, which uses GONE.
        mBtnMore.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMoreIcon(int resId) {
        mBtnMore.setImageResource(resId);
    }

    public void onTitleRightClick(View.OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be removed this way.
        if (listener == null) {
            return;
        }
        mTvTitleRight.setOnClickListener(listener);
    }

    public void onBtnMoreRightClick(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        mBtnMore.setOnClickListener(listener);
    }

    public void adjustStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        // The height comes from ScreenUtils.getStatusBarHeight for this activity.
        lp.height = ScreenUtils.getStatusBarHeight(this);
    }

    @OnClick
    public void clickBack(View view) {
        // Delegates so that subclasses can change the back behavior by overriding
        // clickBackToFinish.
        clickBackToFinish(view);
    }

    public void clickBackToFinish(View view) {
        finish();
    }

    public void setBackButtonType(int buttonType) {
        btnBack.setButtonType(buttonType);
    }

    public void setRootBackground(int resId) {
        View root = findViewById(R.id.root);
        if (root != null) {
            root.setBackgroundResource(resId);
        }
    }
}
