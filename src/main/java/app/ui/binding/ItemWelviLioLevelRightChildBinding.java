/*
 * Binds the item_fans_group_level_right_child layout, rooted at a ConstraintLayout, to seven
 * required children: a Barrier, a RoundedImageView, an ImageView and four TextViews. inflate
 * creates the tree, and bind looks each child up by id in the order the fields are declared before
 * constructing the binding. If any id cannot be found, bind throws a NullPointerException carrying
 * that id's resource name. A returned binding therefore never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/** A view binding for {@link R.layout#item_fans_group_level_right_child}. */
public final class ItemWelviLioLevelRightChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper view. It is found by id like the others and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Barrier barrierRightStatus;

  @NonNull
  public final RoundedImageView ivRightIcon;

  @NonNull
  public final ImageView ivRightStatus;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightStatus;

  public ItemWelviLioLevelRightChildBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierRightStatus, @NonNull RoundedImageView ivRightIcon,
      @NonNull ImageView ivRightStatus, @NonNull TextView tvLevelName,
      @NonNull TextView tvRightDesc, @NonNull TextView tvRightName,
      @NonNull TextView tvRightStatus) {
    this.root = root;
    this.barrierRightStatus = barrierRightStatus;
    this.ivRightIcon = ivRightIcon;
    this.ivRightStatus = ivRightStatus;
    this.tvLevelName = tvLevelName;
    this.tvRightDesc = tvRightDesc;
    this.tvRightName = tvRightName;
    this.tvRightStatus = tvRightStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ItemWelviLioLevelRightChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelviLioLevelRightChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout's name differs from the class name, and this is the layout the fields
    // correspond to. Attachment is manual, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_group_level_right_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelviLioLevelRightChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use snake_case resource names while the fields use camelCase. The final message
      // reports the resource name, for example package:id/barrier_right_status if this first
      // lookup fails.
      id = R.id.barrier_right_status;
      Barrier barrierRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightStatus == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      RoundedImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_status;
      ImageView ivRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRightStatus == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_right_desc;
      TextView tvRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      // Worked case: tv_right_name is found but tv_right_status is not. Six views have been
      // resolved, id holds R.id.tv_right_status, and the exception names tv_right_status.
      id = R.id.tv_right_status;
      TextView tvRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRightStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ItemWelviLioLevelRightChildBinding((ConstraintLayout) rootView,
          barrierRightStatus, ivRightIcon, ivRightStatus, tvLevelName, tvRightDesc, tvRightName,
          tvRightStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
