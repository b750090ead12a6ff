/*
 * Inflates queue_assistants_item_invite and binds an avatar image, join, name, refuse, room and
 * status texts, and a TypeFontTextView title under a ConstraintLayout root. bind resolves each
 * child in a fixed order and casts the root in between. If all views are present it builds the
 * binding. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing ID. Through bind, rootView, rootLayout and inviteLayout all refer to the root.
 */
package chat.binding;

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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.R;

/**
 * Binding for queue_assistants_item_invite. Field names drop the veltaRia prefix that the
 * view IDs carry. inviteLayout and rootView are the same object.
 */
public final class VeltaRiaInviteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView inviteAvatarIv;

  @NonNull
  public final TextView inviteJoinTxt;

  @NonNull
  public final TextView inviteNameTxt;

  @NonNull
  public final TextView inviteRefuseTxt;

  @NonNull
  public final TextView inviteRoomTxt;

  /**
   * This view is taken from the constructor argument. bind passes the root here, but a direct
   * constructor caller may pass a different layout.
   */
  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final TextView inviteStatusTxt;

  @NonNull
  public final TypeFontTextView inviteTitleTxt;

  public VeltaRiaInviteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView inviteAvatarIv, @NonNull TextView inviteJoinTxt,
      @NonNull TextView inviteNameTxt, @NonNull TextView inviteRefuseTxt,
      @NonNull TextView inviteRoomTxt, @NonNull ConstraintLayout inviteLayout,
      @NonNull TextView inviteStatusTxt, @NonNull TypeFontTextView inviteTitleTxt) {
    this.rootView = rootView;
    // rootLayout is set from rootView and not from any argument of its own, so it can never differ
    // from rootView.
    this.rootLayout = rootView;
    this.inviteAvatarIv = inviteAvatarIv;
    this.inviteJoinTxt = inviteJoinTxt;
    this.inviteNameTxt = inviteNameTxt;
    this.inviteRefuseTxt = inviteRefuseTxt;
    this.inviteRoomTxt = inviteRoomTxt;
    this.inviteLayout = inviteLayout;
    this.inviteStatusTxt = inviteStatusTxt;
    this.inviteTitleTxt = inviteTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeltaRiaInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added by hand. A non-null parent still supplies layout
    // params for the root's layout attributes. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.queue_assistants_item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaInviteItemBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break reports the first absent view. Views after it
    // are not searched.
    int id;
    missingId: {
      id = R.id.veltaRiaInviteAvatarIv;
      RoundedImageView inviteAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteAvatarIv == null) {
        break missingId;
      }

      id = R.id.veltaRiaInviteJoinTxt;
      TextView inviteJoinTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteJoinTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaInviteNameTxt;
      TextView inviteNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteNameTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaInviteRefuseTxt;
      TextView inviteRefuseTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteRefuseTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaInviteRoomTxt;
      TextView inviteRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteRoomTxt == null) {
        break missingId;
      }

      // The cast sits between the room and status lookups. A root that is not a ConstraintLayout
      // fails with ClassCastException only after the first five lookups succeed. A missing earlier
      // view is reported first.
      ConstraintLayout inviteLayout = (ConstraintLayout) rootView;

      id = R.id.veltaRiaInviteStatusTxt;
      TextView inviteStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteStatusTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaInviteTitleTxt;
      // The view found here must be a TypeFontTextView. A plain TextView under this ID fails with
      // ClassCastException at the assignment rather than at the null check.
      TypeFontTextView inviteTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleTxt == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object that was passed as inviteLayout.
      return new VeltaRiaInviteItemBinding((ConstraintLayout) rootView, inviteAvatarIv,
          inviteJoinTxt, inviteNameTxt, inviteRefuseTxt, inviteRoomTxt, inviteLayout,
          inviteStatusTxt, inviteTitleTxt);
    }
    // For example, if veltaRiaInviteRefuseTxt is the first view missing, the message ends in the
    // resource package name followed by ":id/veltaRiaInviteRefuseTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
