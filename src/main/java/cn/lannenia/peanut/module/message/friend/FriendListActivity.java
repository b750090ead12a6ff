package cn.lannenia.peanut.module.message.friend;

import android.os.Bundle;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

/**
 * Routed host for FriendListFragment with the "my friends" title.
 */
@Route(path = "/message/friend/list")
public class FriendListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecondaryText(getString(R.string.my_friends));
    }

    @Override
    public BaseFragment createFragment() {
        return new FriendListFragment();
    }
}
