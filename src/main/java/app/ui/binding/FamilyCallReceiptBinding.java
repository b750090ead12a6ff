/*
 * Binds the dialog_family_call_receipt layout to typed fields for its eight named descendants plus
 * the root. Callers either use an inflate overload, which inflates unattached, optionally adds the
 * view to a parent and then binds, or call bind on a view they inflated themselves. bind checks
 * the children in a fixed order and stops at the first one absent, so a returned binding has every
 * field filled. contentView is a nested ConstraintLayout separate from rootView, and rootView is
 * the one that getRoot and getRootLayout return.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyCallReceiptBinding implements ViewBinding {
  /**
   * getRoot returns this as a View and getRootLayout as a ConstraintLayout; both give the same
   * object that bind was called with.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView callOwnerIv;

  @NonNull
  public final TextView callOwnerName;

  @NonNull
  public final ImageView confirmBt;

  /**
   * A nested ConstraintLayout found by id, separate from rootView, which is the inflated layout
   * root.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final RoundedImageView roomCoverIv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final LinearLayoutCompat tagsView;

  public FamilyCallReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView callOwnerIv, @NonNull TextView callOwnerName,
      @NonNull ImageView confirmBt, @NonNull ConstraintLayout contentView,
      @NonNull TextView familyNameTv, @NonNull RoundedImageView roomCoverIv,
      @NonNull TextView roomIdTv, @NonNull LinearLayoutCompat tagsView) {
    this.rootView = rootView;
    this.callOwnerIv = callOwnerIv;
    this.callOwnerName = callOwnerName;
    this.confirmBt = confirmBt;
    this.contentView = contentView;
    this.familyNameTv = familyNameTv;
    this.roomCoverIv = roomCoverIv;
    this.roomIdTv = roomIdTv;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FamilyCallReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCallReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family_call_receipt, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a missing child still throws after the view has already
      // been placed in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCallReceiptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
    // finds nothing when the root is not a ViewGroup, in which case the first lookup already ends
    // the block.
    missingId: {
      id = R.id.call_owner_iv;
      RoundedImageView callOwnerIv = ViewBindings.findChildViewById(rootView, id);
      if (callOwnerIv == null) {
        break missingId;
      }

      id = R.id.call_owner_name;
      TextView callOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (callOwnerName == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      ImageView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.room_cover_iv;
      RoundedImageView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverIv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.tags_view;
      LinearLayoutCompat tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new FamilyCallReceiptBinding((ConstraintLayout) rootView, callOwnerIv, callOwnerName,
          confirmBt, contentView, familyNameTv, roomCoverIv, roomIdTv, tagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name, a package-qualified form ending in id/call_owner_iv
    // for the first lookup, so the failure names the layout id rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
