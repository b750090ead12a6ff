/*
 * Binds an item_fans_group_right row: a ConstraintLayout root with a RoundedImageView icon and two
 * text views, tvRightName and tvRightDesc. The layout name differs from the class name. bind finds
 * ivRightIcon, tvRightDesc and tvRightName below the root in that order. At the first one missing,
 * it turns the id into its resource name and throws a NullPointerException. The inflate overloads
 * create the view, optionally attach it and then bind.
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

public final class ItemWelviLioRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivRightIcon;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final TextView tvRightName;

  /**
   * Stores the views without checking them; bind is the path that checks each one exists under the
   * root.
   */
  public ItemWelviLioRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivRightIcon, @NonNull TextView tvRightDesc,
      @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvRightDesc = tvRightDesc;
    this.tvRightName = tvRightName;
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
  public static ItemWelviLioRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelviLioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attachToParent true adds the row afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_group_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelviLioRightBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_right_icon;
      RoundedImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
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

      // The root cast needs a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ItemWelviLioRightBinding((ConstraintLayout) rootView, ivRightIcon, tvRightDesc,
          tvRightName);
    }
    // getResourceName turns the failed id into a readable name for the message, so a missing
    // tv_right_desc is reported by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
