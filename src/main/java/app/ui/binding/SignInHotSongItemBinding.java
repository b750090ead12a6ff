/*
 * Binds the item_sign_in_hot_song layout. Its ConstraintLayout root holds a constraint Group, a
 * background view, a NetImageView, a status image, two nested ConstraintLayouts and three text
 * views. inflate creates the tree and calls bind, which finds the nine children in order and
 * throws a NullPointerException naming the first one missing. Only when all nine are found does
 * the constructor store them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class SignInHotSongItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to the views it references,
   * not to a container of its own.
   */
  @NonNull
  public final Group signInGroup;

  @NonNull
  public final View itemBgView;

  @NonNull
  public final NetImageView rewardImage;

  @NonNull
  public final ImageView signStatusImage;

  @NonNull
  public final ConstraintLayout rewardView;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView rewardDescText;

  @NonNull
  public final TextView rewardNameText;

  public SignInHotSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group signInGroup, @NonNull View itemBgView, @NonNull NetImageView rewardImage,
      @NonNull ImageView signStatusImage, @NonNull ConstraintLayout rewardView,
      @NonNull ConstraintLayout signLayout, @NonNull TextView dayText,
      @NonNull TextView rewardDescText, @NonNull TextView rewardNameText) {
    this.rootView = rootView;
    this.signInGroup = signInGroup;
    this.itemBgView = itemBgView;
    this.rewardImage = rewardImage;
    this.signStatusImage = signStatusImage;
    this.rewardView = rewardView;
    this.signLayout = signLayout;
    this.dayText = dayText;
    this.rewardDescText = rewardDescText;
    this.rewardNameText = rewardNameText;
  }

  /**
   * Returns the same root as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInHotSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInHotSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, and attaching is done by
    // hand. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in_hot_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInHotSongItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks to the throw with id still set. For example, if tv_day is
    // absent, the six lookups before it pass and id equals R.id.tv_day at the break.
    missingId: {
      id = R.id.group;
      Group signInGroup = ViewBindings.findChildViewById(rootView, id);
      if (signInGroup == null) {
        break missingId;
      }

      id = R.id.item_bg_view;
      View itemBgView = ViewBindings.findChildViewById(rootView, id);
      if (itemBgView == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_status;
      ImageView signStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (signStatusImage == null) {
        break missingId;
      }

      id = R.id.reward_view;
      ConstraintLayout rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.sign_cs;
      ConstraintLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      TextView rewardDescText = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescText == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView rewardNameText = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameText == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new SignInHotSongItemBinding((ConstraintLayout) rootView, signInGroup, itemBgView,
          rewardImage, signStatusImage, rewardView, signLayout, dayText, rewardDescText,
          rewardNameText);
    }
    // getResourceName gives the package:type/entry name of the missing id, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
