/*
 * Binds layout_rob_song_end_user_info, returning its LinearLayout root plus six children: a nested
 * LinearLayout, two ImageViews, two TextViews and a ProgressBar. inflate creates the tree and
 * hands it to bind, which finds each child by id in a fixed order. The first missing child aborts
 * with an exception, so a binding is only built when all six are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.layout_rob_song_end_user_info: the singer's avatar, level icon, nickname, level bar and hint, hidden until the summary comes.
 */
public final class LayoutRobSongEndUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, separate from rootView; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView levelIconIv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Typed ProgressBar, so the layout's level_progress_bar must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final TextView levelHintTv;

  private LayoutRobSongEndUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView avatarIv,
      @NonNull ImageView levelIconIv,
      @NonNull TextView nickNameTv,
      @NonNull ProgressBar levelProgressBar,
      @NonNull TextView levelHintTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarIv = avatarIv;
    this.levelIconIv = levelIconIv;
    this.nickNameTv = nickNameTv;
    this.levelProgressBar = levelProgressBar;
    this.levelHintTv = levelHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRobSongEndUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRobSongEndUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is off. The root joins parent only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rob_song_end_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRobSongEndUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so after a break it names the first view
    // that was absent. For example, it holds nick_name_tv when that TextView is missing.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.level_icon_iv;
      ImageView levelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIconIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      ProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.level_hint_tv;
      TextView levelHintTv = ViewBindings.findChildViewById(rootView, id);
      if (levelHintTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the six children were already checked non-null above.
      return new LayoutRobSongEndUserInfoBinding((LinearLayout) rootView, contentLayout, avatarIv, levelIconIv, nickNameTv, levelProgressBar, levelHintTv);
    }
    // The numeric id is turned into its resource name so the NullPointerException says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
