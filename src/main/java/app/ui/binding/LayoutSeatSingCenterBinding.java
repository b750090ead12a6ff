/*
 * Binds layout_seat_sing_center. It either inflates the layout or takes an inflated root, then
 * exposes its child views as final fields along with one nested binding. Inflation always flows
 * into bind. bind looks ids up in a fixed order, wraps the singButtonView child in a
 * SingListCenterStubBinding, and uses the root itself as singContentView instead of searching for
 * it. Either every field is set or an exception names the first missing id, and rootView and
 * singContentView end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class LayoutSeatSingCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bossContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bossSeatView;

  @NonNull
  public final ConstraintLayout centerSeatView;

  /**
   * Holds a second binding object built from the view with id singButtonView, not that view
   * itself.
   */
  @NonNull
  public final SingListCenterStubBinding singButtonView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout singContentView;

  @NonNull
  public final AvatarView singerAvatar;

  @NonNull
  public final ConstraintLayout singerContainer;

  @NonNull
  public final ImageView singerHostIv;

  @NonNull
  public final TextView singerNickTv;

  @NonNull
  public final TextView singerPosTv;

  @NonNull
  public final LinearLayoutCompat singerPosView;

  @NonNull
  public final TextView singerTagTv;

  /**
   * Inflates a new instance of LayoutSeatSingCenterBinding from layout resources without attaching
   * it to a parent view group.
   */
  @NonNull
  public static LayoutSeatSingCenterBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of LayoutSeatSingCenterBinding from layout resources. When attachToParent is
   * true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static LayoutSeatSingCenterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates unattached; parent is used only for layout params, and attaching is done by
    // the next step.
    View root = inflater.inflate(R.layout.layout_seat_sing_center, parent, false);
    // attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for LayoutSeatSingCenterBinding class.
   */
  public LayoutSeatSingCenterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout bossContainer, @NonNull final View bossSeatView,
      @NonNull final ConstraintLayout centerSeatView,
      @NonNull final SingListCenterStubBinding singButtonView,
      @NonNull final ConstraintLayout singContentView, @NonNull final AvatarView singerAvatar,
      @NonNull final ConstraintLayout singerContainer, @NonNull final ImageView singerHostIv,
      @NonNull final TextView singerNickTv, @NonNull final TextView singerPosTv,
      @NonNull final LinearLayoutCompat singerPosView, @NonNull final TextView singerTagTv) {
    // The constructor checks nothing. Four ConstraintLayout parameters, including rootView, and
    // three TextView ones have fixed positions, so a swapped argument compiles but binds the wrong
    // view.
    this.rootView = rootView;
    this.bossContainer = bossContainer;
    this.bossSeatView = bossSeatView;
    this.centerSeatView = centerSeatView;
    this.singButtonView = singButtonView;
    this.singContentView = singContentView;
    this.singerAvatar = singerAvatar;
    this.singerContainer = singerContainer;
    this.singerHostIv = singerHostIv;
    this.singerNickTv = singerNickTv;
    this.singerPosTv = singerPosTv;
    this.singerPosView = singerPosView;
    this.singerTagTv = singerTagTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeatSingCenterBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress so that, after a break, the exception can report
    // which view was missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Lookups follow this order, so only the first absence is reported. For example, with
      // boss_container and singer_tag_tv both missing, the message names boss_container.
      id = R.id.boss_container;
      ConstraintLayout bossContainer = ViewBindings.findChildViewById(rootView, id);
      if (bossContainer == null) {
        break missingId;
      }

      id = R.id.bossSeatView;
      View bossSeatView = ViewBindings.findChildViewById(rootView, id);
      if (bossSeatView == null) {
        break missingId;
      }

      id = R.id.centerSeatView;
      ConstraintLayout centerSeatView = ViewBindings.findChildViewById(rootView, id);
      if (centerSeatView == null) {
        break missingId;
      }

      id = R.id.singButtonView;
      // Fetched as a plain View because only the id is checked here; its own children are resolved
      // by the nested bind on the next line.
      View singButtonView = ViewBindings.findChildViewById(rootView, id);
      if (singButtonView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before
      // later ids in this method are checked.
      SingListCenterStubBinding binding_singButtonView = SingListCenterStubBinding.bind(singButtonView);

      // Nothing is looked up, so this step cannot take the missing-id path. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four views were already
      // found.
      ConstraintLayout singContentView = (ConstraintLayout) rootView;

      id = R.id.singerAvatar;
      AvatarView singerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singerAvatar == null) {
        break missingId;
      }

      id = R.id.singer_container;
      ConstraintLayout singerContainer = ViewBindings.findChildViewById(rootView, id);
      if (singerContainer == null) {
        break missingId;
      }

      id = R.id.singer_host_iv;
      ImageView singerHostIv = ViewBindings.findChildViewById(rootView, id);
      if (singerHostIv == null) {
        break missingId;
      }

      id = R.id.singer_nick_tv;
      TextView singerNickTv = ViewBindings.findChildViewById(rootView, id);
      if (singerNickTv == null) {
        break missingId;
      }

      id = R.id.singer_pos_tv;
      TextView singerPosTv = ViewBindings.findChildViewById(rootView, id);
      if (singerPosTv == null) {
        break missingId;
      }

      id = R.id.singer_pos_view;
      LinearLayoutCompat singerPosView = ViewBindings.findChildViewById(rootView, id);
      if (singerPosView == null) {
        break missingId;
      }

      id = R.id.singer_tag_tv;
      TextView singerTagTv = ViewBindings.findChildViewById(rootView, id);
      if (singerTagTv == null) {
        break missingId;
      }

      // singContentView fills both the rootView and singContentView slots, so getRoot, getRootView
      // and the singContentView field all return one object.
      return new LayoutSeatSingCenterBinding(singContentView, bossContainer,
          bossSeatView, centerSeatView, binding_singButtonView, singContentView, singerAvatar,
          singerContainer, singerHostIv, singerNickTv, singerPosTv, singerPosView, singerTagTv);
    }
    // Converts the saved id to its full resource name, in package:id/entry form, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
