/*
 * Shows a HideGiftAlbumFragment at route /me/hide_gift_album. The layout does not fit system
 * windows, the status bar is not dark, and the title's bottom line is hidden after the base
 * onCreate.
 */
package cn.lannenia.peanut.module.user.gift.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/me/hide_gift_album")
public final class HideGiftAlbumActivity extends BaseFragmentActivity {

    /**
     * Creates a fresh HideGiftAlbumFragment on every call, independent of the instance that
     * createFragment hands out.
     */
    @NotNull
    public BaseFragment createAlbumFragment() {
        return new HideGiftAlbumFragment();
    }

    /**
     * Gives the same fragment class as createAlbumFragment, typed as a plain Fragment, with a new
     * instance each time.
     */
    @Override
    public Fragment createFragment() {
        return new HideGiftAlbumFragment();
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean statusBarDark() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate has completed the base activity setup.
        hideBottomLine();
    }
}
