/*
 * Wraps the layout_seat_sing_concert layout, holding its ConstraintLayout root and eleven views in
 * final fields. inflate builds the tree and passes its root to bind, which may also take a root
 * inflated elsewhere. bind looks up ten children by id in a fixed order and throws
 * NullPointerException naming the first one absent; mainContainer is not looked up but is the root
 * itself. A returned instance therefore has every field set.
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

public final class SeatSingConcertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bossContainer;

  /**
   * Declared as plain View, so any view class under bossSeatView is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bossSeatView;

  @NonNull
  public final ConstraintLayout centerSeatView;

  /**
   * Same object as rootView; bind stores the root in both fields.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Must be an AvatarView, or the typed assignment in bind throws ClassCastException.
   */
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

  /**
   * Must be the androidx LinearLayoutCompat class; a plain LinearLayout under singer_pos_view
   * fails the assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat singerPosView;

  @NonNull
  public final TextView singerTagTv;

  public SeatSingConcertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bossContainer, @NonNull View bossSeatView,
      @NonNull ConstraintLayout centerSeatView, @NonNull ConstraintLayout mainContainer,
      @NonNull AvatarView singerAvatar, @NonNull ConstraintLayout singerContainer,
      @NonNull ImageView singerHostIv, @NonNull TextView singerNickTv, @NonNull TextView singerPosTv,
      @NonNull LinearLayoutCompat singerPosView, @NonNull TextView singerTagTv) {
    this.rootView = rootView;
    this.bossContainer = bossContainer;
    this.bossSeatView = bossSeatView;
    this.centerSeatView = centerSeatView;
    this.mainContainer = mainContainer;
    this.singerAvatar = singerAvatar;
    this.singerContainer = singerContainer;
    this.singerHostIv = singerHostIv;
    this.singerNickTv = singerNickTv;
    this.singerPosTv = singerPosTv;
    this.singerPosView = singerPosView;
    this.singerTagTv = singerTagTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater drops the root's own layout_ attributes.
   */
  @NonNull
  public static SeatSingConcertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by addView only when asked, so bind always gets the inflated
   * root; a null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static SeatSingConcertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seat_sing_concert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSingConcertBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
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

      // Needed because findChildViewById looks only inside the root's children and cannot return
      // the root itself; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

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

      // rootView and mainContainer receive the same object here.
      return new SeatSingConcertBinding((ConstraintLayout) rootView, bossContainer, bossSeatView,
          centerSeatView, mainContainer, singerAvatar, singerContainer, singerHostIv, singerNickTv,
          singerPosTv, singerPosView, singerTagTv);
    }
    // For example, with singerAvatar absent, id holds R.id.singerAvatar and that name is reported,
    // while the six ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
