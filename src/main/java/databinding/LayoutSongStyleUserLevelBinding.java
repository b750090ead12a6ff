/*
 * Wraps layout_song_style_user_level, exposing its LinearLayout root and six children: a nested
 * LinearLayout, two ImageViews, two TextViews and a ProgressBar. The inflate overloads build the
 * view tree and pass it to bind, which resolves every child once by id. bind stops at the first id
 * it cannot find and throws, so callers never receive a binding with missing views.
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
 * Typed references to R.layout.layout_song_style_user_level: the user block of the song style page (avatar, level icon, name, level bar and hint), hidden until the page has the user's level.
 */
public final class LayoutSongStyleUserLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout nested under rootView, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clUserInfo;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvUserName;

  /**
   * findChildViewById casts to ProgressBar here, so another class under this id fails the bind.
   */
  @NonNull
  public final ProgressBar vrSetSongStyleLevelProgress;

  @NonNull
  public final TextView tvSongStyleLevel;

  private LayoutSongStyleUserLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clUserInfo,
      @NonNull ImageView ivPortrait,
      @NonNull ImageView ivVipIcon,
      @NonNull TextView tvUserName,
      @NonNull ProgressBar vrSetSongStyleLevelProgress,
      @NonNull TextView tvSongStyleLevel) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.ivPortrait = ivPortrait;
    this.ivVipIcon = ivVipIcon;
    this.tvUserName = tvUserName;
    this.vrSetSongStyleLevelProgress = vrSetSongStyleLevelProgress;
    this.tvSongStyleLevel = tvSongStyleLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongStyleUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongStyleUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the returned view is the layout root. attachToParent adds it afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_song_style_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongStyleUserLevelBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups matches the field order. id holds each id just before its search, so a
    // break leaves it naming the missing view.
    missingId: {
      id = R.id.cl_user_info;
      LinearLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A view with this id outside rootView is not found, since the search is limited to
      // rootView's descendants.
      id = R.id.vr_set_song_style_level_progress;
      ProgressBar vrSetSongStyleLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (vrSetSongStyleLevelProgress == null) {
        break missingId;
      }

      id = R.id.tv_song_style_level;
      TextView tvSongStyleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSongStyleLevel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new LayoutSongStyleUserLevelBinding((LinearLayout) rootView, clUserInfo, ivPortrait, ivVipIcon, tvUserName, vrSetSongStyleLevelProgress, tvSongStyleLevel);
    }
    // Builds the exception text from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
