package app.avatar;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

import cn.lannenia.peanut.module.user.avatar.RecommendAvatarItem;
import mvp.BaseView;

/**
 * The recommended avatar picker: the avatars loaded, or why they could not be.
 */
public interface RecommendAvatarView extends BaseView<FragmentEvent> {

    void onAvatarsLoaded(@Nullable ArrayList<RecommendAvatarItem> data);

    void onAvatarsLoadFailed(@Nullable String message);
}
