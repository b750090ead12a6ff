/*
 * Shows one gift suit in a GiftSuitDetailFragmentWall. createFragment copies the gift_suit_info
 * parcelable from the launching intent into the fragment's arguments. onCreate sets the gift wall
 * drawable as the window background, takes the title from the gift_suit_name extra and colors it
 * white.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 礼物套装
 */

public final class GiftSuitDetailActivity extends BaseFragmentActivity {
    @NotNull
    @Override
    public Fragment createFragment() {
        Fragment fragment = new GiftSuitDetailFragmentWall();
        Bundle args = new Bundle();
        Intent intent = getIntent();
        // With no intent, the key is still stored with a null value, so the arguments always
        // contain gift_suit_info.
        args.putParcelable("gift_suit_info", intent != null ? intent.getParcelableExtra("gift_suit_info") : null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the drawable on the window itself, so it sits behind the whole content layout.
        getWindow().setBackgroundDrawableResource(R.drawable.bg_gift_wall);
        String name = getIntent().getStringExtra("gift_suit_name");
        // A null or empty name leaves the secondary text unchanged. The white color and back
        // button type 3 below are applied either way.
        if (name != null && name.length() > 0) {
            setSecondaryText(name);
        }
        setSecondaryTextColor(R.color.white);
        setBackButtonType(3);
    }

}
