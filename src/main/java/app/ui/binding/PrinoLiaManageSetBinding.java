/*
 * Binds dialog_gift_wall_manage_set: inflate creates the tree, and bind finds a SwitchCompat and
 * three TextViews by id under a ConstraintLayout root and passes them to the constructor.
 * contentLayout is the root itself, so it and rootLayout refer to the same view. The first missing
 * id ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PrinoLiaManageSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Assigned from a generic lookup into a SwitchCompat variable, so a view of another type under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat giftHideSwitch;

  @NonNull
  public final TextView giftProgressHideTv;

  /**
   * Alias of rootLayout, assigned from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvHideGift;

  public PrinoLiaManageSetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SwitchCompat giftHideSwitch, @NonNull TextView giftProgressHideTv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleTv,
      @NonNull TextView tvHideGift) {
    this.rootLayout = rootLayout;
    this.giftHideSwitch = giftHideSwitch;
    this.giftProgressHideTv = giftProgressHideTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
    this.tvHideGift = tvHideGift;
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
  public static PrinoLiaManageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaManageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_wall_manage_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaManageSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup; for example, if giftHideSwitch and giftProgressHideTv are
    // found but titleTv is not, the message names titleTv and tvHideGift is never checked.
    missingId: {
      id = R.id.giftHideSwitch;
      SwitchCompat giftHideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftHideSwitch == null) {
        break missingId;
      }

      id = R.id.giftProgressHideTv;
      TextView giftProgressHideTv = ViewBindings.findChildViewById(rootView, id);
      if (giftProgressHideTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first two lookups succeed but before titleTv is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvHideGift;
      TextView tvHideGift = ViewBindings.findChildViewById(rootView, id);
      if (tvHideGift == null) {
        break missingId;
      }

      return new PrinoLiaManageSetBinding((ConstraintLayout) rootView, giftHideSwitch, giftProgressHideTv,
          contentLayout, titleTv, tvHideGift);
    }
    // Only a break reaches here, turning the failed id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
