/*
 * Binds the layout_guard_dialog layout to typed references for its ConstraintLayout root and
 * thirteen child views: two nested ConstraintLayouts, four NetImageViews, one RoundedImageView,
 * two ImageViews and four TextViews. The inflate overloads build the tree and pass it to bind,
 * which resolves each child in a fixed order. bind returns an instance only when all children are
 * present; the first missing one aborts binding with a NullPointerException naming its ID. The
 * fields are final, so one instance always refers to the single tree it was bound to.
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

public final class LayoutGuardDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot and getRootLayout; bind casts the layout root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout csAvatar;

  @NonNull
  public final ConstraintLayout csGuardList;

  /**
   * The three guardIcon fields are bound to IDs iv_1, iv_2 and iv_3 in that order, so their field
   * names differ from the layout IDs.
   */
  @NonNull
  public final NetImageView guardIcon1;

  @NonNull
  public final NetImageView guardIcon2;

  @NonNull
  public final NetImageView guardIcon3;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike the NetImageView fields, this one is typed as RoundedImageView, so the view under
   * iv_guard_avatar must be that class.
   */
  @NonNull
  public final RoundedImageView ivGuardAvatar;

  @NonNull
  public final NetImageView ivGuardDress;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvGuardCount;

  @NonNull
  public final TextView tvGuardListTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  /**
   * Only stores the references and performs no lookups, so callers other than bind must pass views
   * from one tree.
   */
  public LayoutGuardDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout csAvatar, @NonNull ConstraintLayout csGuardList,
      @NonNull NetImageView guardIcon1, @NonNull NetImageView guardIcon2,
      @NonNull NetImageView guardIcon3, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivGuardAvatar, @NonNull NetImageView ivGuardDress,
      @NonNull ImageView ivMore, @NonNull TextView tvGuardCount,
      @NonNull TextView tvGuardListTitle, @NonNull TextView tvOk, @NonNull TextView tvTip) {
    this.rootLayout = rootLayout;
    this.csAvatar = csAvatar;
    this.csGuardList = csGuardList;
    this.guardIcon1 = guardIcon1;
    this.guardIcon2 = guardIcon2;
    this.guardIcon3 = guardIcon3;
    this.ivClose = ivClose;
    this.ivGuardAvatar = ivGuardAvatar;
    this.ivGuardDress = ivGuardDress;
    this.ivMore = ivMore;
    this.tvGuardCount = tvGuardCount;
    this.tvGuardListTitle = tvGuardListTitle;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutGuardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_guard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup exits this block with id set to the ID that failed, skipping the return. For
    // example, if iv_2 were absent, id would hold R.id.iv_2 and the nine later lookups would not
    // run.
    missingId: {
      id = R.id.cs_avatar;
      // findChildViewById searches the children of rootView, not rootView itself, and casts to the
      // declared type, so a ConstraintLayout is required under cs_avatar.
      ConstraintLayout csAvatar = ViewBindings.findChildViewById(rootView, id);
      if (csAvatar == null) {
        break missingId;
      }

      id = R.id.cs_guard_list;
      ConstraintLayout csGuardList = ViewBindings.findChildViewById(rootView, id);
      if (csGuardList == null) {
        break missingId;
      }

      id = R.id.iv_1;
      NetImageView guardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      NetImageView guardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      NetImageView guardIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guard_avatar;
      RoundedImageView ivGuardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_dress;
      NetImageView ivGuardDress = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardDress == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_guard_count;
      TextView tvGuardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardCount == null) {
        break missingId;
      }

      id = R.id.tv_guard_list_title;
      TextView tvGuardListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardListTitle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutGuardDialogBinding((ConstraintLayout) rootView, csAvatar, csGuardList,
          guardIcon1, guardIcon2, guardIcon3, ivClose, ivGuardAvatar, ivGuardDress, ivMore,
          tvGuardCount, tvGuardListTitle, tvOk, tvTip);
    }
    // Builds the message from the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
