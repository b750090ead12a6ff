/*
 * Hosts a new GiveAttentionsFragment in the shared fragment-activity shell. After the base
 * onCreate runs, it sets the secondary title from a string resource.
 */
package cn.lannenia.peanut.module.user.attention;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import nullness.NonNull2;
import nullness.Nullable2;

public final class GiveGiftActivity extends BaseFragmentActivity {

    @NonNull2
    @Override
    public Fragment createFragment() {
        // Each call builds a new fragment with no arguments.
        return new GiveAttentionsFragment();
    }

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.send_dress_up));
    }
}
