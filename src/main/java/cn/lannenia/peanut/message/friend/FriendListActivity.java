/*
 * Friend list screen: the base activity hosts the FriendListPresenter fragment that createFragment
 * returns, and onCreate only adds the my_friends title after the base setup has run.
 */
package cn.lannenia.peanut.message.friend;

import android.os.Bundle;

import cn.lannenia.peanut.main.BaseFragmentActivity;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.base.ui.BaseFragment;
import app.core.feature.message.friend.FriendListPresenter;

@Route(path = "/message/friend/list")
public class FriendListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.my_friends));
    }

    @Override
    public BaseFragment createFragment() {
        return new FriendListPresenter();
    }
}
