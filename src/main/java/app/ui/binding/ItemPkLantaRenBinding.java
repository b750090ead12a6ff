/*
 * Binds an item_pk_voice_room row: a ConstraintLayout root holding an avatar image, name, id and
 * heat labels, an invite label and an inner ConstraintLayout. The layout name differs from the
 * class name. inflate creates the row detached, attaches it on request and calls bind. bind
 * resolves six ids below the root in a fixed order and throws a NullPointerException with the
 * resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemPkLantaRenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final RoundedImageView roomAvatarIv;

  @NonNull
  public final TextView roomHeatTv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final TextView roomNameTv;

  /**
   * Bound from the root_cl id, which is looked up below the root and never matches the root
   * itself, so rootView and contentLayout are two different views.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public ItemPkLantaRenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inviteTv,
      @NonNull RoundedImageView roomAvatarIv, @NonNull TextView roomHeatTv,
      @NonNull TextView roomIdTv, @NonNull TextView roomNameTv,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.inviteTv = inviteTv;
    this.roomAvatarIv = roomAvatarIv;
    this.roomHeatTv = roomHeatTv;
    this.roomIdTv = roomIdTv;
    this.roomNameTv = roomNameTv;
    this.contentLayout = contentLayout;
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
  public static ItemPkLantaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkLantaRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true adds the row afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_voice_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkLantaRenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup assigns id first, so a miss breaks out with id naming that view; with
      // room_heat_tv and root_cl both missing, the exception names room_heat_tv.
      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.room_avatar_iv;
      RoundedImageView roomAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarIv == null) {
        break missingId;
      }

      id = R.id.room_heat_tv;
      TextView roomHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (roomHeatTv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.root_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reaching here means all six were found; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ItemPkLantaRenBinding((ConstraintLayout) rootView, inviteTv, roomAvatarIv,
          roomHeatTv, roomIdTv, roomNameTv, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
