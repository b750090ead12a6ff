package cn.lannenia.peanut.module.message.ai;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.util.UiUtils;

import annotations.NonNull2;
import annotations.Nullable2;

import kotlin.Pair;

/**
 * Shows the AI clone chat list with the unlocked-success divider flag turned on.
 */
public final class AiCloneChatListActivity extends BaseFragmentActivity {

    @NonNull2
    @Override
    public Fragment createFragment() {
        Fragment fragment = new AiCloneChatListFragment();
        // The flag goes into the fragment arguments before the fragment is returned, so the
        // fragment can read it once it is created.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("params_ai_clone_unlocked_success_divider", true));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(UiUtils.getResString(R.string.txt_ai_clone_list_page_title));
    }
}
