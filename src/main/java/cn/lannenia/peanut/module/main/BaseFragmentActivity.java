/*
 * Hosts one fragment under a shared title bar. onCreate inflates the frame layout and passes the
 * launch intent to handleIntent, then init sets up the bar and commits the fragment that
 * createFragment returns. Subclasses override handleIntent, createContentFragment,
 * createHeaderView and isBottomLineVisible to shape the page. They call the title-bar setters
 * afterwards to change text, colours, icons and click handlers. Every setter reaches its view
 * through binding, so none of them may run before onCreate has inflated it.
 */
package cn.lannenia.peanut.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.effect.ui.BeautifyVideoPageAct;
import cn.lannenia.peanut.util.UiUtils;

import com.lannenia.base.activity.BaseActivity;

import app.ui.binding.FrameLayoutBinding;
import app.util.SystemUtils;

public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * Set in onCreate and null until then, so subclass code that touches the title bar must run
     * after super.onCreate.
     */
    public FrameLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // handleIntent runs before init, so a subclass can store intent values that its
        // createFragment or header code then reads.
        handleIntent(getIntent());
        init();
    }


    public void handleIntent(Intent intent) {
    }

    public boolean isBottomLineVisible() {
        // By default only BeautifyVideoPageAct pages drop the line under the title bar. Other
        // pages keep it unless they override this method or call hideBottomLine.
        if (this instanceof BeautifyVideoPageAct) {
            return false;
        }
        return true;
    }

    public void init() {
        // A subclass that returns no header hides the title bar.
        binding.titleBar.getRoot().setVisibility(createHeaderView() != null ? View.VISIBLE : View.GONE);
        binding.titleBar.bottomLine.setVisibility(isBottomLineVisible() ? View.VISIBLE : View.GONE);
        // The back arrow goes through clickBackToFinish to onBackPressed, so overriding either of
        // them changes what the arrow does.
        binding.titleBar.backButton.setOnClickListener(this::clickBackToFinish);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = createFragment();
        // With no fragment, the begun transaction is never committed and the frame stays empty.
        if (fragment != null) {
            // Extras become the fragment's arguments only when the intent carries any; otherwise
            // the fragment's existing arguments are left as they are.
            Bundle args = getIntent().getExtras();
            if (args != null) {
                fragment.setArguments(args);
            }
            // The fragment replaces whatever is in frame_layout and is tagged with its class name,
            // so findFragmentByTag can look it up by that name.
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            // commitAllowingStateLoss lets the commit go through even after the activity state was
            // saved, at the cost of losing this transaction if that saved state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Nullable
    public Fragment createFragment() {
        // Delegates so that subclasses may override either name. The default chain ends in null,
        // which gives a page with no fragment.
        return createContentFragment();
    }

    /** createFragment's other name: the fragment that the page shows. */
    @Nullable
    public Fragment createContentFragment() {
        return null;
    }

    /** The header above the fragment; the shared title bar unless a subclass gives another or none. */
    @Nullable
    public View createHeaderView() {
        return createDefaultHeaderView();
    }

    public View createDefaultHeaderView() {
        // Returns the inflated title bar's root, so the default header is never null and the bar
        // stays visible.
        return binding.titleBar.getRoot();
    }

    /** The intent's extras, which init also hands to the fragment as its arguments. */
    @Nullable
    public Bundle getExtrasBundle() {
        return getIntent().getExtras();
    }


    /**
     * Has the same effect as clickBackToFinish.
     */
    public void clickBack(View view) {
        clickBackToFinish(view);
    }

    public void clickBackToFinish(View view) {
        onBackPressed();
    }

    /**
     * The page's title, in the middle of the bar. Null or empty text is ignored, keeping the
     * previous text.
     */
    public void setTitleText(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        binding.titleBar.titleText.setText(str);
    }

    public void setTitleColor(@ColorRes int color) {
        // Has the same effect as setSecondaryTextColor and setTitleTextColor: all three colour the
        // centre title from this activity's resources.
        binding.titleBar.titleText.setTextColor(getResources().getColor(color));
    }

    public void setRootBackgroundResource(@DrawableRes int res) {
        // Looks the view up across the whole activity by id. When the layout has no view with id
        // root, the call does nothing.
        View root = findViewById(R.id.root);
        if (root != null) {
            root.setBackgroundResource(res);
        }
    }

    /**
     * 动态设置根容器背景色
     *
     * @param colorRes 颜色资源
     */
    public void setRootBackgroundColor(@ColorRes int colorRes) {
        View root = findViewById(R.id.root);
        if (root != null) {
            // Resolves the colour through UiUtils rather than this activity's resources, then
            // applies it as a plain colour.
            root.setBackgroundColor(UiUtils.getColor(colorRes));
        }
    }

    /** The right-hand action's text, shown. Null or empty text is ignored, keeping the previous text and visibility. */
    public void setTitleRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Shows the view before setting its text, so text hidden earlier by hideTitle comes back.
        binding.titleBar.rightTitle.setVisibility(View.VISIBLE);
        binding.titleBar.rightTitle.setText(text);
    }

    public void setTitleRightTextColor(@ColorRes int color) {
        binding.titleBar.rightTitle.setTextColor(getResources().getColor(color));
    }

    public void showTitleRight() {
        binding.titleBar.rightTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        // Hides only the right-hand text; the centre title and the icons keep their state.
        binding.titleBar.rightTitle.setVisibility(View.GONE);
    }

    public void setSecondaryText(String text) {
        // Unlike setTitleText, this sets null or empty text as given, which clears the centre
        // title.
        binding.titleBar.titleText.setText(text);
    }

    public void setSecondaryTextWithGravity(String text, int gravity) {
        binding.titleBar.titleText.setText(text);
        // The gravity applies to the same centre title and stays until it is changed again.
        binding.titleBar.titleText.setGravity(gravity);
    }

    /** The color of the title in the middle of the bar. */
    public void setTitleTextColor(@ColorRes int color) {
        setSecondaryTextColor(color);
    }

    public void setSecondaryTextColor(@ColorRes int color) {
        binding.titleBar.titleText.setTextColor(getResources().getColor(color));
    }

    public void setRightIconRes(int resId) {
        binding.titleBar.moreButton.setImageResource(resId);
    }

    public void setRightIconVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the icon keeps its space and the rest of the bar
        // does not shift.
        binding.titleBar.moreButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void onTitleRightClick(View.OnClickListener listener) {
        // A null listener is ignored, so a listener that is already set cannot be cleared this
        // way.
        if (listener == null) {
            return;
        }
        binding.titleBar.rightTitle.setOnClickListener(listener);
    }

    public void onBtnMoreRightClick(View.OnClickListener listener) {
        // Follows the same rule as onTitleRightClick: a null listener keeps the current one.
        if (listener == null) {
            return;
        }
        binding.titleBar.moreButton.setOnClickListener(listener);
    }


    /**
     * 设置返回按钮的类型
     *
     * @param type 按钮类型
     */
    public void setBackButtonType(int type) {
        binding.titleBar.backButton.setButtonType(type);
    }

    /**
     * 设置返回按钮的内边距
     *
     * @param left   左间距
     * @param top    顶部间距
     * @param right  右间距
     * @param bottom 底部间距
     */
    public void setBackButtonPadding(int left, int top, int right, int bottom) {
        binding.titleBar.backButton.setPadding(left, top, right, bottom);
    }

    public void setBackIconRes(int res) {
        binding.titleBar.backButton.setBackIconRes(res);
    }


    public void hideBottomLine() {
        // Overrides the visibility that init set from isBottomLineVisible.
        binding.titleBar.bottomLine.setVisibility(View.GONE);
    }

    public void adjustTopBarForStatusBar() {
        binding.titleBar.statusBarView.setVisibility(View.VISIBLE);
        // The height comes from SystemUtils for this activity and is written into the spacer's
        // existing layout params.
        binding.titleBar.statusBarView.getLayoutParams().height = SystemUtils.getStatusBarHeight(this);
    }

    public View getTopBar() {
        return binding.titleBar.statusBarView;
    }

    /** Colours the top bar, the spacer above the title bar. */
    public void setTopBarColor(@ColorRes int color) {
        // The colour is read from this activity's resources. The spacer only shows it once it is
        // made visible, for example by adjustTopBarForStatusBar.
        getTopBar().setBackgroundColor(getResources().getColor(color));
    }

    public FrameLayoutBinding getBinding() {
        return binding;
    }
}
