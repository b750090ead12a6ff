/*
 * Binds the layout_receive_invite_pop layout to eleven typed child fields plus the root. The
 * layout is a ConstraintLayout with avatar, name, age, count-down text and accept and reject
 * controls. `inflate` creates the tree and passes its root to `bind`. `bind` looks up each child
 * by id in a fixed order, then either returns a binding with every field set or throws for the
 * first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ReceiveInvitePopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCallReject;

  @NonNull
  public final ImageView callAccept;

  @NonNull
  public final NetImageView ivCallType;

  @NonNull
  public final NetImageView ivTopCenter;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final NetImageView ivUserWealth;

  @NonNull
  public final TextView tvCallAcceptDesc;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserName;

  /**
   * Arguments follow the same order as the lookups in `bind`. Several share TextView or
   * NetImageView, so swapping two of the same type still compiles but binds the wrong view.
   */
  public ReceiveInvitePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCallReject, @NonNull ImageView callAccept,
      @NonNull NetImageView ivCallType, @NonNull NetImageView ivTopCenter,
      @NonNull RoundedImageView ivUserAvatar, @NonNull NetImageView ivUserWealth,
      @NonNull TextView tvCallAcceptDesc, @NonNull TextView tvCountDown, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAge, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCallReject = btnCallReject;
    this.callAccept = callAccept;
    this.ivCallType = ivCallType;
    this.ivTopCenter = ivTopCenter;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserWealth = ivUserWealth;
    this.tvCallAcceptDesc = tvCallAcceptDesc;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
    this.tvUserAge = tvUserAge;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveInvitePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveInvitePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so the returned view is the popup's root rather than the parent,
    // which `bind` needs; `attachToParent` then decides separately whether to add it.
    View root = inflater.inflate(R.layout.layout_receive_invite_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveInvitePopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // With eleven lookups, this order decides which id is named when several are missing. Only the
    // first failure is reported, so fixing it may expose the next one on the following run.
    missingId: {
      id = R.id.btn_call_reject;
      TextView btnCallReject = ViewBindings.findChildViewById(rootView, id);
      if (btnCallReject == null) {
        break missingId;
      }

      id = R.id.call_accept;
      ImageView callAccept = ViewBindings.findChildViewById(rootView, id);
      if (callAccept == null) {
        break missingId;
      }

      id = R.id.iv_call_type;
      NetImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.iv_top_center;
      NetImageView ivTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCenter == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_wealth;
      NetImageView ivUserWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivUserWealth == null) {
        break missingId;
      }

      id = R.id.tv_call_accept_desc;
      TextView tvCallAcceptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAcceptDesc == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R, so the layout's tv_title must
      // resolve to that same id value.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException, after all children were found.
      return new ReceiveInvitePopBinding((ConstraintLayout) rootView, btnCallReject, callAccept,
          ivCallType, ivTopCenter, ivUserAvatar, ivUserWealth, tvCallAcceptDesc, tvCountDown,
          tvTitle, tvUserAge, tvUserName);
    }
    // `getResourceName` turns the recorded integer id into its full resource name, so the message
    // shows which entry was absent, including tv_title from the other R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
